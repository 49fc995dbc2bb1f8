/*
 * Shows a detail screen of rate history for one date. Rows for the date passed in the intent are
 * read through SqlHelperUtil, and only rows of data type 5 become RateHistoryData entries. The
 * entries are sorted by their own ordering and handed to a RecyclerView adapter. The same list
 * feeds BlockPercentView with the share of entries in each of five sport-value bands. initData
 * runs these steps in order, and the view lookup has to come first because the list and percent
 * steps write to those lateinit views.
 */
package com.evmero.hband.activity.history

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.evmero.hband.R
import com.evmero.hband.activity.BaseActivity
import com.evmero.hband.adapter.DividerItemDecoration
import com.evmero.hband.adapter.LinearLayoutManager
import com.evmero.hband.adapter.RateHistoryRecyAdapter
import com.evmero.hband.modle.RateHistoryData
import com.evmero.hband.sql.SqlHelperUtil
import com.evmero.hband.view.BlockPercentView

import java.util.ArrayList
import java.util.Collections

class RateHistoryDetailActivity : BaseActivity() {

    lateinit var mBlockPercentView: BlockPercentView
    lateinit var mDetailListView: RecyclerView

    lateinit var mRateHistoryListAdapter: RateHistoryRecyAdapter
    val TAG = RateHistoryDetailActivity::class.java.simpleName

    var mContext: Context = this


    override fun initVew(): View {
        var view: View = LayoutInflater.from(mContext).inflate(R.layout.activity_rate_history_detail_kt, null)
        return view
    }

    override fun initData() {

        initHeadView("详细数据")

        //block-percent
        initViewByfindViewbyId()

        // The date extra is passed unchanged to the database query, so the launching intent is
        // expected to supply it.
        val date = intent.getStringExtra("date")

        var mHalRateDataList: ArrayList<RateHistoryData> = getRateData(date)
        // Sorting uses RateHistoryData's own comparison, and the empty check only skips a sort
        // that would do nothing.
        if (mHalRateDataList.isNotEmpty()) Collections.sort(mHalRateDataList)
        initListAdapter(mHalRateDataList)
        setPrecentView(mHalRateDataList)
    }

    /**
     * Fills BlockPercentView with five fractions, one per sport band, that together cover every
     * entry in the list.
     */
    private fun setPrecentView(mHalRateDataList: ArrayList<RateHistoryData>) {
        //分五个档次
        var sportTypes = FloatArray(5)
        val size = mHalRateDataList.size
        //计算每个档次的占比
        for (mRateHistoryData in mHalRateDataList) {
            val sportValue = mRateHistoryData.sportValue
            val sportValueType5 = getSportValueType5(sportValue)
            // The band index from getSportValueType5 addresses this array directly, so it must
            // stay within 0..4.
            sportTypes[sportValueType5]++
        }
        for (i in sportTypes.indices) {
            // Turns counts into fractions: four entries in bands 0, 0, 1 and 4 give 0.5, 0.25, 0,
            // 0 and 0.25. An empty list yields all zeros instead of dividing 0 by 0.
            sportTypes[i] = if (size == 0) 0f else sportTypes[i] / size.toFloat()
        }
        //档次生成
        mBlockPercentView.progressArr = sportTypes
    }

    /**
     * Must run before initListAdapter and setPrecentView, because both use these lateinit fields.
     */
    private fun initViewByfindViewbyId() {
        mBlockPercentView = findViewById(R.id.rate_history_blockpercent)
        mDetailListView = findViewById(R.id.rate_hisotory_detail_5_list)
    }

    private fun initListAdapter(mHalRateDataList: ArrayList<RateHistoryData>) {
        // The device's 24-hour clock setting is read once here and passed to the adapter.
        val is24HourFormat = DateFormat.is24HourFormat(mContext)
        mRateHistoryListAdapter = RateHistoryRecyAdapter(mHalRateDataList, is24HourFormat, this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true

        mDetailListView.addItemDecoration(DividerItemDecoration(mContext, 1, true))
        mDetailListView.setHasFixedSize(true)
        mDetailListView.isFocusable = false
        mDetailListView.isNestedScrollingEnabled = false

        mDetailListView.layoutManager = linearLayoutManager
        mDetailListView.adapter = mRateHistoryListAdapter
        mRateHistoryListAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps only rows whose mDataTypes is 5 and parses each row's ecg and ppg JSON strings as
     * integer arrays. Both arrays need at least five entries, or the index loop below throws.
     */
    private fun getRateData(date: String): ArrayList<RateHistoryData> {

        val mHalRateDataList = ArrayList<RateHistoryData>()
        val sqlHelperUtil = SqlHelperUtil.getInstance(mContext)

        val rateFiveThirtyBeanNew = sqlHelperUtil.getRateFiveThirtyBeanNew(date)

        val gson = Gson()
        for (rftbn in rateFiveThirtyBeanNew) {
            val mDataTypes = rftbn.mDataTypes
            if (mDataTypes == 5) {
                val ecgs = gson.fromJson<Array<Int>>(rftbn.mEcg, Array<Int>::class.java)
                val ppgs = gson.fromJson<Array<Int>>(rftbn.mPpg, Array<Int>::class.java)

                var mHalRates = Array(5) { 0 }
                for (i in 0 until 5) {
                    mHalRates[i] = 0
                }
                // Each of the five slots takes the ecg value when it is nonzero and otherwise
                // falls back to ppg. For example, ecg [0,72,0,…] with ppg [70,71,69,…] gives
                // [70,72,69,…].
                for (j in 0..mHalRates.size - 1) {
                    mHalRates[j] = if (ecgs[j] != 0) {
                        ecgs[j]
                    } else {
                        ppgs[j]
                    }
                }

                mHalRateDataList.add(RateHistoryData(mDataTypes, rftbn.mTime, 0, mHalRates, rftbn.mSport, rftbn.mWear))
            }
        }
        return mHalRateDataList
    }


    /**
     * Maps a sport value to one of five bands with inclusive upper limits of 37, 117, 233 and 533.
     * For example, 100 gives 1, 533 gives 3 and 534 gives 4.
     */
    private fun getSportValueType5(sportValue: Int): Int {
        if (sportValue <= 37) {
            return 0
        } else if (sportValue <= 117) {
            return 1
        } else if (sportValue <= 233) {
            return 2
        } else if (sportValue <= 533) {
            return 3
        } else {
            return 4
        }
    }

}
