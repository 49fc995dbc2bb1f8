/*
 * Shows one day of stored heart-rate history, with day arrows, a calendar popup, a screenshot
 * share and a heart-rate warning switch. Each date change runs setExeclData, which loads rows
 * through getRateData, sorts them into mExeclData and picks the half-hour or five-minute layout.
 * It then feeds the matching chart and fills the zone panel through setQuartView. The
 * isHalfHourView flag and the level_1 to level_6 thresholds are written while loading and read by
 * setView, getLevel and the charts. Views must be bound before any loading, and the local receiver
 * registered in initData is released in onDestroy.
 */
package com.evmero.hband.activity.history

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.onekeyshare.OnekeyShare

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evmero.hband.R
import com.evmero.hband.activity.BaseActivity
import com.evmero.hband.activity.callback.OnCalendarCallBack
import com.evmero.hband.activity.connected.setting.HeartWarningActivity
import com.evmero.hband.activity.view.RateHistoryHalfHourView
import com.evmero.hband.activity.view.RateHistoryOneminuteView
import com.evmero.hband.activity.view.RateHistoryPercentView
import com.evmero.hband.adapter.DividerItemDecoration
import com.evmero.hband.adapter.LinearLayoutManager
import com.evmero.hband.adapter.RateHistoryRecyAdapter
import com.evmero.hband.ble.readmanager.HeartWarningHandler
import com.evmero.hband.config.SputilVari
import com.evmero.hband.modle.HalfHourRate
import com.evmero.hband.modle.HeartWaringSetting
import com.evmero.hband.modle.RateFiveThirtyBeanNew
import com.evmero.hband.modle.RateHistoryData
import com.evmero.hband.modle.TimeBean
import com.evmero.hband.sql.SqlHelperUtil
import com.velrivia.hband.util.BaseUtil
import com.evmero.hband.util.ConvertHelper
import com.evmero.hband.util.DateUtil
import com.evmero.hband.util.ImageUtils
import com.evmero.hband.util.SpUtil
import com.evmero.hband.view.BlockPercentView
import com.evmero.hband.view.CalendarPopView

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Random

import solid.ren.skinlibrary.utils.SkinResourcesUtils

class RateHistoryActivity : BaseActivity() {
    val TAG: String = "RateHistoryActivity"
    var mNestedScrollView: NestedScrollView? = null
    var mHeadLayoutLinear: LinearLayout? = null
    var mToggleButton: ToggleButton? = null
    var mRateWarningLayout: RelativeLayout? = null
    var isBinder: Boolean = false
    var mModelIs24: Boolean = true
    /**
     * Captured once in setDefaultView; onClickRight compares the shown date against it to grey out
     * the right arrow when the step lands on today.
     */
    lateinit var yesterDay: String

    lateinit var mDateTv: TextView
    lateinit var mDayImgLeft: ImageView
    lateinit var mDayImgRight: ImageView
    lateinit var mDayImgClendar: ImageView
    /**
     * The day currently shown, in the text form DateUtil produces; today checks use plain string
     * equality with DateUtil.getToday(), so both must share one format.
     */
    lateinit var mDate: String

    //top
    var mRateHistoryHalfHourView: RateHistoryHalfHourView? = null
    var mRateHistoryOneminuteView: RateHistoryOneminuteView? = null

    var mRateMaxTv: TextView? = null
    var mRateMinTv: TextView? = null
    var mRateAverTv: TextView? = null

    lateinit var mBlockPercent30View: BlockPercentView

    var mCalmdownPercentView1: RateHistoryPercentView? = null
    var mWarmupPercentView2: RateHistoryPercentView? = null
    var mHotfatPercentView3: RateHistoryPercentView? = null
    var mOxygenPercentView4: RateHistoryPercentView? = null
    var mUnoxygenPercentView5: RateHistoryPercentView? = null
    var mLimitPercentView6: RateHistoryPercentView? = null

    var mCalmdownCountTv1: TextView? = null
    var mWarmupCountTv2: TextView? = null
    var mHotfatCountTv3: TextView? = null
    var mOxygenCountTv4: TextView? = null
    var mUnoxygenCountTv5: TextView? = null
    var mLimitCountTv6: TextView? = null

    var calmdownFrontColor: Int = 0
    var warmupFrontColor: Int = 0
    var hotfatFrontColor: Int = 0
    var oxygenFrontColor: Int = 0
    var unoxygenFrontColor: Int = 0
    var limitFrontColor: Int = 0
    /**
     * Zone colors in level order 1 to 6, the same order as the thresholds handed to the
     * five-minute chart.
     */
    lateinit var mDataColorArr: IntArray

    lateinit var mQuartLayoutHeart30: LinearLayout
    lateinit var mQuartLayoutHeart5: LinearLayout

    var mRateHistoryDetailView5: RelativeLayout? = null

    //list
    lateinit var mDetail30ListView: RecyclerView
    lateinit var mRateHistoryListAdapter: RateHistoryRecyAdapter
    lateinit var mDetail30Relative: RelativeLayout

