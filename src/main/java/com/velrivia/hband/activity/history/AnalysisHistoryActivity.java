/*
 * Shows one day's report of band readings. updateListChartData reads that day's records from
 * SqlHelperUtil on an IO thread, wraps them in a Spo2hOriginUtil on the main thread, and from it
 * fills seven line charts with ten-minute series, the state labels and rounded gauges with daily
 * averages, and the four OSAHS level labels. The left and right arrows and the calendar popup all
 * change the shared date field and then call that same loader; onResume also calls it. A local
 * broadcast receiver, registered in initData and removed in onDestroy, tracks connection and the
 * status of the remind switch. setRemindView picks which blocks are visible and which remind
 * screen applies, based on feature flags kept in SpUtil.
 */
package com.velrivia.hband.activity.history;

import com.evmero.hband.activity.history.AnalysisListActivity;
import com.evmero.hband.activity.history.AnalysisGlossaryActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.activity.connected.AnalysisMarkerView;
import com.velrivia.hband.activity.connected.setting.BreakBreathRemindActivity;
import com.velrivia.hband.activity.setting.LowSpo2hRemindActivity;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.ble.readmanager.Spo2hBreathBreakRemainHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.BreathBreakRemindBean;
import com.evmero.hband.modle.EnumGloossary;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.AnimationUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.Spo2hChartViewUtil;
import com.velrivia.hband.util.Spo2hOriginUtil;
import com.evmero.hband.view.CalendarPopView;
import com.evmero.hband.view.RoundObject;
import com.evmero.hband.view.RoundRectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnTouchListener so that one listener, onTouch, decides for the charts and for the
 * enclosing scroll view which of them gets a drag.
 */
