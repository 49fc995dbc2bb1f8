/*
 * Shows installed non-system apps as a list, leaving out a fixed set of package names. Each entry
 * is marked selected when its package name appears as a whole token in the stored
 * "notify_other_app" string. initList binds a PackageListAdapter to mPackageDataList once, and
 * updateList later clears and refills that same list and notifies the adapter. The refill runs one
 * second after every onResume, so returning to the screen picks up newly installed apps and
 * changed selections.
 */
package com.evmero.hband.activity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

import com.evmero.hband.R
import com.evmero.hband.adapter.PackageListAdapter
import com.evmero.hband.modle.PackageBean
import com.evmero.hband.util.SpUtil

/*
 * 选日包名列表
 */
class PackageListActivity:BaseActivity(){

    val TAG = "PackageListActivity"


    var mListView : ListView ?= null

    /**
     * 包数据
     */
    var mPackageDataList : ArrayList<PackageBean> ?= null

    /**
     * listview的适配器
     */
    var packageAdatpter : PackageListAdapter ?= null

    var mContext :Context = this

    override fun initVew(): View {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_package_list, null)
        return inflate;
    }

    /**
     * findViewById needs the inflated layout in place, and initList needs mPackageDataList to
     * exist, so these steps must keep this order.
     */
    override fun initData() {
        initHeadView(getString(R.string.msg_setting_other))
        mListView = findViewById<ListView>(R.id.package_listview)
        mPackageDataList = ArrayList<PackageBean>()
        initList()
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules its own refresh one second later on the main thread.
        Handler().postDelayed(object : Runnable
        {
            override fun run()
            {
                updateList()
            }
        }, 1000);

    }


    private fun initList(){

        // The adapter receives the list instance that updateList later refills, so the list must
        // be created before this call.
        packageAdatpter = PackageListAdapter(mPackageDataList!!, this)

        if(mListView!=null) {
            mListView!!.setAdapter(packageAdatpter)
        }
        if(packageAdatpter!=null){
            packageAdatpter!!.notifyDataSetChanged()
        }
    }

    private fun updateList() {

        var pm = packageManager

        // get a list of installed apps.
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)

        // Stored selections are one string. The check below matches whole package names only, so
        // "com.a" is not marked selected when "com.ab" is stored.
        val other = SpUtil.getString(mContext, "notify_other_app", "")

        // Rebuilt on every refresh; the contains check below is a linear scan over it.
        var addBefore = addBefore();

        // 每次刷新前清空，避免重复添加
        this.mPackageDataList?.clear()
        for (packageInfo in packages) {
            var packageName = packageInfo.packageName


            //过滤默认通知的app
            if(addBefore.contains(packageName)) continue;

            var packageName1 = pm.getApplicationLabel(packageInfo)
            var icon = pm.getApplicationIcon(packageInfo)

            // Kotlin's infix `and` binds tighter than `==`, so this tests (flags and FLAG_SYSTEM)
            // == 0 and keeps only apps without the system flag.
            if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                // Regex.escape makes the dots literal, and the guards reject neighbouring word
                // characters or dots. With "com.x,com.y" stored, com.y matches after the comma,
                // but com.y would not match inside "com.y.lite".
                var isSelelct = Regex("(?<![\\w.])" + Regex.escape(packageName) + "(?![\\w.])").containsMatchIn(other)
                var packageBean = PackageBean(packageName1.toString(), packageName, icon, isSelelct)
                this.mPackageDataList?.add(packageBean)
            }
        }

        packageAdatpter?.notifyDataSetChanged()
    }


    /**
     * 增加默认列表
     */
    private fun addBefore() :ArrayList<String>{
        // Packages listed here never appear in the list, even when installed as non-system apps.
        var packageAdatpter =  ArrayList<String>()
        packageAdatpter.add("com.android.phone")
        packageAdatpter.add("com.android.mms")//短信
        packageAdatpter.add("com.android.contacts")
        packageAdatpter.add("com.android.incallui")
        packageAdatpter.add("com.android.server.telecom")
        packageAdatpter.add("com.tencent.mobileqq")
        packageAdatpter.add("com.tencent.mobileqqi")
        packageAdatpter.add("com.tencent.qqlite")

        packageAdatpter.add("com.tencent.mm");//微信

        packageAdatpter.add("com.facebook.katana")
        packageAdatpter.add("com.facebook.orca")
        packageAdatpter.add("com.twitter.android")
        packageAdatpter.add("com.linkedin.android")
        packageAdatpter.add("com.whatsapp")
        packageAdatpter.add("jp.naver.line.android")
        packageAdatpter.add("com.instagram.android")
        packageAdatpter.add("com.snapchat.android")
        packageAdatpter.add("com.skype.raider")
        packageAdatpter.add("com.skype.polaris")
        packageAdatpter.add("com.skype.rover")
        packageAdatpter.add("com.microsoft.office.lync")
        packageAdatpter.add("com.google.android.gm")
        packageAdatpter.add("com.alibaba.android.rimet")
        packageAdatpter.add("com.tencent.wework")
        return packageAdatpter

    }

}
