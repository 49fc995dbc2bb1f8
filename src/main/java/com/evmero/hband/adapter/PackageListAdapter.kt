/*
 * Shows each PackageBean as a row with icon, app name and toggle, and keeps a comma-terminated
 * list of package names under the "notify_other_app" SpUtil key matching the toggles the user
 * flips. getView reuses rows through a ViewHolder kept in the view tag, sets the toggle from
 * isSelect, and then attaches a listener that writes every change through saveNotifiactionState.
 */
package com.evmero.hband.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.orhanobut.logger.Logger
import com.evmero.hband.R
import com.evmero.hband.modle.PackageBean
import com.evmero.hband.util.SpUtil

class PackageListAdapter(var mPackageDataList: List<PackageBean>, var mContext: Context) : BaseAdapter() {

    var layoutInflater: LayoutInflater?=null
    val TAG="PackageListAdapter"

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // The inflater is only created when a new row is needed; recycled rows come back with
            // their holder already in the tag.
            layoutInflater = LayoutInflater.from(mContext)
            convertView = layoutInflater?.inflate(R.layout.item_package_toggle, null)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val appInfo = mPackageDataList[position]

        holder.packageImg?.setImageDrawable(appInfo.imageId)
        holder.packageName?.text=appInfo.appName
        // Detach the recycled row's listener so setting the state does not save it for the previous app
        holder.packageIsOpen?.setOnCheckedChangeListener(null)
        holder.packageIsOpen?.isChecked=appInfo.isSelect
        holder.packageIsOpen?.setOnCheckedChangeListener { _, isChecked ->
            saveNotifiactionState(appInfo.packageName,isChecked)
            // The stored list is read back here only to log it after the write.
            val string = SpUtil.getString(mContext, "notify_other_app", "")
            Logger.t(TAG).i("oncheck=$isChecked,$string")
        }

        return convertView as View

    }

    /**
     * The stored value has the form "a,b," with a comma after every name, so the name plus a comma
     * is one entry.
     */
    private fun saveNotifiactionState(packageName: String, isChecked: Boolean) {
        val all = SpUtil.getString(mContext, "notify_other_app", "")
        val mps = "$packageName,"
            if(isChecked){
                // Putting a comma in front of both strings makes this match whole entries only:
                // with "com.ab," stored, checking "b" tests whether ",com.ab," contains ",b,",
                // which it does not, so "b," is appended.
                if(!",$all".contains(",$mps")){
                    val sb = StringBuffer(all)
                    sb.append(mps)
                    SpUtil.saveString(mContext,"notify_other_app",sb.toString())
                }
            }else{
                if(all.contains(packageName)){
                    val str = all.replace(mps, "")
                    SpUtil.saveString(mContext,"notify_other_app",str)
                }
            }
    }

    override fun getItem(position: Int): Any = mPackageDataList[position]

    override fun getCount(): Int = mPackageDataList.size

    override fun getItemId(position: Int): Long =position.toLong()

    /**
     * Caches the three child views so getView does not look them up on every bind; each field is
     * null when the view is null.
     */
    private class ViewHolder(view: View?) {
        var packageImg: ImageView?=view?.findViewById(R.id.package_img)
        var packageName: TextView ?=view?.findViewById(R.id.package_name)
        var packageIsOpen: ToggleButton?=view?.findViewById(R.id.package_open)

    }

}