public class AnalysisHistoryActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Series type codes. They are passed to Spo2hOriginUtil, Spo2hChartViewUtil and
     * AnalysisMarkerView, and to AnalysisListActivity as "valueType". TYPE_BEATH_BREAK is only
     * used to fetch data that is overlaid on the spo2h chart and counted; it has no chart of its
     * own.
     */
    public static final int TYPE_HEART = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_RATEV = 2;
    public static final int TYPE_BREATH = 3;
    public static final int TYPE_LOWSPO2H = 4;
    public static final int TYPE_SPO2H = 5;
    public static final int TYPE_BEATH_BREAK = 6;
    public static final int TYPE_HRV = 7;
    /**
     * 友盟统计数据
     */
    private static final String TAG_UMENT = "数据报告的列表界面";
    /**
     * Lower and upper scale bounds for the rounded gauges. updateListNullView and
     * updateRoundObject pass them to RoundObject together with each gauge's value and marks.
     */
    private static final int MIN_HEARTS = 0;
    private static final int MAX_HEARTS = 60;
    private static final int MIN_LOWSPS = 0;
    private static final int MAX_LOWSPS = 35;
    private static final int MIN_SLEEPS = 0;
    private static final int MAX_SLEEPS = 50;
    private static final int MIN_BREATHBREAK = 0;
    private static final int MAX_BREATHBREAK = 20;
    private static final int MIN_SPO2HS = 0;
    private static final int MAX_SPO2HS = 99;
    private static final int MIN_BREATHLVS = 0;
    private static final int MAX_BREATHLVS = 40;
    private static final String TAG = AnalysisHistoryActivity.class.getSimpleName();
    /**
     * Vertical distance, in MotionEvent pixel units, that a finger may move on a chart before
     * handleTouchChart hands the gesture back to the scroll view.
     */
    public static final float SCROOL_Y = 150f;
    /**
     * Axis maxima for the heart and sleep charts. initMarkView also uses them for the marker
     * midpoint, and addLimitLine uses them as the last reference line; for example, the heart
     * marker midpoint is (70 + 0) / 2 = 35.
     */
    public static float MAX_HEART = 70;
    public static float MAX_SLEEP = 80;
    /**
     * Thresholds read by the state methods further down. For example, an average spo2h of 94 is
     * below SPO2H_VALUE_LEFT (95), so it is reported as low.
     */
    private static int SPO2H_VALUE_LEFT = 95;
    private static int SPO2H_VALUE_RIGHT = 99;
    private static int BREATHLV_VALUE_LEFT = 18;
    private static int BREATHLV_VALUE_RIGHT = 26;
    private static int LOW_SPO2H_VALUE_STAND = 20;
    private static int HEART_VALUE_LEFT = 20;
    private static int HEART_VALUE_RIGHT = 40;
    private static int LOW_RATEV_VALUE_STAND = 70;
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLyaoutView;
    @BindView(R.id.analysis_linear_spo2h)
    LinearLayout mLaySpo2h;
    @BindView(R.id.analysis_linear_breathbreak)
    LinearLayout mLayBreathbreak;
    @BindView(R.id.ananly_scroll_view)
    NestedScrollView scrollview;
    /**
     * Root view inflated in initVew without a parent.
     */
    View view;
    @BindView(R.id.linear_head_ananly)
    LinearLayout headLayout;
    @BindView(R.id.repo_top_analy)
    RelativeLayout mRepoTopView;
    @BindView(R.id.repo_first_chart)
    LinearLayout mRepoTopChartView;
    @BindView(R.id.remind_title_tv)
    TextView mRemindTitleTv;
    @BindView(R.id.remind_status_tv)
    TextView mRemindStatus;
    @BindView(R.id.remind_layout)
    RelativeLayout mAnalyRemindLayout;
    @BindView(R.id.remind_arrow_tv)
    TextView mRemindArrowTv;
    @BindView(R.id.state_tv_sleep)
    TextView mStateSleepTv;
    @BindView(R.id.analysis_layout_list)
    LinearLayout listLayout;
    @BindView(R.id.analysis_tip_sleep)
    TextView tipSleep;
    @BindView(R.id.analysis_tip_heart)
    TextView tipHeart;
    @BindView(R.id.analysis_tip_spo2h)
    TextView tipSpo2h;
    @BindView(R.id.analysis_tip_ratev)
    TextView tipRatev;
    @BindView(R.id.analysis_tip_lowsp)
    TextView tipLowsp;
    @BindView(R.id.analysis_tip_beath)
    TextView tipBeath;
    @BindView(R.id.analysis_tip_beath_up)
    TextView tipBeathUp;
    @BindView(R.id.osaha_level_normal)
    TextView mTvMormal;
    @BindView(R.id.osaha_level_light)
    TextView mTvLight;
    @BindView(R.id.osaha_level_moder)
    TextView mTvModer;
    @BindView(R.id.osaha_level_server)
    TextView mTvServer;
    @BindView(R.id.analysis_layout_main_chart)
    ImageView mLayoutMainChartImg;
    @BindView(R.id.analysis_layout_main_list)
    ImageView mLayoutMainListImg;
    @BindView(R.id.analysis_layout_repo_detail_list)
    TextView mTextListTv;
    @BindView(R.id.analysis_layout_repo_detail_more)
    TextView tipDetailMore;
    @BindView(R.id.state_tv_breathbreak)
    TextView mStateBreathBreakTv;
    @BindView(R.id.state_tv_spo2h)
    TextView mStateSpo2hTv;
    @BindView(R.id.state_tv_breathlv)
    TextView mStateBreathlvTv;
    @BindView(R.id.state_tv_lowsp)
    TextView mStateLowspTv;
    @BindView(R.id.state_tv_heart)
    TextView mStateHeartTv;
    @BindView(R.id.analysis_chartview_title_spo2h)
    TextView spo2hTitile;
    @BindString(R.string.analysis_list_time)
    String times;
    @BindString(R.string.analysis_time_min)
    String timeMin;
    @BindView(R.id.analysis_list_top_clendar)
    ImageView mCalendarView;
    @BindView(R.id.breathbreak_list_tip)
    TextView mBreathbreakTip;
    @BindView(R.id.breathbreak_list_spo2h)
    TextView mSpo2hTip;
    @BindView(R.id.breathbreak_list_breath)
    TextView mBreathTip;
    @BindView(R.id.breathbreak_list_lowspo2h)
    TextView mLowSpo2hTip;
    @BindView(R.id.breathbreak_list_heart)
    TextView mHeartTip;
    @BindView(R.id.breathbreak_list_sleep)
    TextView mSleepTip;
    @BindColor(R.color.breathlv_start)
    int mStartColorBreathlv;
    @BindColor(R.color.breathlv_end)
    int mEndColorBreathlv;
    @BindColor(R.color.spo2h_start)
    int mStartColorSpo2h;
    @BindColor(R.color.spo2h_end)
    int mEndColorSpo2h;
    @BindColor(R.color.breath_start)
    int mStartColorBreath;
    @BindColor(R.color.breath_end)
    int mEndColorBreath;
    @BindColor(R.color.sleep_start)
    int mStartColorSleep;
    @BindColor(R.color.sleep_end)
    int mEndColorSleep;
    @BindColor(R.color.heart_start)
    int mStartColorHeart;
    @BindColor(R.color.heart_end)
    int mEndColorHeart;
    @BindColor(R.color.lowsp_start)
    int mStartColorLowsp;
    @BindColor(R.color.lowsp_end)
    int mEndColorLowsp;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headbackcolor;
    @BindString(R.string.alalysis_state_little)
    String stateLittle;
    @BindString(R.string.alalysis_state_calm)
    String stateCalm;
    @BindString(R.string.alalysis_state_mulsport)
    String stateMulSport;
    @BindString(R.string.alalysis_state_mulmulsport)
    String stateMulMulSport;
    @BindString(R.string.alalysis_state_normal)
    String stateNormal;
    @BindString(R.string.alalysis_state_high)
    String stateHigh;
    @BindString(R.string.alalysis_state_low)
    String stateLow;
    @BindString(R.string.alalysis_state_error)
    String stateError;
    @BindString(R.string.bleconnected_title_pickup)
    String mStrPickup;
    @BindString(R.string.bleconnected_title_more)
    String mStrmore;
    @BindString(R.string.analysis_result)
    String mStrResult;
    @BindString(R.string.alalysis_spo2h_level)
    String mStrOxygen;
    @BindString(R.string.alalysis_tilte_item_averge)
    String mStrAve;
    @BindString(R.string.alalysis_tilte_item_breath)
    String mStrBreath;
    @BindString(R.string.alalysis_tilte_item_lowspo2h)
    String mStrSpo2h;
    @BindString(R.string.alalysis_tilte_item_heart)
    String mStrHeart;
    @BindString(R.string.alalysis_tilte_item_count)
    String mStrCount;
    @BindString(R.string.title_item_breathbreak)
    String mStrBreathBreak;
    @BindString(R.string.alalysis_tilte_item_refervalue)
    String mStrRefer;
    @BindString(R.string.alalysis_tilte_item_spo2h)
    String mStrHeadTitle;
    @BindString(R.string.alalysis_state_calm)
    String mStrCalm;
    @BindString(R.string.ai_screenlight_open)
    String mOpen;
    @BindString(R.string.ai_screenlight_close)
    String mClose;
    @BindString(R.string.ai_ssbr_title)
    String mStrSSBRTitle;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;
    @BindString(R.string.analysis_sleep_sportvalue)
    String mStrSleep;
    @BindString(R.string.analy_low_remain)
    String mStrLowRemind;
    @BindString(R.string.unsupport_function)
    String unSupport;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.command_ble_disconnect_toast)
    String unDisconnect;
    @BindColor(R.color.roundbg)
    int mRoundbgColor;
    @BindString(R.string.command_nodata)
    String stringNoData;
    @BindColor(R.color.text_four)
    int mColorFour;
    @BindColor(R.color.text_three)
    int mColorThere;
    @BindColor(R.color.breath_text_color)
    int mTopTextColorBreath;
    @BindColor(R.color.spo2h_text_color)
    int mTopTextColorSpo2h;
    @BindColor(R.color.breathlv_text_color)
    int mTopTextColorBreathlv;
    @BindColor(R.color.lowsp_text_color)
    int mTopTextColorLowsp;
    @BindColor(R.color.heart_text_color)
    int mTopTextColorHeart;
    @BindColor(R.color.sleep_text_color)
    int mTopTextColorSleep;
    @BindString(R.string.alalysis_state_osa_little)
    String litter;
    @BindString(R.string.alalysis_state_osa_middle)
    String middle;
    @BindString(R.string.alalysis_state_osa_heavy)
    String Severe;
    @BindString(R.string.alalysis_state_normal)
    String Normal;
    @BindColor(R.color.text_five)
    int colorHint;
    @BindView(R.id.analysis_other_chart)
    LinearLayout chartLayout;
    @BindView(R.id.roundviewbreathbreak)
    RoundRectView mRoundRectViewBreath;
    @BindView(R.id.roundrectviewheart)
    RoundRectView mRoundRectViewHeart;
    @BindView(R.id.roundrectviewlowsp)
    RoundRectView mRoundRectViewLowsp;
    @BindView(R.id.roundrectviewspo2h)
    RoundRectView mRoundRectViewSpo2h;
    @BindView(R.id.roundrectviewsleep)
    RoundRectView mRoundRectViewSleep;
    @BindView(R.id.roundrectviewbreathlv)
    RoundRectView mRoundRectViewBreathlv;
    @BindView(R.id.analysis_chartview_spo2h)
    LineChart mChartViewSpo2h;
    @BindView(R.id.analysis_chartview_lowspo2h)
    LineChart mChartViewLowspo2h;
    @BindView(R.id.analysis_chartview_sleep)
    LineChart mChartViewSleep;
    @BindView(R.id.analysis_chartview_heart)
    LineChart mChartViewHeart;
    @BindView(R.id.analysis_chartview_rate_variation)
    LineChart mChartViewRateVariation;
    @BindView(R.id.analysis_chartview_breath)
    LineChart mChartViewBreath;
    @BindView(R.id.analysis_chartview_breath_up)
    LineChart mChartViewBreathUp;
    @BindView(R.id.analysis_linear_breathlv)
    LinearLayout mLayBreathlv;
    @BindView(R.id.analysis_linear_heart)
    LinearLayout mLayHeart;
    @BindView(R.id.analysis_linear_sleep)
    LinearLayout mLaySleep;
    @BindView(R.id.analysis_linear_lowspo2h)
    LinearLayout mLayLowspo2h;
    @BindView(R.id.analysis_linear_block_spo2h)
    LinearLayout mLinearyoutViewSpo2h;
    @BindView(R.id.analysis_linear_block_breathlv)
    LinearLayout mLinearyoutViewBreathlv;
    @BindView(R.id.analysis_linear_block_heart)
    LinearLayout mLinearyoutViewHeart;
    @BindView(R.id.analysis_linear_block_sleep)
    LinearLayout mLinearyoutViewSleep;
    @BindView(R.id.analysis_linear_block_ratev)
    LinearLayout mLinearyoutViewRatev;
    @BindView(R.id.analysis_linear_block_breathlv_up)
    LinearLayout mLinearyoutViewBreathlvup;
    @BindView(R.id.analysis_linear_block_lowsp)
    LinearLayout mLinearyoutViewLowsp;
    @BindView(R.id.analysis_list_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.analysis_list_top_date)
    TextView mAnalysisDateTv;
    @BindString(R.string.alalysis_tilte_item_spo2h)
    String spo2hStr;
    @BindString(R.string.title_item_breathbreak)
    String breathBreakStr;
    /**
     * Each chart utility binds one LineChart to a marker view, the 24-hour flag, a min/max range
     * and a type. All of them are created in ininUtil and refilled on every load.
     */
    AnimationUtil animationUtil;
    CalendarPopView calendarPopView;
    Spo2hChartViewUtil spo2hUtil;
    Spo2hChartViewUtil heartUtil;
    Spo2hChartViewUtil sleepUtil;
    Spo2hChartViewUtil beathUtil;
    Spo2hChartViewUtil beathUtilUp;
    Spo2hChartViewUtil lowspo2hUtil;
    Spo2hChartViewUtil rateVUtil;
    /**
     * Popup markers for the charts. updateChartView gives each one the same list as its chart, and
     * initMarkView passes each one the midpoint of its range.
     */
    AnalysisMarkerView mMarkviewSpo2h;
    AnalysisMarkerView mMarkviewHeart;
    AnalysisMarkerView mMarkviewBeath;
    AnalysisMarkerView mMarkviewBeathUp;
    AnalysisMarkerView mMarkviewSleep;
    AnalysisMarkerView mMarkviewRateV;
    AnalysisMarkerView mMarkviewLowspo2h;
    @BindView(R.id.glossary_oxygen_title)
    TextView mOxygenTitile;
    @BindView(R.id.glossary_breath_title)
    TextView mBreathTitile;
    @BindView(R.id.glossary_sleep_title)
    TextView mSleepTitile;
    @BindView(R.id.glossary_heart_title)
    TextView mHeartTitile;
    @BindView(R.id.glossary_lowoxygen_title)
    TextView mSpo2hTitile;
    @BindView(R.id.glossary_breathbreak_title)
    TextView mBreakTitile;
    @BindView(R.id.analysis_title_osahs)
    TextView mOSAHSTitile;
    private Context mContext = this;
    /**
     * Range of the spo2h chart is minSpo2h to MAX_SPO2H, i.e. 88 to 100. Its marker midpoint is
     * therefore (100 + 88) / 2 = 94.
     */
    private float middleSpo2h = 91;
    private float MAX_SPO2H = 100;
    private float minSpo2h = 88;
    /**
     * Y position of the last ACTION_DOWN on a chart. handleTouchChart measures drag distance from
     * it.
     */
    private float mLastDownY = 0;
    private float minHeart = 0;
    private float minSleep = 0;
    private float MAX_RATEVARI = 210;
    private float minRateVaria = 0;
    private float MAX_BREATH = 50;
    private float minBreath = 0;
    private float MAX_LOWSPO2H = 300;
    private float minlowSpo2h = 0;
    /**
     * The day currently shown. defalutHead replaces the initial value with the "day" intent extra.
     * Arrow and calendar navigation change it, and showList and onResume read it.
     */
    String date = DateUtil.getToday();
    /**
     * State codes returned by the get*State helpers and turned into text by getStateStr.
     */
    final int normal = 0;
    final int low = -1;
    final int high = 1;
    String strDown = "↓";
    String strUp = "↑";
    /**
     * Replaced on every load in onNext. updateChartView, updateListView, getBreathBreakCount and
     * updateOsahs all read it, so they may only run after a load has set it.
     */
    Spo2hOriginUtil spo2hOriginUtil;
    //呼吸暂停
    int[] mSingsBreathBreak = new int[]{MIN_BREATHBREAK + 7};
    int mBreathBreakValue = 0;
    //血氧
    int[] mSingsSpo2h = new int[]{MIN_SPO2HS + 94};
    int mSpo2hValue = 0;
    //呼吸率
    int[] mSingsBreathlv = new int[]{MIN_BREATHLVS + 18, MIN_BREATHLVS + 26};
    int mBreathlvValue = 0;
    //低氧时间
    int[] mSingsLowsp = new int[]{MIN_LOWSPS + 20};
    int mLowspValue = 0;
    /**
     * Heart gauge marks at 20 and 40, the bounds of the normal band in the heart legend and the
     * limit lines.
     */
    int[] mSingsHeart = new int[]{MIN_HEARTS + 20, MIN_HEARTS + 40};
    int mHeartValue = 0;
    /**
     * Sleep gauge mark at 20, the limit used by getSleepState.
     */
    int[] mSingsSleep = new int[]{MIN_SLEEPS + 20};
    int mSleepValue = 0;
    /**
     * Set in defalutHead. initMarkView and ininUtil read it afterwards, so that call order must be
     * kept.
     */
    boolean mModelIs24;
    /**
     * -1 until setRemindView matches a feature flag; it is then 0, 1 or 4 (the three constants
     * below). If no flag is set on a later call, the previous value stays.
     */
    int remindType = -1;
    final int remindLowSpo2hType = 1;
    final int remindBreathType = 4;
    final int remindEFType = 0;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_multi_main_list,
                null);
        return view;
    }

    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + ",initData");
        registerBroadcaseter();
        defalutHead();
        setTipView();
        setRemindView();
        initMarkView();
        ininUtil();
        setSpanListTv();
        initCalendar();
    }

    /**
     * 设置默认的Head的信息
     */
    private void defalutHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(headbackcolor);
        dynamicAddView(mHeadLayout, "background", R.color.ananly_backgroud_spo2h);
        dynamicAddView(mLinearyoutViewSpo2h, "background", R.drawable.analysis_round_spo2h);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        animationUtil = new AnimationUtil();
        // Requires a "day" extra in the intent. When it equals today, the forward arrow is greyed
        // and disabled so the user cannot move past today.
        date = getIntent().getStringExtra("day");
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mAnalysisDateTv.setText(date);
    }

    /**
     * Reads a persisted flag rather than asking the device; it is false if the flag was never
     * written.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * Feature flags are checked in priority order. "fuction_spo2h_breathbreak_zero" gives type 0,
     * otherwise the breath-break flag gives 4, otherwise the spo2h flag gives 1. For example, if
     * both the zero and breath-break flags are true, the type is 0.
     */
    private void setRemindView() {
        boolean isHaveSpo2h = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
        boolean haveFucitonBreathBreak = SpUtil.getBoolean(mContext, "fuction_spo2h_breathbreak", false);
        boolean isFucitonSpo2hLowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
        boolean heFucitonSpZero = SpUtil.getBoolean(mContext, "fuction_spo2h_breathbreak_zero", false);
        if (heFucitonSpZero) {
            remindType = 0;
        } else if (haveFucitonBreathBreak) {
            remindType = 4;
        } else if (isHaveSpo2h) {
            remindType = 1;
        }
        switch (remindType) {
            case remindEFType:
                mAnalyRemindLayout.setVisibility(View.GONE);
                isEFView(true);
                break;
            case remindLowSpo2hType:
                mAnalyRemindLayout.setVisibility(View.VISIBLE);
                mRemindTitleTv.setText(mStrLowRemind);
                mRemindArrowTv.setVisibility(View.VISIBLE);
                isEFView(false);
                break;
            case remindBreathType:
                mAnalyRemindLayout.setVisibility(View.VISIBLE);
                mRemindArrowTv.setVisibility(View.VISIBLE);
                mRemindTitleTv.setText(mStrSSBRTitle);
                isEFView(false);
                break;
            // Reached while remindType is still -1. Only the status text changes; block visibility
            // stays as the layout defines it.
            default:
                mRemindStatus.setText(unSupport);
                break;
        }
        // Asks the device for the current switch state. The receiver below shows the answer in
        // mRemindStatus.
        sendWatchReadToggle();
        if (remindType == remindEFType) {
            mCalendarView.setVisibility(View.INVISIBLE);
        } else {
            mCalendarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the alternate breath block (Breathlvup) with heart and sleep, and hides the
     * spo2h, low-spo2h and breath-break blocks and list rows. false does the reverse for the
     * breath blocks and shows the spo2h-related ones. The rate-variation block is hidden in both
     * cases. Each branch also recolours the header.
     */
    private void isEFView(boolean isEF) {
        if (isEF) {
            mLinearyoutViewSpo2h.setVisibility(View.GONE);
            mLinearyoutViewBreathlvup.setVisibility(View.VISIBLE);
            mLinearyoutViewHeart.setVisibility(View.VISIBLE);
            mLinearyoutViewSleep.setVisibility(View.VISIBLE);
            mLinearyoutViewRatev.setVisibility(View.GONE);
            mLinearyoutViewBreathlv.setVisibility(View.GONE);
            mLinearyoutViewLowsp.setVisibility(View.GONE);
            mLayBreathbreak.setVisibility(View.GONE);
            mLaySpo2h.setVisibility(View.GONE);
            mLayLowspo2h.setVisibility(View.GONE);
            mLayBreathlv.setVisibility(View.VISIBLE);
            mLayHeart.setVisibility(View.VISIBLE);
            mLaySleep.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.ananly_backgroud_beath);
            setBackGround(color);
        } else {
            mLinearyoutViewBreathlvup.setVisibility(View.GONE);
            mLinearyoutViewSpo2h.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.ananly_backgroud_spo2h);
            setBackGround(color);
            mLinearyoutViewHeart.setVisibility(View.VISIBLE);
            mLinearyoutViewSleep.setVisibility(View.VISIBLE);
            mLinearyoutViewRatev.setVisibility(View.GONE);
            mLinearyoutViewBreathlv.setVisibility(View.VISIBLE);
            mLinearyoutViewLowsp.setVisibility(View.VISIBLE);
            mLayBreathbreak.setVisibility(View.VISIBLE);
            mLaySpo2h.setVisibility(View.VISIBLE);
            mLayLowspo2h.setVisibility(View.VISIBLE);
            mLayBreathlv.setVisibility(View.VISIBLE);
            mLayHeart.setVisibility(View.VISIBLE);
            mLaySleep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据不同的form去设置背景色
     *
     * @param color
     */
    private void setBackGround(int color) {
        // Header, top report area and first chart container always get the same colour so they
        // read as one band.
        mHeadLyaoutView.setBackgroundColor(color);
        mRepoTopView.setBackgroundColor(color);
        mRepoTopChartView.setBackgroundColor(color);
    }

    @OnClick(R.id.remind_layout)
    public void toAnalyRemainBreathbreak() {
        // Only when the persisted connected flag is set. Type 4 opens the breath-break remind
        // screen and type 1 the low-spo2h one. Type 0 or -1 shows the unsupported toast.
        if (isConnected()) {
            switch (remindType) {
                case remindBreathType:
                    startActivity(new Intent(this, BreakBreathRemindActivity.class));
                    break;
                case remindLowSpo2hType:
                    startActivity(new Intent(this, LowSpo2hRemindActivity.class));
                    break;
                default:
                    Toast.makeText(mContext, unSupport, Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过本地广播发送指令给手表
     *
     * @param cmd 发送给手表的指令
     */
    public void sendContentToWatch(byte[] cmd) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void setTipView() {
        // Legend ranges are literal text. They must be changed together with addLimitLine and the
        // thresholds; for example, the heart legend band 21-40 matches the limit lines at 20 and
        // 40.
        spo2hTitile.setText(spo2hStr + "/" + breathBreakStr);
        tipSpo2h.setText("[95-99]" + stateNormal);
        tipHeart.setText("[0-20]" + stateLittle + "\t\t[21-40]" + stateNormal + "\t\t[≥41]" + stateError);
        tipSleep.setText("[0-20]" + stateCalm + "\t\t[21-50]" + stateMulSport + "\t\t[51-80]" + stateMulMulSport);
        tipRatev.setText("[0-70]" + stateNormal + "\t\t[71-180]" + stateLittle + "\t\t[181-210]" + stateError);
        tipBeath.setText("[0-26]" + stateNormal + "\t\t[27-50]" + stateError);
        tipBeathUp.setText("[0-26]" + stateNormal + "\t\t[27-50]" + stateError);
        tipLowsp.setText("[0-20]" + stateNormal + "\t\t[21-300]" + stateError);
        defalutTipTextView();
    }

    private void defalutTipTextView() {
        // Reference labels for the list rows. Their numbers repeat the gauge marks in the mSings*
        // arrays.
        mBreathbreakTip.setText(mStrRefer + ":\n" + "≤7");
        mSpo2hTip.setText(mStrRefer + ":\n" + "95%-99%");
        mBreathTip.setText(mStrRefer + ":\n" + "18-26(" + timeMin + ")");
        mLowSpo2hTip.setText(mStrRefer + ":\n" + "≤20(" + timeMin + ")");
        mHeartTip.setText(mStrRefer + ":\n" + "20-40(pi)");
        mSleepTip.setText(mStrRefer + ":\n" + "≤20(" + mStrCalm + ")");
    }

    private void initMarkView() {
        // Each marker gets the midpoint of its chart's range. For example, low spo2h is (300 + 0)
        // / 2 = 150, rate variation is 105, breath is 25 and sleep is 40.
        mMarkviewSpo2h = new
                AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24,
                (MAX_SPO2H + minSpo2h) / 2, TYPE_SPO2H);
        mMarkviewHeart = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_HEART + minHeart) / 2, TYPE_HEART);
        mMarkviewSleep = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_SLEEP + minSleep) / 2, TYPE_SLEEP);
        mMarkviewRateV = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_RATEVARI + minRateVaria) / 2, TYPE_RATEV);
        mMarkviewBeath = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_BREATH + minBreath) / 2, TYPE_BREATH);
        mMarkviewBeathUp = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_BREATH + minBreath) / 2, TYPE_BREATH);
        mMarkviewLowspo2h = new AnalysisMarkerView(this, R.layout.activity_markerview, mModelIs24, (MAX_LOWSPO2H + minlowSpo2h) / 2, TYPE_LOWSPO2H);
    }

    /**
     * 初始化Util
     */
    private void ininUtil() {
        // The spo2h chart alone gets a dot colour (for breath-break points) and an opaque line
        // colour argb(255, 253, 64, 79).
        spo2hUtil = new Spo2hChartViewUtil(mChartViewSpo2h, mMarkviewSpo2h, mModelIs24, MAX_SPO2H, minSpo2h, stringNoData, TYPE_SPO2H);
        spo2hUtil.setSpo2hDotColor(getResources().getColor(R.color.breathbreak_dot_red));
        spo2hUtil.setChartLineColor(Color.argb(255, 253, 64, 79), true);
        heartUtil = new Spo2hChartViewUtil(mChartViewHeart, mMarkviewHeart, mModelIs24,
                MAX_HEART, minHeart, stringNoData, TYPE_HEART);
        sleepUtil = new Spo2hChartViewUtil(mChartViewSleep, mMarkviewSleep, mModelIs24, MAX_SLEEP, minSleep, stringNoData, TYPE_SLEEP);
        rateVUtil = new Spo2hChartViewUtil(mChartViewRateVariation, mMarkviewRateV, mModelIs24, MAX_RATEVARI, minRateVaria, stringNoData, TYPE_RATEV);
        beathUtil = new Spo2hChartViewUtil(mChartViewBreath, mMarkviewBeath, mModelIs24, MAX_BREATH, minBreath, stringNoData, TYPE_BREATH);
        beathUtilUp = new Spo2hChartViewUtil(mChartViewBreathUp, mMarkviewBeath, mModelIs24, MAX_BREATH, minBreath, stringNoData, TYPE_BREATH);
        lowspo2hUtil = new Spo2hChartViewUtil(mChartViewLowspo2h, mMarkviewLowspo2h, mModelIs24, MAX_LOWSPO2H, minlowSpo2h, stringNoData, TYPE_LOWSPO2H);
        // Both steps below need the utilities built above. Limit lines are added once here and are
        // not redone on reload.
        setOnTouchListener();
        //初始化参考线
        addLimitLine();
    }

    /**
     * 设置触摸监听
     */
    private void setOnTouchListener() {
        // Every registered view reports to onTouch. onTouch treats the scroll view by its id and
        // all other views as charts.
        mChartViewSpo2h.setOnTouchListener(this);
        mChartViewHeart.setOnTouchListener(this);
        mChartViewSleep.setOnTouchListener(this);
        mChartViewRateVariation.setOnTouchListener(this);
        mChartViewBreath.setOnTouchListener(this);
        mMarkviewBeathUp.setOnTouchListener(this);
        mChartViewLowspo2h.setOnTouchListener(this);
        scrollview.setOnTouchListener(this);
    }

    /**
     * 设置参考线
     */
    private void addLimitLine() {
        // Each array lists the reference values for one chart, ending at that chart's maximum
        // where one is given. The trailing int differs per chart and is passed through unchanged.
        spo2hUtil.addLimmitLine(new int[]{88, 91, 94, 97, (int) MAX_SPO2H},
                TYPE_SPO2H, 5);
        heartUtil.addLimmitLine(new int[]{0, 20,
                40, (int) MAX_HEART}, TYPE_HEART, 8);
        sleepUtil.addLimmitLine(new int[]{0, 20,
                50, (int) MAX_SLEEP}, TYPE_SLEEP, 9);
        rateVUtil.addLimmitLine(new int[]{0, 70,
                180, (int) MAX_RATEVARI}, TYPE_RATEV, 22);
        beathUtil.addLimmitLine(new int[]{0, 26,
                50}, TYPE_BREATH, 3);
        beathUtilUp.addLimmitLine(new int[]{0, 26
                , 50}, TYPE_BREATH, 3);
        lowspo2hUtil.addLimmitLine(new int[]{0, 100,
                300}, TYPE_LOWSPO2H, 4);
    }

    @OnClick(R.id.analysis_layout_list)
    public void list() {
        // Switches to the list mode. onClickMore is its mirror image, so both must keep toggling
        // the same views, icons and colours.
        chartLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        mLayoutMainChartImg.setImageResource(R.drawable.analy_main_chartgray);
        mLayoutMainListImg.setImageResource(R.drawable.analy_main_list);
        mTextListTv.setTextColor(mColorThere);
        tipDetailMore.setTextColor(mColorFour);
    }

    @OnClick(R.id.analysis_layout_repo_detail_more)
    public void onClickMore() {
        chartLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        mLayoutMainChartImg.setImageResource(R.drawable.analy_main_chart);
        mLayoutMainListImg.setImageResource(R.drawable.analy_main_list_gray);
        tipDetailMore.setTextColor(mColorThere);
        mTextListTv.setTextColor(mColorFour);
    }

    @OnClick({R.id.glossary_oxygen, R.id.glossary_breath, R.id.glossary_sleep, R.id
            .glossary_heart, R.id.glossary_lowoxygen, R.id.glossary_breathbreak, R.id.glossary_osahs, R.id
            .glossary_sleepbreathbreak})
    public void showGlossary(View view) {
        // Maps the clicked row to an EnumGloossary value. An unknown id keeps type 0.
        Intent intent = new Intent(this, AnalysisGlossaryActivity.class);
        int type = 0;
        switch (view.getId()) {
            case R.id.glossary_osahs:
                type = EnumGloossary.OSHAHS.getValue();
                break;
            case R.id.glossary_breathbreak:
                type = EnumGloossary.BREATHBREAK.getValue();
                break;
            case R.id.glossary_oxygen:
                type = EnumGloossary.OXGEN.getValue();
                break;
            case R.id.glossary_breath:
                type = EnumGloossary.BREATH.getValue();
                break;
            case R.id.glossary_lowoxygen:
                type = EnumGloossary.LOWOXGEN.getValue();
                break;
            case R.id.glossary_heart:
                type = EnumGloossary.HEART.getValue();
                break;
            case R.id.glossary_sleep:
                type = EnumGloossary.SLEEP.getValue();
                break;
            case R.id.glossary_sleepbreathbreak:
                type = EnumGloossary.SLEEPBREATHBREAKTIP.getValue();
                break;
            default:
                break;
        }
        BaseUtil.anchorPoint(TAG + ",showGlossary");
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.analysis_list_top_left)
    public void onClickLeft() {
        // Steps back with offset -1. There is no lower bound here. If the forward arrow was
        // disabled it is re-enabled, because the new date is earlier than the last one.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    @OnClick(R.id.analysis_list_top_right)
    public void onClickRight() {
        // The check runs before the date moves. From yesterday, one step lands on today and
        // disables the arrow in the same click; a disabled view then gets no further clicks.
        if (date.equals(DateUtil.getYesterday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    private void initCalendar() {
        // The popup starts at the current date, and the 0 is passed through as given. The callback
        // ignores an empty date. Otherwise it sets the arrow state by comparing with today, stores
        // the date and reloads.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                if (!TextUtils.isEmpty(dates)) {
                    if (!dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    date = dates;
                    mAnalysisDateTv.setText(dates);
                    updateListChartData(dates);
                }
            }
        }, CalendarPopView.DataType.ANALYSIS);
    }

    @OnClick(R.id.analysis_list_top_clendar)
    public void onClickClendar() {
        // The popup selection is synced to date first, so days reached by the arrows are
        // reflected. It is shown at the bottom only when not already showing.
        if (calendarPopView != null) {
            calendarPopView.setSelectDate(date);
            if (!calendarPopView.isShowing()) {
                calendarPopView.showAtLocation(getWindow()
                        .getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @OnClick({R.id.histroy_list_spo2h, R.id.histroy_list_beath, R.id
            .histroy_list_sleep, R.id.histroy_list_ratev, R.id.histroy_list_lowsp, R.id.histroy_list_heart,
             R
            .id.histroy_list_beath_up})
    public void showList(View view) {
        // Both breath rows map to TYPE_BREATH. An unknown id keeps 0, which equals TYPE_HEART. The
        // list screen receives the current day and this type.
        int valueType = 0;
        switch (view.getId()) {
            case R.id.histroy_list_spo2h:
                valueType = TYPE_SPO2H;
                break;
            case R.id.histroy_list_beath:
            case R.id.histroy_list_beath_up:
                valueType = TYPE_BREATH;
                break;
            case R.id.histroy_list_heart:
                valueType = TYPE_HEART;
                break;
            case R.id.histroy_list_sleep:
                valueType = TYPE_SLEEP;
                break;
            case R.id.histroy_list_ratev:
                valueType = TYPE_RATEV;
                break;
            case R.id.histroy_list_lowsp:
                valueType = TYPE_LOWSPO2H;
                break;
            default:
                break;
        }
        Intent intent = new Intent(this, AnalysisListActivity.class);
        intent.putExtra("day", date);
        intent.putExtra("valueType", valueType);
        startActivity(intent);
    }

    /**
     * 从数据库读取某天的数据并刷新界面
     */
    private synchronized void updateListChartData(final String date) {
        Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override
            public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getInstance(mContext)
                        .getOriginSpo2hShow(date);
                // Emits once and never calls onCompleted. An exception thrown in this call goes to
                // onError, which only logs and leaves the screen as it was.
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                    Subscriber<List<SpohOriginalDailyBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(
                    List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                // Built before the empty check, so later reads of spo2hOriginUtil always refer to
                // the day just loaded, even when it has no rows.
                spo2hOriginUtil = new
                        Spo2hOriginUtil(spohOriginalDailyBeanList);
                if (spohOriginalDailyBeanList == null ||
                        spohOriginalDailyBeanList.isEmpty()) {
                    Logger.t(TAG).i("无数据");
                    // List labels and gauges are reset after the same 200 ms delay the data path
                    // uses for its gauges. The charts are cleared at once, and level -1 matches no
                    // OSAHS label, so all four are greyed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateListNullView();
                        }
                    }, 200);
                    updateChartNullView();
                    setOsahsLevel(-1);
                } else {
                    Logger.t(TAG).i("有数据");
                    // Charts, then the OSAHS labels, then the list. All three read the freshly
                    // built spo2hOriginUtil.
                    updateChartView();
                    updateOsahs();
                    updateListView();
                }
            }
        });
    }

    /**
     * 更新图表的数据
     */
    private void updateChartView() {
        // Each series is a list of maps with "value" and "time" keys. The breath-break series is
        // not charted alone; it goes to the spo2h chart and marker as overlay data. The breath
        // series feeds both breath charts and both breath markers.
        Logger.t(TAG).i("updateChartView");
        //睡眠
        List<Map<String, Float>> tenMinuteDataSleep = spo2hOriginUtil
                .getTenMinuteData(TYPE_SLEEP);
        List<Map<String, Float>> tenMinuteDataBreathbreak = spo2hOriginUtil
                .getTenMinuteData(TYPE_BEATH_BREAK);
        List<Map<String, Float>> tenMinuteDataSpo2h = spo2hOriginUtil
                .getTenMinuteData(TYPE_SPO2H);
        List<Map<String, Float>> tenMinuteDataRatev = spo2hOriginUtil
                .getTenMinuteData(TYPE_RATEV);
        List<Map<String, Float>> tenMinuteDataHeart = spo2hOriginUtil
                .getTenMinuteData(TYPE_HEART);
        List<Map<String, Float>> tenMinuteDataBreath = spo2hOriginUtil
                .getTenMinuteData(TYPE_BREATH);
        List<Map<String, Float>> tenMinuteDataLowspo2h = spo2hOriginUtil
                .getTenMinuteData(TYPE_LOWSPO2H);
        spo2hUtil.setBeathBreakData(tenMinuteDataBreathbreak);
        spo2hUtil.updateChartView(tenMinuteDataSpo2h);
        heartUtil.updateChartView(tenMinuteDataHeart);
        sleepUtil.updateChartView(tenMinuteDataSleep);
        rateVUtil.updateChartView(tenMinuteDataRatev);
        beathUtil.updateChartView(tenMinuteDataBreath);
        beathUtilUp.updateChartView(tenMinuteDataBreath);
        lowspo2hUtil.updateChartView(tenMinuteDataLowspo2h);
        mMarkviewSpo2h.setData(tenMinuteDataSpo2h);
        mMarkviewSpo2h.setBeathBreakData(tenMinuteDataBreathbreak);
        mMarkviewHeart.setData(tenMinuteDataHeart);
        mMarkviewSleep.setData(tenMinuteDataSleep);
        mMarkviewRateV.setData(tenMinuteDataRatev);
        mMarkviewBeath.setData(tenMinuteDataBreath);
        mMarkviewBeathUp.setData(tenMinuteDataBreath);
        mMarkviewLowspo2h.setData(tenMinuteDataLowspo2h);
    }

    private void updateChartNullView() {
        Logger.t(TAG).i("updateChartNullView");
        // Only the charts get empty lists here. The marker views keep the lists they were last
        // given.
        spo2hUtil.updateChartView(Collections.EMPTY_LIST);
        heartUtil.updateChartView(Collections.EMPTY_LIST);
        sleepUtil.updateChartView(Collections.EMPTY_LIST);
        rateVUtil.updateChartView(Collections.EMPTY_LIST);
        beathUtil.updateChartView(Collections.EMPTY_LIST);
        beathUtilUp.updateChartView(Collections.EMPTY_LIST);
        lowspo2hUtil.updateChartView(Collections.EMPTY_LIST);
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return, for example from the remind, list or glossary
        // screens, so the current date is reloaded each time. The second call passes this screen's
        // tag to BaseActivity.
        super.onResume();
        onResume(this, TAG_UMENT);
        updateListChartData(date);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /**
     * 将数据初始化
     */
    private void updateListNullView() {
        // Every state label shows "--". Each gauge is rebuilt with its value set to the range
        // minimum and drawTop false, keeping the same marks and colours as the data path.
        Logger.t(TAG).i("updateListNullView");
        String nulltv = "--";
        mStateSpo2hTv.setText(nulltv);
        mStateBreathBreakTv.setText(nulltv);
        mStateBreathlvTv.setText(nulltv);
        mStateLowspTv.setText(nulltv);
        mStateHeartTv.setText(nulltv);
        mStateSleepTv.setText(nulltv);
        RoundObject roundObjectBreath = new RoundObject(MIN_BREATHBREAK, MIN_BREATHBREAK, MAX_BREATHBREAK,
                mSingsBreathBreak,
                mRoundbgColor, mStartColorBreath, mEndColorBreath, mTopTextColorBreath);
        mRoundRectViewBreath.setDrawTop(false);
        mRoundRectViewBreath.setRoundObject(roundObjectBreath);
        RoundObject roundObjectSpo2h = new RoundObject(MIN_SPO2HS, MIN_SPO2HS, MAX_SPO2HS,
                mSingsSpo2h, mRoundbgColor, mStartColorSpo2h, mEndColorSpo2h, mTopTextColorSpo2h);
        roundObjectSpo2h.setSpecailStr("%");
        mRoundRectViewSpo2h.setDrawTop(false);
        mRoundRectViewSpo2h.setRoundObject(roundObjectSpo2h);
        RoundObject roundObjectBreathlv = new RoundObject(MIN_BREATHLVS, MIN_BREATHLVS, MAX_BREATHLVS, mSingsBreathlv,
                mRoundbgColor,
                mStartColorBreathlv, mEndColorBreathlv, mTopTextColorBreathlv);
        mRoundRectViewBreathlv.setDrawTop(false);
        mRoundRectViewBreathlv.setRoundObject(roundObjectBreathlv);
        RoundObject roundObjectLowsp = new RoundObject(MIN_LOWSPS, MIN_LOWSPS, MAX_LOWSPS,
                mSingsLowsp,
                mRoundbgColor, mStartColorLowsp, mEndColorLowsp, mTopTextColorLowsp);
        mRoundRectViewLowsp.setDrawTop(false);
        mRoundRectViewLowsp.setRoundObject(roundObjectLowsp);
        RoundObject roundObjectHeart = new RoundObject(MIN_HEARTS, MIN_HEARTS, MAX_HEARTS,
                mSingsHeart, mRoundbgColor, mStartColorHeart, mEndColorHeart, mTopTextColorHeart);
        mRoundRectViewHeart.setDrawTop(false);
        mRoundRectViewHeart.setRoundObject(roundObjectHeart);
        RoundObject roundObjectSleep = new RoundObject(MIN_SLEEPS, MIN_SLEEPS, MAX_SLEEPS,
                mSingsSleep, mRoundbgColor, mStartColorSleep, mEndColorSleep, mTopTextColorSleep);
        mRoundRectViewSleep.setDrawTop(false);
        mRoundRectViewSleep.setRoundObject(roundObjectSleep);
    }

    /**
     * 筛选出呼吸暂停值不为0的数据
     *
     * @param beathBreakList 呼吸暂停数据
     * @param size           要检查的条数
     * @return 值不为0的数据
     */
    private List<Map<String, Float>> getTempList(List<Map<String, Float>> beathBreakList, int size) {
        // Scans the first size entries, so size must not exceed the list length. Each map must
        // hold both "value" and "time", or the unboxing throws. Non-zero entries are copied into
        // new maps; for example, values [0, 3, 0, 1] give two entries.
        List<Map<String, Float>> tempList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            float value = beathBreakList.get(i).get("value");
            float time1 = beathBreakList.get(i).get("time");
            if (value != 0) {
                Map<String, Float> map = new HashMap<>();
                map.put("value", value);
                map.put("time", time1);
                tempList.add(map);
            }
        }
        return tempList;
    }

    /**
     * 获取全天的数据,更新列表的状态
     */
    private void updateListView() {
        // getOnedayDataArr returns [max, min, average] per the log labels below, and only index 2
        // is used. Breath break uses a count of non-zero buckets instead of an average.
        Logger.t(TAG).i("updateListView");
        //心率
        int[] onedayDataArrHeart = spo2hOriginUtil
                .getOnedayDataArr(TYPE_HEART);
        //睡眠
        int[] onedayDataArrSleep = spo2hOriginUtil
                .getOnedayDataArr(TYPE_SLEEP);
        int[] onedayDataArrRatev = spo2hOriginUtil
                .getOnedayDataArr(TYPE_RATEV);
        int[] onedayDataArrBreathLv = spo2hOriginUtil
                .getOnedayDataArr(TYPE_BREATH);
        int[] onedayDataArrLowsp = spo2hOriginUtil
                .getOnedayDataArr(TYPE_LOWSPO2H);
        int[] onedayDataArrSpo2h = spo2hOriginUtil
                .getOnedayDataArr(TYPE_SPO2H);
        Logger.t(TAG).i("HEART(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrHeart));
        Logger.t(TAG).i("Sleep(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSleep));
        Logger.t(TAG).i("Ratev(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrRatev));
        Logger.t(TAG).i("Breat(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrBreathLv));
        Logger.t(TAG).i("Lowsp(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrLowsp));
        Logger.t(TAG).i("spo2h(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSpo2h));
        mBreathBreakValue = getBreathBreakCount();
        // For example, spo2h 93 gives low (below 95), heart 45 gives high (above 40), low-spo2h
        // time 25 gives high (above 20), and breath rate 17 gives low (below 18).
        mSpo2hValue = onedayDataArrSpo2h[2];
        mBreathlvValue = onedayDataArrBreathLv[2];
        mLowspValue = onedayDataArrLowsp[2];
        mHeartValue = onedayDataArrHeart[2];
        mSleepValue = onedayDataArrSleep[2];
        Logger.t(TAG).i("get ave");
        // Breath break and sleep map straight to text through their own limits. The others go
        // through a state code and getStateStr.
        mStateBreathBreakTv.setText(getBreathBreakState(mBreathBreakValue));
        mStateSpo2hTv.setText(getStateStr(getSpo2hState(mSpo2hValue)));
        mStateBreathlvTv.setText(getStateStr(getBreathlvState(mBreathlvValue)));
        mStateLowspTv.setText(getStateStr(getLowSpo2h(mLowspValue)));
        mStateHeartTv.setText(getStateStr(getHeartState(mHeartValue)));
        mStateSleepTv.setText(getSleepState(mSleepValue));
        // The Handler is bound to the main looper because onNext runs there. The runnable reads
        // the value fields when it fires, so a load that lands within the 200 ms shows its newer
        // values.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRoundObject();
            }
        }, 200);
    }


    private void updateRoundObject() {
        // Same gauges as updateListNullView, but with the loaded values and drawTop true. The
        // spo2h gauge again gets a "%" suffix.
        Logger.t(TAG).i("mBreathBreakValue：" + mBreathBreakValue);
        RoundObject roundObjectBreath = new RoundObject(mBreathBreakValue, MIN_BREATHBREAK, MAX_BREATHBREAK,
                mSingsBreathBreak,
                mRoundbgColor, mStartColorBreath, mEndColorBreath, mTopTextColorBreath);
        mRoundRectViewBreath.setDrawTop(true);
        mRoundRectViewBreath.setRoundObject(roundObjectBreath);
        RoundObject roundObjectSpo2h = new RoundObject(mSpo2hValue, MIN_SPO2HS, MAX_SPO2HS,
                mSingsSpo2h, mRoundbgColor, mStartColorSpo2h, mEndColorSpo2h, mTopTextColorSpo2h);
        roundObjectSpo2h.setSpecailStr("%");
        mRoundRectViewSpo2h.setDrawTop(true);
        mRoundRectViewSpo2h.setRoundObject(roundObjectSpo2h);
        RoundObject roundObjectBreathlv = new RoundObject(mBreathlvValue, MIN_BREATHLVS, MAX_BREATHLVS,
                mSingsBreathlv,
                mRoundbgColor, mStartColorBreathlv, mEndColorBreathlv, mTopTextColorBreathlv);
        mRoundRectViewBreathlv.setDrawTop(true);
        mRoundRectViewBreathlv.setRoundObject(roundObjectBreathlv);
        RoundObject roundObjectLowsp = new RoundObject(mLowspValue, MIN_LOWSPS, MAX_LOWSPS,
                mSingsLowsp,
                mRoundbgColor, mStartColorLowsp, mEndColorLowsp, mTopTextColorLowsp);
        mRoundRectViewLowsp.setDrawTop(true);
        mRoundRectViewLowsp.setRoundObject(roundObjectLowsp);
        RoundObject roundObjectHeart = new RoundObject(mHeartValue, MIN_HEARTS, MAX_HEARTS,
                mSingsHeart,
                mRoundbgColor, mStartColorHeart, mEndColorHeart, mTopTextColorHeart);
        mRoundRectViewHeart.setDrawTop(true);
        mRoundRectViewHeart.setRoundObject(roundObjectHeart);
        RoundObject roundObjectSleep = new RoundObject(mSleepValue, MIN_SLEEPS, MAX_SLEEPS,
                mSingsSleep,
                mRoundbgColor, mStartColorSleep, mEndColorSleep, mTopTextColorSleep);
        mRoundRectViewSleep.setDrawTop(true);
        mRoundRectViewSleep.setRoundObject(roundObjectSleep);
    }

    private String getBreathBreakState(int breathbreakCount) {
        // Seven or fewer non-zero breath-break buckets count as normal. For example, 8 gives high.
        if (breathbreakCount <= 7) {
            return stateNormal;
        }
        return stateHigh;
    }

    private String getSleepState(int sleepCount) {
        // 20 or below is normal. For example, 21 gives high, matching the gauge mark at 20.
        if (sleepCount <= 20) {
            return stateNormal;
        }
        return stateHigh;
    }


    private int getBreathBreakCount() {
        // Counts ten-minute buckets with a non-zero breath-break value, not the sum of the values.
        // For example, [2, 0, 5] gives 2. A null or empty series gives 0.
        int count = 0;
        List<Map<String, Float>> beathBreakList = spo2hOriginUtil.getTenMinuteData(TYPE_BEATH_BREAK);
        if (beathBreakList == null || beathBreakList.isEmpty()) {
            count = 0;
        } else {
            int listSize = beathBreakList.size();
            List<Map<String, Float>> tempList = getTempList(beathBreakList, listSize);
            int tempSize = tempList.size();
            count = tempSize;
        }
        return count;
    }

    private String getStateStr(int state) {
        // This local shadows the stateLow field, which is why the low case reads this.stateLow.
        // Unknown codes fall back to the normal text.
        String stateLow;
        switch (state) {
            case low:
                stateLow = this.stateLow;
                break;
            case normal:
                stateLow = stateNormal;
                break;
            case high:
                stateLow = stateHigh;
                break;
            default:
                stateLow = stateNormal;
                break;
        }
        return stateLow;
    }

    private int getSpo2hState(int value) {
        // Only low or normal; a value of 95 or more, including above 99, is normal.
        if (value < SPO2H_VALUE_LEFT) {
            return low;
        }
        return normal;
    }

    private int getBreathlvState(int value) {
        // Only low or normal. For example, 17 is low and 30 is normal.
        if (value < BREATHLV_VALUE_LEFT) {
            return low;
        }
        return normal;
    }

    private int getLowSpo2h(int value) {
        // Strictly above 20 is high, so exactly 20 is normal.
        if (value > LOW_SPO2H_VALUE_STAND) {
            return high;
        }
        return normal;
    }

    private int getHeartState(int value) {
        // Strictly above 40 is high, so exactly 40 is normal. No low case exists.
        if (value > HEART_VALUE_RIGHT) {
            return high;
        }
        return normal;
    }

    private int getRateV(int value) {
        if (value > LOW_RATEV_VALUE_STAND) {
            return high;
        }
        return normal;
    }

    private void registerBroadcaseter() {
        // Registered once in initData and removed in onDestroy, so status updates arrive for the
        // whole lifetime of the activity, including while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLowRemainBroadcast, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_device_data_start");
        intentFilter.addAction("bbc_disconnected_device_success");
        intentFilter.addAction("bbc_connecting_device_success");
        intentFilter.addAction("spo2h_breath_break_remind_oprate");
        intentFilter.addAction("person_watch_setting_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLowRemainBroadcast);
    }

    private final BroadcastReceiver mLowRemainBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread. Every branch touches views directly.
            String action = intent.getAction();
            if (action.equals("spo2h_breath_break_remind_oprate")) {
                // The payload is decoded by Spo2hBreathBreakRemainHandler. An open status of 1
                // shows the open text; any other value shows closed.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                BreathBreakRemindBean remindBean = new Spo2hBreathBreakRemainHandler(mContext)
                        .handler(data);
                Logger.t(TAG).i("读取到SPO2H_BREATH_BREAK_REMIND_OPRATE:" + remindBean.getOpenStatus());
                mRemindStatus.setText(remindBean.getOpenStatus() == 1 ? mOpen : mClose);
            } else if (action.equals("person_watch_setting_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // The length check keeps index 10 in range. That byte shows as open only when it
                // equals 1.
                if (data.length > 10) {
                    mRemindStatus.setText(data[10] == 1 ? mOpen : mClose);
                }
            } else if (action.equals("read_device_data_start")) {
                Logger.t(TAG).i("读取到标志位");
                // Flags may have changed after a device read, so visibility and remind type are
                // recomputed.
                setRemindView();//读写提醒按钮
            } else if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                // The disconnect text is shown only if the persisted flag already reads false.
                if (!isConnected()) mRemindStatus.setText(unDisconnect);
            } else if (action.equals("bbc_connecting_device_success")) {
                // setRemindView already sends a status read. A second read is sent 1000 ms after
                // the connect broadcast.
                setRemindView();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendWatchReadToggle();
                    }
                }, 1000);
            }
        }
    };

    private void sendWatchReadToggle() {
        // Type 4 reads through Spo2hBreathBreakRemainHandler and type 1 broadcasts
        // BleProfile.READ_B8. Types 0 and -1 send nothing, so mRemindStatus keeps its text.
        if (remindType == remindBreathType) {
            new Spo2hBreathBreakRemainHandler(mContext).readSBBR();
        } else if (remindType == remindLowSpo2hType) {
            sendContentToWatch(BleProfile.READ_B8);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcaseter in initData.
        unregisterBroadcaseter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so that the chart or scroll view still processes every event itself; this
        // method only adjusts interception and enabled state.
        switch (v.getId()) {
            case R.id.ananly_scroll_view:
                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
                break;
        }
        return false;
    }

    private void handleTouchChart(MotionEvent event) {
        // While a chart is touched, the scroll view may not intercept. Once the finger has moved
        // more than SCROOL_Y from the down point, interception is allowed again and the charts are
        // disabled. For example, a move from y=400 to y=560 is 160 > 150, so the gesture is handed
        // off. getAction is not masked, so pointer-down and pointer-up of a second finger fall to
        // default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollview.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                scrollview.requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollview.requestDisallowInterceptTouchEvent(true);
                if (Math.abs(event.getY() - mLastDownY) > SCROOL_Y) {
                    scrollview.requestDisallowInterceptTouchEvent
                            (false);
                    setChartViewEnable(false);
                }
                break;
            default:
                scrollview.requestDisallowInterceptTouchEvent(true);
                break;
        }
    }

    private void handleTouchScroll(MotionEvent event) {
        // Charts disabled by a handed-off drag are re-enabled when the finger lifts from the
        // scroll view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    private void setChartViewEnable(boolean flag) {
        // Toggles the six charts listed here together.
        mChartViewSpo2h.setEnabled(flag);
        mChartViewHeart.setEnabled(flag);
        mChartViewSleep.setEnabled(flag);
        mChartViewRateVariation.setEnabled(flag);
        mChartViewBreath.setEnabled(flag);
        mChartViewLowspo2h.setEnabled(flag);
    }

    public void updateOsahs() {
        // The value from getIsHypoxia is clamped to a level from 0 to 3 and highlighted.
        int isHypoxia = spo2hOriginUtil.getIsHypoxia();
        int level = getOsashsTv(isHypoxia);
        setOsahsLevel(level);
    }

    /**
     * 设置SAHS的值
     *
     * @param level
     */
    private void setOsahsLevel(int level) {
        // Index order is normal, light, moderate, severe, which matches getOsashsTv's levels 0–3.
        // The matching label gets mColorThere and the rest get mColorFour, so -1 or anything above
        // 3 greys all four.
        List<TextView> allTextView = new ArrayList<>();
        allTextView.add(mTvMormal);
        allTextView.add(mTvLight);
        allTextView.add(mTvModer);
        allTextView.add(mTvServer);
        for (int i = 0; i < allTextView.size(); i++) {
            if (i == level) {
                allTextView.get(i).setTextColor(mColorThere);
            } else {
                allTextView.get(i).setTextColor(mColorFour);
            }
        }
    }

    public int getOsashsTv(int vlaue) {
        // For example, 5 gives 3 and -2 gives 0.
        int osahsLevel = 0;
        if (vlaue >= 3) {//三个以上属于重度
            osahsLevel = 3;
        } else if (vlaue >= 2) {//二个以上属于中度
            osahsLevel = 2;
        } else if (vlaue >= 1) {//一个以上属于轻度
            osahsLevel = 1;
        } else {
            osahsLevel = 0;
        }
        return osahsLevel;
    }

    private void setSpanListTv() {
        // Titles of the list rows. Each is built by setSpan with its unit or kind in a smaller
        // hinted suffix.
        mOSAHSTitile.setText("OSAHS(" + mStrResult + ")");
        setSpan(mBreakTitile, mStrBreathBreak, mStrCount);
        setSpan(mOxygenTitile, mStrOxygen, mStrAve);
        setSpan(mBreathTitile, mStrBreath, mStrAve);
        setSpan(mSpo2hTitile, mStrSpo2h, mStrAve);
        setSpan(mHeartTitile, mStrHeart, mStrAve);
        setSpan(mHeartTitile, mStrHeart, mStrAve);
        setSpan(mSleepTitile, mStrSleep, mStrAve);
    }

    private void setSpan(TextView tv, String frontStr, String backStr) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append(frontStr);
        // start is the length after the front part. For example, "Heart" plus " (Average)" spans 5
        // to 15, and that whole suffix gets colorHint and 0.6 size. EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge unstyled.
        int start = longDescription.length();
        longDescription.append(" (" + backStr + ")");
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(colorHint);
        longDescription.setSpan(foreSpan, start, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan largeSizeText = new RelativeSizeSpan(0.6f);
        longDescription.setSpan(largeSizeText, start, longDescription
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }


    /**
     * Time of the last share click that was accepted. It starts at 0, so the first click always
     * passes.
     */
    private long mPressedTime = 0;

    @OnClick(R.id.imag_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // 2000 ms debounce. For example, clicks at t and t+1500 open one share, and a click at
        // t+2100 opens another. The time is stored only when a click is accepted.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }

    }

    /**
     * The report image is combined from the header and the full scroll content and saved on a
     * separate thread. The share sheet is then opened with the same file path. Errors while
     * building or saving the image are only printed.
     */
    private void showShareView() {
        // Both views are captured here, before the worker thread starts, while still on the main
        // thread. If either capture throws, its bitmap stays null and is passed on as is.
        Bitmap head = null;
        Bitmap scrol = null;
        try {
            head = BaseUtil.getViewBitmap(headLayout);
            scrol = BaseUtil.getNetScrollViewBitMap(scrollview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final copies let the anonymous Runnable capture values that were assigned inside the try
        // block.
        final Bitmap headBitmap = head;
        final Bitmap scrolBitmap = scrol;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext,SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The share sheet is built on the UI thread, and it is opened whether or not
                // combining and saving succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化ShareSDK
                        ShareSDK.initSDK(mContext);
                        //创建OnekeyShare实例
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        //设置分享的图片路径
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        // 启动分享GUI
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }
}