    lateinit var mac: String

    /**
     * The activity itself, used as context for preferences, the database helper, toasts and
     * resources.
     */
    var mContext: Context = this@RateHistoryActivity

    /**
     * Rows for the shown day, sorted; the charts, the list adapter and the zone panel all read
     * this same list, and the detail click only opens the next screen when it is non-empty.
     */
    var mExeclData: ArrayList<RateHistoryData> = ArrayList()

    /**
     * Zone upper bounds in beats per minute, set to 50 % to 100 % of 220 minus the user's age in
     * the five-minute branch of setExeclData and read by getLevel; they keep their initial 0 until
     * that branch runs.
     */
    var level_1 = 0f
    var level_2 = 0f
    var level_3 = 0f
    var level_4 = 0f
    var level_5 = 0f
    var level_6 = 0f
    /**
     * Theme color for the header, status bar and chart backgrounds, read from the skin resources
     * in initData.
     */
    var heartBackColor = 0
    /**
     * True for the half-hour layout and false for the five-minute layout; getRateData sets it as a
     * side effect of choosing a data source, and setView reads it.
     */
    var isHalfHourView = false

    lateinit var calendarPopView: CalendarPopView;

    /**
     * Inflates the screen layout with no parent; the base class takes the returned view as the
     * content.
     */
    override fun initVew(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.activity_rate_history_kt, null)
        return view
    }

    override fun initData() {
        // Order matters: the receiver and header come first, views are bound before setDefaultView
        // loads data, and initCalendar needs mDate already read from the "day" extra.
        initHeadView(getString(R.string.head_title_history_heart))
        registerBroadcaseter()
        heartBackColor = SkinResourcesUtils.getColor(R.color.app_color_helper_three)
        mHeadLayout.setBackgroundColor(heartBackColor)
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_three)

        mDate = intent.getStringExtra("day")
        initViewByfindViewbyId()
        setOnClickView()
        setDefaultView()
        initCalendar()
        // setDefaultView has already applied the layout through setExeclData; this call applies it
        // again with the final isHalfHourView.
        setView()
        baseImgRight!!.setVisibility(View.VISIBLE)
        baseImgRight!!.setImageResource(R.drawable.app_share)

    }

    private fun setView() {
        // Half-hour mode shows the half-hour chart, its activity block bar and its row list; the
        // other mode shows the one-minute chart and the tappable five-minute detail area, so
        // exactly one group is visible.
        if (isHalfHourView) {
            mQuartLayoutHeart30.visibility = View.VISIBLE
            mRateHistoryHalfHourView?.visibility = View.VISIBLE
            mDetail30Relative.visibility = View.VISIBLE
            mDetail30ListView.visibility = View.VISIBLE

            mQuartLayoutHeart5.visibility = View.GONE
            mRateHistoryOneminuteView?.visibility = View.GONE
            mRateHistoryDetailView5?.visibility = View.GONE

        } else {
            mQuartLayoutHeart5.visibility = View.VISIBLE
            mRateHistoryOneminuteView?.visibility = View.VISIBLE
            mRateHistoryDetailView5?.visibility = View.VISIBLE


            mQuartLayoutHeart30.visibility = View.GONE
            mRateHistoryHalfHourView?.visibility = View.GONE
            mDetail30ListView.visibility = View.GONE
            mDetail30Relative.visibility = View.GONE
        }

        // The warning row is refreshed whenever the layout changes, so its state follows the
        // stored preferences.
        updateToggle()
    }

    private fun updateToggle() {
        // Devices without the warning feature flag hide the row entirely; otherwise the switch
        // mirrors the stored on/off state, defaulting to off.
        val supportHeartWarning =
            SpUtil.getBoolean(mContext, "heartWaringFuction", false)
        if (!supportHeartWarning) {
            mRateWarningLayout?.visibility = View.GONE
        } else {
            mRateWarningLayout?.visibility = View.VISIBLE
            val isOpen: Boolean =
                SpUtil.getBoolean(mContext, "is_open_heart_waring", false)
            mToggleButton?.isChecked = isOpen
        }
    }

    private fun initViewByfindViewbyId() {
        mNestedScrollView = findViewById<NestedScrollView>(R.id.ratetk_nestedscrool)
        mHeadLayoutLinear = findViewById<LinearLayout>(R.id.linear_head_rate_history)
        mRateWarningLayout = findViewById<RelativeLayout>(R.id.history_rate_waring)
        mToggleButton = findViewById<ToggleButton>(R.id.history_rate_waring_toggle)

        mDateTv = findViewById(R.id.rate_history_top_date)
        mDayImgLeft = findViewById(R.id.rate_history_top_left)
        mDayImgRight = findViewById(R.id.rate_history_top_right)
        mDayImgClendar = findViewById(R.id.rate_history_top_clendar)
        mBlockPercent30View = findViewById(R.id.rate_history_30_blockpercent)

        // All later code relies on these lateinit and nullable view fields, so this must run
        // before setDefaultView, setView or any click.
        mRateHistoryHalfHourView = findViewById(R.id.rate_history_main_view)
        mRateHistoryHalfHourView = findViewById(R.id.rate_history_main_view)
        mRateHistoryOneminuteView = findViewById(R.id.rate_history_oneminute_view)

        mRateHistoryOneminuteView = findViewById(R.id.rate_history_oneminute_view)
        mRateHistoryDetailView5 = findViewById(R.id.rate_history_detail_5)

        mRateMaxTv = findViewById(R.id.history_rate_value_max)
        mRateMinTv = findViewById(R.id.history_rate_value_min)
        mRateAverTv = findViewById(R.id.history_rate_value_ave)

        mCalmdownPercentView1 = findViewById(R.id.rate_history_quart_calmdown)
        mWarmupPercentView2 = findViewById(R.id.rate_history_quart_warmup)
        mHotfatPercentView3 = findViewById(R.id.rate_history_quart_hotfat)
        mOxygenPercentView4 = findViewById(R.id.rate_history_quart_oxygen)
        mUnoxygenPercentView5 = findViewById(R.id.rate_history_quart_unoxygen)
        mLimitPercentView6 = findViewById(R.id.rate_history_quart_limit)

        mCalmdownCountTv1 = findViewById(R.id.rate_history_quare_count_calm)
        mWarmupCountTv2 = findViewById(R.id.rate_history_quare_count_warmup)
        mHotfatCountTv3 = findViewById(R.id.rate_history_quare_count_hotfat)
        mOxygenCountTv4 = findViewById(R.id.rate_history_quare_count_oxygen)
        mUnoxygenCountTv5 = findViewById(R.id.rate_history_quare_count_unoxygen)
        mLimitCountTv6 = findViewById(R.id.rate_history_quare_count_limit)

        mQuartLayoutHeart30 = findViewById(R.id.rate_history_30_quart_sportvalue)
        mQuartLayoutHeart5 = findViewById(R.id.rate_history_5_quart_heart)

        mDetail30ListView = findViewById(R.id.rate_hisotory_detail_30_list)
        mDetail30Relative = findViewById(R.id.rate_hisotory_detail)

        // Colors are fetched from level 6 down to level 1, but mDataColorArr lists them from level
        // 1 up, matching the zone order used by getLevel.
        limitFrontColor = mContext.getResources().getColor(R.color.rate_history_level_6)
        unoxygenFrontColor = mContext.getResources().getColor(R.color.rate_history_level_5)
        oxygenFrontColor = mContext.getResources().getColor(R.color.rate_history_level_4)
        hotfatFrontColor = mContext.getResources().getColor(R.color.rate_history_level_3)
        warmupFrontColor = mContext.getResources().getColor(R.color.rate_history_level_2)
        calmdownFrontColor = mContext.getResources().getColor(R.color.rate_history_level_1)

        mDataColorArr = intArrayOf(
            calmdownFrontColor,
            warmupFrontColor,
            hotfatFrontColor,
            oxygenFrontColor,
            unoxygenFrontColor,
            limitFrontColor
        )

    }

    var lastShowRateView = false
    /**
     * Fills the block bar with five equal 20 % placeholders before any data arrives, e.g. a split
     * of 0.2 each.
     */
    private fun setDefaultView() {
        Logger.t(TAG).i("setDefaultView")
        val pecents_30_1 = FloatArray(5)
        for (i in 0..4) {
            pecents_30_1[i] = 0.2f
        }
        mBlockPercent30View?.setProgressArr(pecents_30_1)

        // The right arrow starts disabled when the opening day is today, because there is no later
        // day to step to.
        if (mDate == (DateUtil.getToday())) {
            mDayImgRight.isEnabled = false
            mDayImgRight.setImageResource(R.drawable.healthrepo_see_right_gray)
        }
        mDateTv.setText(mDate)
        yesterDay = DateUtil.getYesterday()

        isBinder = SpUtil.getBoolean(
            mContext,
            "ble_is_binder",
            true
        )
        mModelIs24 = DateFormat.is24HourFormat(mContext)

        mac = SpUtil.getString(
            mContext,
            "ble_last_connect_address",
            ""
        )

        // Picks the initial layout from which table holds rows for the date, then loads the day;
        // getRateData may set the flag again.
        isHalfHourView = isHalfHourView(mDate)
        setExeclData(mDate)
    }

    private fun setOnClickView() {
        // Share presses go through showShare, which ignores repeats within two seconds.
        baseImgRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showShare()
            }
        })
        mDayImgLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                onClickLeft()

            }
        })
        mDayImgRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                onClickRight()
            }
        })
        mDayImgClendar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                onClickClendar()
            }

        })
        mRateHistoryDetailView5?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The detail screen opens only when the day has rows; it receives the same date
                // string under the key "date".
                if (mExeclData.size != 0) {
                    // 跳转详情界面
                    val intent = Intent(
                        this@RateHistoryActivity, RateHistoryDetailActivity::class.java
                    )
                    intent.putExtra("date", mDate)
                    startActivity(intent)
                }

            }
        })
        mRateWarningLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@RateHistoryActivity, HeartWarningActivity::class.java)
                intent.putExtra("from", "heart_history_view")
                startActivity(intent)
            }

        })
        // A ToggleButton flips its checked state before this listener runs, so the checked value
        // here is already the new choice.
        mToggleButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isConnect = SpUtil.getBoolean(
                    mContext,
                    "ble_is_connect_device_success",
                    false
                )
                // With no connected band the click is undone by restoring the previous checked
                // state, and nothing is sent to the device.
                if (!isConnect) {
                    Toast.makeText(
                        mContext,
                        mContext.getResources().getString(R.string.command_ble_disconnect_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    val isOpen = mToggleButton!!.isChecked()
                    val appKeyBoolean = !isOpen
                    mToggleButton?.setChecked(appKeyBoolean)
                    return
                }
                val isOpen = mToggleButton!!.isChecked()
                // The stored limits default to 200 for the high rate and 30 for the low rate when
                // the user has never set them.
                val highRate = SpUtil.getInt(
                    mContext,
                    "heart_waring_highrate", 200
                )
                val lowRate = SpUtil.getInt(
                    mContext,
                    "heart_waring_lowrate", 30
                )
                val heartWaringSetting = HeartWaringSetting(highRate, lowRate, isOpen)
                val heartWarningHandler = HeartWarningHandler(mContext)
                // Sends the new on/off state together with the stored limits through a fresh
                // HeartWarningHandler.
                heartWarningHandler.settingHeartWarning(heartWaringSetting)
            }
        })
    }

    private fun initCalendar() {
        // The popup is built once with the opening date; onClickClendar updates its selection
        // before each show.
        calendarPopView = CalendarPopView(
            mContext,
            mDate,
            0,
            object : OnCalendarCallBack {
                override fun getDate(date: String?) {
                    // An empty or null pick is ignored; otherwise the right arrow is disabled only
                    // when the picked day is today, and the day is reloaded.
                    if (!TextUtils.isEmpty(date)) {
                        mDate = date!!
                        if (date == DateUtil.getToday()) {
                            mDayImgRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray))
                            mDayImgRight.setEnabled(false)
                        } else {
                            mDayImgRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right))
                            mDayImgRight.setEnabled(true)
                        }
                        mDateTv.setText(date)
                        setExeclData(date)
                    }

                }

            },
            CalendarPopView.DataType.HEART
        )
    }

    /**
     * Moving back always leaves a later day to return to, so a disabled right arrow is enabled
     * again.
     */
    fun onClickLeft() {
        mDate = DateUtil.getOffsetDate(mDate, -1)
        if (!mDayImgRight.isEnabled()) {
            mDayImgRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right))
            mDayImgRight.setEnabled(true)
        }
        mDateTv.setText(mDate)
        setExeclData(mDate)
    }

    /**
     * The check runs before the date moves: if the shown day is yesterday, one step forward
     * reaches today, so the arrow is disabled for the new day.
     */
    fun onClickRight() {
        if (mDate == yesterDay) {
            mDayImgRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray))
            mDayImgRight.setEnabled(false)
        }
        mDate = DateUtil.getOffsetDate(mDate, 1)
        mDateTv.setText(mDate)
        setExeclData(mDate)
    }

    fun onClickClendar() {
        if (calendarPopView == null) {
            return
        }
        // Re-reads the shown date from the label so the popup opens on the day on screen.
        mDate = mDateTv.getText().toString()
        calendarPopView.setSelectDate(mDate)
        // Shows the popup at the bottom of the window only when it is not already open.
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(
                getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * 0：未取到数据
     * 1：放松
     * 2:热身
     * 3:燃脂
     * 4:有氧
     * 5:无氧
     * 6:极限
     */
    fun getLevel(heart: Int): Int {
        // Returns 0 for 30 or below and for values above level_6, otherwise the highest zone whose
        // lower bound is passed. Example with age 30: maxRate 190 gives bounds 95, 114, 133, 152,
        // 171 and 190; 120 passes 95 and 114 but not 133, so the result is 3, while 200 exceeds
        // 190 and gives 0.
        if (heart <= 30 || heart > level_6) return 0
        var rate = 1
        if (heart > level_1) rate = 2
        if (heart > level_2) rate = 3
        if (heart > level_3) rate = 4
        if (heart > level_4) rate = 5
        if (heart > level_5) rate = 6
        return rate
    }

    override fun onResume() {
        super.onResume()
        // Repaints the status bar with the theme color each time the screen comes back to the
        // front.
        BaseUtil.setWindowStatusColor(this as Activity?, heartBackColor)
    }

    /**
     * Central reload for a date; the arrows, the calendar callback and setDefaultView all go
     * through it.
     */
    private fun setExeclData(date: String) {
        mExeclData.clear()
        val tempList: List<RateHistoryData> = getRateData(date)
        mExeclData.addAll(tempList)
        if (mExeclData.isNotEmpty()) {
            // Sorting relies on RateHistoryData's natural ordering, so the charts and list receive
            // rows in that order.
            Collections.sort(mExeclData)
        }
        // A day with no rows keeps the layout of the last day shown. Since lastShowRateView starts
        // false, an empty first day shows the five-minute layout even though getRateData set
        // half-hour mode.
        if (tempList.isEmpty()) {
            isHalfHourView = lastShowRateView
        }
        lastShowRateView = isHalfHourView
        setView()
        if (isHalfHourView) {
            // The half-hour chart gets fixed marks: a base of 30 and lines at 60, 90, 120, 150 and
            // 180.
            mRateHistoryHalfHourView?.setExeclProperty(30f, floatArrayOf(60f, 90f, 120f, 150f, 180f))
            mRateHistoryHalfHourView?.setBgColor(heartBackColor)
            mRateHistoryHalfHourView?.setExeclData(mExeclData)
            initListAdapter(mExeclData)
            // The block bar splits the day's records into five activity buckets; see
            // getSportValueType30.
            setPrecentView(mExeclData)
        } else {
            val userbean = mContext.let { SqlHelperUtil.getUserbean(it) }
            // Zone bounds come from 220 minus the stored age. Example: age 40 gives maxRate 180,
            // bounds 90, 108, 126, 144, 162 and 180, and a chart bottom of 18.
            val maxRate = (220 - userbean.age).toFloat()
            level_1 = 0.5f * maxRate
            level_2 = 0.6f * maxRate
            level_3 = 0.7f * maxRate
            level_4 = 0.8f * maxRate
            level_5 = 0.9f * maxRate
            level_6 = 1.0f * maxRate
            val logoBottom = 0.1f * maxRate
            val rates =
                floatArrayOf(level_1, level_2, level_3, level_4, level_5, level_6)
            mRateHistoryOneminuteView?.setExeclProperty(logoBottom, rates)
            mRateHistoryOneminuteView?.setDataColor(mDataColorArr)
            mRateHistoryOneminuteView?.setBgColor(heartBackColor)
            mRateHistoryOneminuteView?.setExeclData(mExeclData)
        }

        // The zone panel is filled in both modes; an empty day resets it to zero durations and
        // dashes.
        if (mExeclData.size == 0) {
            setEmptyQuartView()
        } else {
            setQuartView(mExeclData)
        }

    }

    /**
     * Builds 289 synthetic five-minute rows at five-minute steps from 00:00, each with one random
     * rate from 60 to 129 repeated five times.
     */
    private fun getOneMinuteRateDemoData(): ArrayList<RateHistoryData> {
        val list = ArrayList<RateHistoryData>(10)
        for (i in 0..288) {
            val time = i * 5
            val hour = time / 60
            val miniute = time % 60
            val timeBean = TimeBean(hour, miniute)
            val rate = Random().nextInt(70) + 60

            val demo = RateHistoryData(
                5, timeBean, i * 7 + 30,
                arrayOf(rate, rate, rate, rate, rate), rate, 1
            )
            list.add(demo)
        }
        return list
    }

    /**
     * Returns false only when the new table has rows for the date and the five-minute query also
     * has rows; no data at all, or new data without five-minute rows, means the half-hour layout.
     */
    fun isHalfHourView(date: String): Boolean {
        val rateBean = SqlHelperUtil.getInstance(mContext).getRateFiveThirtyBeanNew(date)
        return if (rateBean != null && !rateBean.isEmpty()) {
            // 有日历数据，判断是不是5分钟测量一次的，如果不是 则为半小时测量
            val rateBean5 = SqlHelperUtil.getInstance(mContext).getRateFiveThirtyBeanNew5(date)
            if (rateBean5 == null || rateBean5.isEmpty()) {
                true;
            } else {
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * Chooses one of three sources: five-minute rows when the new table holds them, else the new
     * table's thirty-minute rows, else the older half-hour table. Each branch also sets
     * isHalfHourView.
     */
    private fun getRateData(date: String): ArrayList<RateHistoryData> {
        val historyDatas = ArrayList<RateHistoryData>()
        val rateBean = SqlHelperUtil.getInstance(mContext).getRateFiveThirtyBeanNew(date)
        if (rateBean != null && !rateBean.isEmpty()) {
            val mGson = Gson()
            val rateBean5 = SqlHelperUtil.getInstance(mContext).getRateFiveThirtyBeanNew5(date)
            if (rateBean5 != null && !rateBean5.isEmpty()) {
                isHalfHourView = false
                Logger.t(TAG).i("取5分钟数据")
                run {
                    rateBean5.forEach {
                        Logger.t(TAG).i("取5")
                        // Each five-minute record becomes a row with rate30 0 and its five samples
                        // in rateArr5.
                        val temp: RateHistoryData = getRateHistoryDataForm5(mGson, it)
                        historyDatas.add(temp)
                    }
                }
            } else {
                isHalfHourView = true
                val rateBean30 = SqlHelperUtil.getInstance(mContext).getRateFiveThirtyBeanNew30(date)
                Logger.t(TAG).i("取30分钟数据")
                rateBean30.forEach {
                    // Thirty-minute rows carry one rate in rate30 and an empty sample array, so
                    // setQuartView reads only rate30 for them.
                    historyDatas.add(
                        RateHistoryData(
                            it.mDataTypes,
                            it.mTime,
                            it.mHeart30,
                            emptyArray(),
                            it.mSport,
                            it.mWear
                        )
                    )
                }
            }
        } else {
            isHalfHourView = true
            val rateBeang30 = getHalfHourData(date)
            Logger.t(TAG).i("取旧30分钟数据")
            rateBeang30?.forEach {
                Logger.t(TAG).i("取旧30分钟数据")
                // Older half-hour rows are tagged as type 30 with a wear value of 0, matching how
                // setQuartView branches on type.
                historyDatas.add(
                    RateHistoryData(
                        30,
                        it.time,
                        it.rate,
                        emptyArray(),
                        it.sportValue,
                        0
                    )
                )
            }
        }
        return historyDatas
    }

    private fun getRateHistoryDataForm5(
        mGson: Gson,
        it: RateFiveThirtyBeanNew
    ): RateHistoryData {
        // Both stored fields are JSON integer arrays, and either may parse to null.
        val oldPpg = mGson.fromJson<Array<Int>?>(it.mEcg, Array<Int>::class.java)
        val newPpg = mGson.fromJson<Array<Int>?>(it.mPpg, Array<Int>::class.java)
        val targetPpg = ArrayList<Int>(5)
        for (i in 0..4) {
            targetPpg.add(i, 0)
        }
        run {
            // For each of the five slots, a non-zero value from mEcg wins, then the mPpg value,
            // else 0. Example: mEcg [0, 72, 0, 0, 80] with mPpg [70, 71, 73, 74, 75] gives [70,
            // 72, 73, 74, 80]. Indices 0 to 4 are read, so each parsed array must hold at least
            // five entries.
            for (i in targetPpg.indices) {
                targetPpg[i] = when {
                    oldPpg == null || oldPpg[i] == 0 -> {
                        if (newPpg != null) newPpg[i] else targetPpg[i]
                    }
                    else -> {
                        oldPpg[i]
                    }
                }
            }
        }
        return RateHistoryData(
            it.mDataTypes, it.mTime,
            0, targetPpg.toTypedArray(),
            it.mSport, it.mWear
        )
    }

    private fun getHalfHourData(date: String): MutableList<HalfHourRate>? {
        val rateBeang30 = SqlHelperUtil.getInstance(mContext).getHalfRate(date)
        // Only for today, entries whose time lies after the current minute of the day are removed.
        // Example: at 14:20 the cutoff is 860, so an entry whose getHMValue is above 860 is
        // dropped.
        if (rateBeang30 != null && !rateBeang30.isEmpty() && date == DateUtil.getToday()) {
            val itor = rateBeang30.iterator()
            val currentTime = TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()
            while (itor.hasNext()) {
                val next = itor.next()
                if (next.time.getHMValue() > currentTime) {
                    itor.remove()
                }
            }
        }
        return rateBeang30
    }

    private fun initListAdapter(mHalRateDataList: ArrayList<RateHistoryData>) {

        // A new adapter is built on every reload and bound to the list, with the current
        // 12/24-hour setting.
        val mModelIs24 = DateFormat.is24HourFormat(mContext)
        mRateHistoryListAdapter = RateHistoryRecyAdapter(mHalRateDataList, mModelIs24, this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.setAutoMeasureEnabled(true)
        // The divider is added only the first time; without this check each date change would
        // stack another divider.
        if (mDetail30ListView.itemDecorationCount == 0) {
            mDetail30ListView.addItemDecoration(
                DividerItemDecoration(
                    mContext,
                    1,
                    true
                )
            )
        }
        mDetail30ListView.setHasFixedSize(true)
        mDetail30ListView.setFocusable(false)
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        mDetail30ListView.setNestedScrollingEnabled(false)
        mDetail30ListView.setLayoutManager(layoutManager)
        mDetail30ListView.setAdapter(mRateHistoryListAdapter)
        mRateHistoryListAdapter.notifyDataSetChanged()


    }

    /**
     * Resets the zone panel: every zone shows 00H00M and an empty bar, the block bar returns to
     * equal fifths, and max, min and average show dashes.
     */
    private fun setEmptyQuartView() {
        mCalmdownCountTv1?.setText("00H00M")
        mWarmupCountTv2?.setText("00H00M")
        mHotfatCountTv3?.setText("00H00M")
        mOxygenCountTv4?.setText("00H00M")
        mUnoxygenCountTv5?.setText("00H00M")
        mLimitCountTv6?.setText("00H00M")

        mCalmdownPercentView1?.setProperty(0f, calmdownFrontColor)
        mWarmupPercentView2?.setProperty(0f, warmupFrontColor)
        mHotfatPercentView3?.setProperty(0f, hotfatFrontColor)
        mOxygenPercentView4?.setProperty(0f, oxygenFrontColor)
        mUnoxygenPercentView5?.setProperty(0f, unoxygenFrontColor)
        mLimitPercentView6?.setProperty(0f, limitFrontColor)

        Logger.t(TAG).i("setEmptyQuartView")
        val pecents_30 = FloatArray(5)
        for (i in 0..4) {
            pecents_30[i] = 0.2f
        }
        mBlockPercent30View?.setProgressArr(pecents_30)

        mRateMaxTv?.setText("--")
        mRateMinTv?.setText("--")
        mRateAverTv?.setText("--")

    }

    private fun setQuartView(execlDataList: ArrayList<RateHistoryData>) {
        // Slot 0 counts samples getLevel rejects, and slots 1 to 6 count samples per zone. A
        // thirty-minute row adds one sample and a five-minute row adds one per array entry.
        val count0 = arrayOfNulls<Int>(7)
        count0[0] = 0
        count0[1] = 0
        count0[2] = 0
        count0[3] = 0
        count0[4] = 0
        count0[5] = 0
        count0[6] = 0
        var maxValue = 0
        var minValue = 9999
        var averValue = 0
        var heartcount = 0
        execlDataList.forEach {
            if (it.dataType == 30) {
                val heart = it.rate30
                val level = getLevel(heart)
                count0[level] = count0[level]!!.plus(1)
                // Max, min and average use only samples from 30 to 200 inclusive, independent of
                // the zone bounds, so a sample can count here yet fall in slot 0.
                if (heart >= 30 && heart <= 200) {
                    if (heart > maxValue) {
                        maxValue = heart
                    }
                    if (heart < minValue) {
                        minValue = heart
                    }
                    heartcount += 1
                    averValue += heart
                }
            } else if (it.dataType == 5) {
                val rateArr5: Array<out Int> = it.rateArr5
                rateArr5.forEach {
                    val heart = it.toInt()
                    val level = getLevel(heart)
                    count0[level] = count0[level]!!.plus(1)
                    if (heart >= 30 && heart <= 200) {
                        if (heart > maxValue) {
                            maxValue = heart
                        }
                        if (heart < minValue) {
                            minValue = heart
                        }
                        heartcount += 1
                        averValue += heart
                    }
                }
            }

        }
        // The total includes slot 0, so each zone's share is taken over all samples, rejected ones
        // included.
        var sum = 0f

        for (i in 0..6) {
            sum = sum + count0[i]!!
        }

        // Each zone's sample count is shown as a duration, one sample per minute; for example 75
        // samples display as 01H15M.
        mCalmdownCountTv1?.setText(getTwoWord(count0[1]!!))
        mWarmupCountTv2?.setText(getTwoWord(count0[2]!!))
        mHotfatCountTv3?.setText(getTwoWord(count0[3]!!))
        mOxygenCountTv4?.setText(getTwoWord(count0[4]!!))
        mUnoxygenCountTv5?.setText(getTwoWord(count0[5]!!))
        mLimitCountTv6?.setText(getTwoWord(count0[6]!!))

        mCalmdownPercentView1?.setProperty((count0[1]!!.toFloat() / sum), calmdownFrontColor)
        mWarmupPercentView2?.setProperty((count0[2]!!.toFloat() / sum), warmupFrontColor)
        mHotfatPercentView3?.setProperty((count0[3]!!.toFloat() / sum), hotfatFrontColor)
        mOxygenPercentView4?.setProperty((count0[4]!!.toFloat() / sum), oxygenFrontColor)
        mUnoxygenPercentView5?.setProperty((count0[5]!!.toFloat() / sum), unoxygenFrontColor)
        mLimitPercentView6?.setProperty((count0[6]!!.toFloat() / sum), limitFrontColor)

        // Integer division: samples 70, 75 and 81 average to 226 / 3 = 75. With no sample in range
        // the average stays 0 and shows as a dash.
        averValue = if (heartcount != 0) averValue / heartcount else 0
        if (averValue == 0) {
            mRateAverTv?.setText("--")
        } else {
            mRateAverTv?.setText(averValue.toString())
        }
        // The minimum starts at 9999 and the maximum at 0; either still holding its start value
        // means no valid sample, shown as a dash.
        if (minValue == 9999) {
            mRateMinTv?.setText("--")
        } else {
            mRateMinTv?.setText(minValue.toString())
        }
        if (maxValue == 0) {
            mRateMaxTv?.setText("--")
        } else {
            mRateMaxTv?.setText(maxValue.toString())
        }

    }

    /**
     * 00H06M
     */
    fun getTwoWord(value: Int): String {
        // Splits a count into hours and minutes, each padded to two digits: 6 gives 00H06M and 130
        // gives 02H10M.
        val hour = value / 60
        val minute = value % 60
        var builder: StringBuilder? = null
        builder = StringBuilder()
        builder.append(if (hour >= 10) hour.toString() else "0$hour")
        builder.append("H")
        builder.append(if (minute >= 10) minute.toString() else "0$minute")
        builder.append("M")
        return builder.toString()
    }

    private fun setPrecentView(mHalRateDataList: ArrayList<RateHistoryData>) {

        // Starts from equal fifths, then replaces each slot with its share of the records.
        val pecents_30 = FloatArray(5)
        for (i in 0..4) {
            pecents_30[i] = 0.2f
        }

        val dataInt = IntArray(5)
        for (i in 0..4) {
            dataInt[i] = 0
        }
        val mBarCount = mHalRateDataList.size

        Logger.t(TAG).i("setPrecentView mBarCount:$mBarCount")
        // Each record's sportValue falls into one of five buckets and increments that bucket.
        for (i in 0 until mBarCount) {
            val sportValue = mHalRateDataList.get(i).sportValue
            val sportValueType30 = getSportValueType30(sportValue)
            Logger.t(TAG).i("setPrecentView sportValue:$i=$sportValue")
            dataInt[sportValueType30]++
        }
        Logger.t(TAG).i("setPrecentView dataInt:" + Arrays.toString(dataInt))

        for ((i, temp) in pecents_30.withIndex()) {
            // Each share is the bucket count over the record count; for example 12 of 48 records
            // in bucket 0 gives 0.25.
            pecents_30[i] = (dataInt[i] * 1f) / mBarCount
        }
        mBlockPercent30View?.setProgressArr(pecents_30)

    }

    /**
     * Listens on the local broadcast bus: "heart_waring_oprate" carries a device reply under
     * "ble_cmd" that is passed to a HeartWarningHandler, and both actions refresh the switch.
     */
    private val mHeartWaringBroadcaster: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "heart_waring_oprate") {
                val heartWarningData = intent.getByteArrayExtra("ble_cmd")
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(heartWarningData))
                val heartWarningHandler = HeartWarningHandler(mContext)
                heartWarningHandler.handler(heartWarningData, true)
                updateToggle()
            } else if (action.equals("udpate_heart_warnning_toggle")) {
                updateToggle()
            }
        }
    }

    private fun registerBroadcaseter() {
        // Registered in initData and removed in onDestroy, so the receiver lives as long as the
        // activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mHeartWaringBroadcaster, getFilter())
    }

    private fun getFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("heart_waring_oprate")
        intentFilter.addAction("udpate_heart_warnning_toggle")
        return intentFilter
    }

    fun unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeartWaringBroadcaster)
    }

    var mPressedTime = 0L
    /**
     * Ignores presses within 2000 ms of the last accepted one; mPressedTime starts at 0, so the
     * first press always passes.
     */
    fun showShare() {
        val mNowTime = System.currentTimeMillis()
        val dividerTime = mNowTime - mPressedTime
        if (dividerTime > 2000) {
            showShareView()
            mPressedTime = mNowTime

        }
    }

    private fun showShareView() {
        // Both bitmaps are taken on the calling thread before the worker starts, since they draw
        // the live views.
        val headBitmap = BaseUtil.getViewBitmap(mHeadLayoutLinear)
        val scrolBitmap = BaseUtil.getNetScrollViewBitMap(mNestedScrollView)
        Thread(object : Runnable {
            // The screenshot joins the header with the full scroll content, both captured on the
            // main thread, and is written to SHARE_PNG_PATH. The share dialog below is pointed at that same path.
            override fun run() {
                var bitmap1: Bitmap? = null
                // An IOException while combining or saving is only printed; the share dialog still
                // opens on the same image path.
                try {
                    bitmap1 = BaseUtil.combineBitmap(headBitmap, scrolBitmap)
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, bitmap1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The share dialog is built and shown back on the UI thread after the save
                // attempt.
                runOnUiThread {
                    val oks = OnekeyShare()
                    oks.disableSSOWhenAuthorize()
                    oks.setImagePath(SputilVari.SHARE_PNG_PATH)
                    oks.show(mContext)
                }
            }

        }).start()
    }

    /**
     * Maps a sportValue to one of five buckets by upper bounds 220, 700, 1400 and 3200, each
     * inclusive; for example 500 gives 1 and 3201 gives 4.
     */
    private fun getSportValueType30(sportValue: Int): Int {
        return when {
            sportValue <= 220 -> {
                0;
            }
            sportValue <= 700 -> {
                1;
            }
            sportValue <= 1400 -> {
                2;
            }
            sportValue <= 3200 -> {
                3;
            }
            else -> {
                4;
            }
        }
    }

    override fun onDestroy() {
        // Removes the receiver added in initData so no broadcast reaches a destroyed activity.
        super.onDestroy()
        unregisterBroadcaseter()
    }


}
