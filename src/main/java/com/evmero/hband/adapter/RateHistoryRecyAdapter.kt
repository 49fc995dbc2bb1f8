/*
 * Lists heart-rate history rows, each showing a time, an activity icon picked from sportValue, and
 * either a rate text or a wear icon. onBindViewHolder sets the time, then branches on dataType: 30
 * shows the single rate30 value, 5 joins the rateArr5 readings. The two branches use icon
 * thresholds of the same shape, with the 30 branch's limits roughly six times the 5 branch's.
 */
package com.evmero.hband.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evmero.hband.R
import com.evmero.hband.font.Dincondmediumfont
import com.evmero.hband.modle.RateHistoryData

class RateHistoryRecyAdapter(var mHalRateDataList: ArrayList<RateHistoryData>, var mModelIs24: Boolean, var mContext: Context) : RecyclerView.Adapter<RateHistoryRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_ratekt, parent, false))

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: Dincondmediumfont? = view.findViewById(R.id.history_rate_time)
        val sportValue: ImageView? = view.findViewById(R.id.history_rate_sport_value)
        val vlaue: Dincondmediumfont? = view.findViewById(R.id.history_rate_vlaue)
        val wearImg: ImageView? = view.findViewById(R.id.history_wear_img)

    }

    override fun getItemCount(): Int = mHalRateDataList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val rateHistroy = mHalRateDataList[position]


        // mModelIs24 picks the 24-hour colck text, otherwise the 12-hour colck12 text.
        if (mModelIs24) {
            viewHolder.time?.text = rateHistroy.timeBean.colck
        } else {
            viewHolder.time?.text = rateHistroy.timeBean.colck12
        }

        // For any dataType other than 30 or 5, only the time is set, so the icon, value and
        // visibility keep whatever a recycled holder last showed.
        if (rateHistroy.dataType == 30) {
            setListView30(rateHistroy, viewHolder)
        } else if (rateHistroy.dataType == 5) {
            setListView5(rateHistroy, viewHolder)
        }


    }

    private fun setListView30(rateHistroy: RateHistoryData, viewHolder: ViewHolder) {
        val sport = rateHistroy.sportValue
        val rate30 = rateHistroy.rate30

        // Each limit is inclusive: a sport of 700 gives the move icon, 701 gives the moderate one.
        viewHolder.sportValue?.setImageResource(
                when {
                    sport <= 220 -> R.drawable.history_heart_rest//休息
                    sport <= 700 -> R.drawable.history_heart_move//移动
                    sport <= 1400 -> R.drawable.history_heart_moderrate//中等
                    sport <= 3200 -> R.drawable.history_heart_mass//大量
                    else -> R.drawable.history_heart_strenuous//费力
                })

        // Both visibilities are set explicitly because a holder reused from a type 5 row may have
        // the wear icon showing and the value hidden.
        viewHolder.wearImg?.visibility=View.GONE
        viewHolder.vlaue?.visibility=View.VISIBLE
        // A zero rate is shown as "-"; a rate of 72 shows "72(bpm)".
        if (rate30 == 0) {
            viewHolder.vlaue?.text = "-"
        } else {
            viewHolder.vlaue?.text = rate30.toString() + "(bpm)"
        }

    }

    private fun setListView5(rateHistroy: RateHistoryData, viewHolder: ViewHolder) {
        val sport = rateHistroy.sportValue
        val rateArr5 = rateHistroy.rateArr5


        viewHolder.sportValue?.setImageResource(
                when {
                    sport <= 37 -> R.drawable.history_heart_rest//休息
                    sport <= 117 -> R.drawable.history_heart_move//移动
                    sport <= 233 -> R.drawable.history_heart_moderrate//中等
                    sport <= 533 -> R.drawable.history_heart_mass//大量
                    else -> R.drawable.history_heart_strenuous//费力
                })
        // Joins the nonzero readings with "/", so [70, 0, 75] builds "70/75/" and the trailing
        // slash is then cut to give "70/75".
        val sb = StringBuffer()
        for (ra in rateArr5) {
            if (ra != 0) {
                sb.append(ra).append("/")
            }
        }
        if (sb.isNotEmpty()) {
            sb.setLength(sb.length - 1)
        }

        // With no nonzero readings, a wear of 0 shows "-" as text, while any other wear value
        // hides the text and shows the wear icon instead.
        if (sb.isEmpty()) {

            if (rateHistroy.wear == 0) {
                viewHolder.wearImg?.visibility=View.GONE
                viewHolder.vlaue?.visibility=View.VISIBLE

                sb.append("-")
                viewHolder.vlaue?.text = sb
            } else {
                viewHolder.vlaue?.visibility=View.GONE
                viewHolder.wearImg?.visibility=View.VISIBLE
            }

        } else {
            viewHolder.vlaue?.visibility=View.VISIBLE
            viewHolder.wearImg?.visibility=View.GONE

            viewHolder.vlaue?.text = sb
        }

    }

}
