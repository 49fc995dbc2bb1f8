/*
 * Shows one day's sleep history from the band. It loads that date's stored sleep blocks from the
 * local database and joins chained blocks into whole sleeps. One merged sleep at a time fills the
 * chart, durations, percentages, star rating, status labels and comparison arrows. The day arrows
 * and the calendar popup change the date and reload through getSleepView. The bottom arrows step
 * through the day's sleeps using the shared megerSleeplist, currentSleepPosition and sleepBean,
 * and glossary taps send the same derived values to a detail screen. The share button renders the
 * screen to one image off the UI thread and then opens a share dialog, while onTouch decides
 * whether a drag goes to the chart or the scroll view.
 */
package com.velrivia.hband.activity.history;

import com.evmero.hband.activity.history.EcgGloassaryActivity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.config.SputilVari;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.CalendarPopView;
import com.velrivia.hband.view.PrecisionSleepView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnTouchListener so that one onTouch method receives events from both the chart
 * and the scroll view, telling them apart by view id.
 */
public class SleepV1HistroyActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = SleepV1HistroyActivity.class.getSimpleName();
    private Context mContext = this;
    /**
     * Time in milliseconds of the last share that was actually started; a share tap within 2000 ms
     * of it is ignored.
     */
    private long mPressedTime = 0;
    /**
     * Raw screen Y of the last ACTION_DOWN on the chart, the reference point for measuring
     * vertical finger travel.
     */
    private float mLastDownY = 0;
    /**
     * Vertical travel in raw pixels beyond which a drag that began on the chart is handed back to
     * the scroll view.
     */
    public float SCROOL_Y = 500f;
    @BindView(R.id.history_sleepv1_layout)
    LinearLayout rootview;
    @BindView(R.id.linear_head_sleep)
    LinearLayout headLayout;
    @BindView(R.id.history_sleepv1_sleepview)//睡眠图
            PrecisionSleepView sleepCustomView;
    @BindView(R.id.sleepv1_netscroll)//布局滚动
            NestedScrollView nestedScrollView;
    @BindColor(R.color.sleep_enable_white)
    int enableWhite;
    @BindColor(R.color.sleep_unenable_gray)
    int unenableGray;
    @BindView(R.id.sleep_right_1)//右侧状态输入
            TextView mSleepTv1;
    @BindView(R.id.sleep_right_2)
    TextView mSleepTv2;
    @BindView(R.id.sleep_right_3)
    TextView mSleepTv3;
    @BindView(R.id.sleep_right_4)
    TextView mSleepTv4;
    @BindView(R.id.sleep_right_5)
    TextView mSleepTv5;
    @BindView(R.id.sleep_right_6)
    TextView mSleepTv6;
    //左右切换时间条
    @BindView(R.id.sleepv1_bottom_left)//左箭头
            TextView mSleepBottomLeft;
    @BindView(R.id.sleepv1_bottom_time)//睡眠时间
            RelativeLayout mSleepBottomTime;
    @BindView(R.id.sleepv1_bottom_right)//右箭头
            TextView mSleepBottomRight;
    final int DURATION_ANI_SLEEP = 500;
    //属性动画
    ObjectAnimator sleepObjectAnima;//整体绘图
    @BindString(R.string.head_title_history_sleep) //头标题
            String mStrHeadTitle;
    @BindView(R.id.history_sleepv1_date)//日期
            TextView mDateTv;
    @BindView(R.id.history_sleepv1_ratingbar)//睡眠质量
            RatingBar mRatingbar;
    @BindView(R.id.history_sleepv1_awketime)
    TextView mAwakeTv;//醒来次数
    @BindView(R.id.history_sleepv1_deeptime)//深睡
            TextView mDeepTv;
    @BindView(R.id.history_sleepv1_lighttime)//浅睡
            TextView mLightTv;
    @BindView(R.id.history_sleepv1_quickeye)//快速眼动
            TextView mEyeMoveTv;
    @BindView(R.id.history_sleepv1_wakeduring)//清醒时间
            TextView mWakeDurTv;
    @BindView(R.id.histoy_sleepv1_insinu)
    TextView mInsinuTv;
    @BindView(R.id.history_sleepv1_duration)//总睡眠
            TextView mDuartionTv;
    @BindView(R.id.history_sleepv1_downanduptime)//上下床时间
            TextView mDownandUpTv;
    @BindView(R.id.history_sleepv1_sleepefficiency)//睡眠效率
            TextView mSleepEfficTv;
    @BindView(R.id.history_sleepv1_fallAsleep)//入睡
            TextView mFallSleepTv;
    //百分比
    @BindView(R.id.sleepv1_precent_insinu)
    TextView mPrecentInsinu;
    @BindView(R.id.sleepv1_precent_wakeduring)
    TextView mPrecentWake;
    @BindView(R.id.sleepv1_precent_eyemove)
    TextView mPrecentEyemove;
    @BindView(R.id.sleepv1_precent_light)
    TextView mPrecentLight;
    @BindView(R.id.sleepv1_precent_deep)
    TextView mPrecentDeep;
    @BindView(R.id.sleep_top_left)//日期减少
            ImageView mDayLeftImg;
    @BindView(R.id.sleep_top_right)//日期增加
            ImageView mDayRightImg;
    //比较箭头
    @BindView(R.id.setting_list_arrow_fallasleep_1)
    ImageView mFallSleepArrow;
    @BindView(R.id.setting_list_efficiency_ahight)
    ImageView mSleepEffectArrow;
    @BindView(R.id.setting_list_awake_ahight)
    ImageView mWakeCountArrow;
    @BindString(R.string.analysis_list_time)
    String mListTime;

    @BindString(R.string.ai_awake_more_comment)
    String mStrAwakeMore;
    @BindString(R.string.ai_deepsleep_low_comment)
    String mStrDeepsleepLow;
    @BindString(R.string.ai_getuptosleep_difficult_comment)
    String mStrGetuptosleepDifficult;
    @BindString(R.string.ai_sleep_difficult_comment)
    String mStrSleepDifficult;
    @BindString(R.string.ai_sleep_duration_long_comment)
    String mStrSleepDurationLong;
    @BindString(R.string.ai_sleep_duration_short_comment)
    String mStrSleepDurationShort;
    @BindString(R.string.ai_sleep_keep_comment)
    String mStrSleepKeep;
    @BindString(R.string.ai_sleep_late_comment)
    String mStrSleepLate;
    @BindString(R.string.ai_minute)
    String mAiMinute;
    @BindString(R.string.heartdetect_rate_low)
    String mStrLow;
    @BindString(R.string.heartdetect_rate_hight)
    String mStrHigh;
    @BindString(R.string.alalysis_state_normal)
    String mStrNormal;
    @BindString(R.string.alalysis_state_error)
    String mStrError;
    @BindString(R.string.history_sleep_state)
    String mStrState;//状态
    @BindString(R.string.history_sleep_state_five_perfer)
    String mStrStatefivePerfer;//完美
    @BindString(R.string.history_sleep_state_four_verygood)
    String mStrStatefourVerygood;//非常好
    @BindString(R.string.history_sleep_state_three_good)
    String mStrStateThreeGood;//良好
    @BindString(R.string.history_sleep_state_two_normal)
    String mStrStateTwoNormal;//一般
    @BindString(R.string.history_sleep_state_one_bad)
    String mStrStateOneBad;//极差
    @BindString(R.string.history_sleep_state_null)
    String mStrStateNull;//状态 :
    @BindString(R.string.command_nodata)
    String mNoData;

    /**
     * The merged sleep currently on screen. It is null when the date has no data, and onGlossClick
     * then shows a no-data toast instead of opening details.
     */
    SleepInfoBean sleepBean;
    //蓝牙地址
    String mac;
    //是否绑定
    boolean isBinder;

    //悬浮窗初始化
    CalendarPopView calendarPopView;
    //基础颜色
    int sleepBackColor;
    //日期
    String date;
    /**
     * Merged sleeps of the displayed date, in the order findEndSleep finds their end blocks. The
     * list is replaced on each load and indexed by currentSleepPosition.
     */
    List<SleepInfoBean> megerSleeplist = new ArrayList<>();
    //遍历当前
    int currentSleepPosition = 0;
    //显示点底侧的分钟/分
    @BindString(R.string.ai_minute)
    String mMinute;
    //是否为24时间制
    boolean mModelIs24 = true;

    @Override
    public View initVew() {
        // Inflates with a null parent, so the view is returned unattached to the caller of
        // initVew.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_sleepv1, null);
        return view;
    }

    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        // Shows the header's right icon as the share button; taps on it are handled by onClick.
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        sleepBackColor = getResources().getColor(R.color.sleepv1_color_bg_0);
        int white = getResources().getColor(R.color.white);
        mHeadLayout.setBackgroundColor(sleepBackColor);
        dynamicAddView(mHeadLayout, "background", R.color.sleepv1_color_bg_0);
        //判定当前是否为24时制
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        //改变睡眠触摸事件
        sleepCustomView.setOnTouchListener(this);
        sleepCustomView.setNullPaintColor(white);
        // The chart and the scroll view both report to onTouch, which routes events by view id.
        nestedScrollView.setOnTouchListener(this);
        // Must run before setDefaultView, because the load that method triggers ends in
        // setSleepMultView, which starts this animator.
        setPropertyAnimation();
        setDefaultView();
        // Runs after setDefaultView because the popup is built with the date that method reads
        // from the intent.
        initCalendar();
    }

    /**
     * 配置静态默认信息
     */
    private void setDefaultView() {
        // The launching intent must carry a "day" extra in the same format that DateUtil.getToday
        // returns. The value is dereferenced and compared with today right away.
        date = getIntent().getStringExtra("day");
        // Today has no later day, so the forward arrow starts disabled and grey.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        // Both bottom arrows start disabled; changeView enables the back arrow only when the day
        // has more than one sleep.
        mSleepBottomLeft.setTextColor(unenableGray);
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setTextColor(unenableGray);
        mSleepBottomRight.setClickable(false);
        mDateTv.setText(date);
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        getSleepView(date);
    }

    /**
     * 配置属性动画
     */
    private void setPropertyAnimation() {
        // Animates the chart's sleepProgress property from 0 to 1 over 500 ms. ObjectAnimator
        // finds the setter on PrecisionSleepView by this property name, so renaming the setter
        // there stops the animation.
        sleepObjectAnima = ObjectAnimator.ofFloat(sleepCustomView, "sleepProgress", 0, 1).setDuration(500);
        // Accelerating interpolation makes the drawing start slowly and speed up toward its end.
        sleepObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    private void initCalendar() {
        // The callback receives the date picked in the popup; an empty value leaves the screen
        // unchanged.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String tmpDate) {
                if (!TextUtils.isEmpty(tmpDate)) {
                    date = tmpDate;
                    // As with the day arrows, the bottom arrows are reset before the new day loads.
                    mSleepBottomLeft.setTextColor(unenableGray);
                    mSleepBottomLeft.setClickable(false);
                    mSleepBottomRight.setTextColor(unenableGray);
                    mSleepBottomRight.setClickable(false);
                    // Picking today disables the forward arrow and any other date enables it, so
                    // stepping forward from a picked date still stops at today.
                    if (!tmpDate.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    mDateTv.setText(tmpDate);
                    getSleepView(tmpDate);
                }
            }
        }, CalendarPopView.DataType.SLEEP_V1);
    }

    /**
     * 日历
     */
    @OnClick(R.id.sleep_top_middle)
    public void onClickClendar() {
        // Reads the date from the shown text, so the popup opens on the day currently displayed
        // even after arrow steps.
        date = mDateTv.getText().toString();
        calendarPopView.setSelectDate(date);
        // Shows the popup only when it is not already visible, so repeated taps do not stack it.
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 左箭头
     */
    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        // Resets the sleep index and disables both bottom arrows before the new day loads;
        // changeView then selects the new day's last sleep.
        currentSleepPosition = 0;
        mSleepBottomLeft.setTextColor(unenableGray);
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setTextColor(unenableGray);
        mSleepBottomRight.setClickable(false);
        date = mDateTv.getText().toString();
        // DateUtil.getOffsetDate moves the shown date back one day. The result is also stored in
        // the date field, which the calendar uses.
        date = DateUtil.getOffsetDate(date, -1);
        // A past day is never today, so the forward arrow is re-enabled if it was disabled.
        if (!(mDayRightImg.isEnabled())) {

            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getSleepView(date);//获取睡眠信息
    }

    /**
     * 右箭头
     */
    @OnClick(R.id.sleep_top_right)
    public void onClickRight() {
        currentSleepPosition = 0;
        mSleepBottomLeft.setTextColor(unenableGray);
        mSleepBottomLeft.setClickable(false);
        mSleepBottomRight.setTextColor(unenableGray);
        mSleepBottomRight.setClickable(false);
        date = mDateTv.getText().toString();
        date = DateUtil.getOffsetDate(date, 1);
        // Reaching today disables the forward arrow, which keeps onClickRight from stepping past
        // today.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mDateTv.setText(date);
        getSleepView(date);//获取睡眠信息
    }

    /**
     * Step.1 获取睡眠信息
     *
     * @param date
     */
    private void getSleepView(String date) {
        Logger.t(TAG).i("mDate: " + date);
        // The list is emptied before loading. If merging or drawing throws, the exception is
        // printed and the day is shown as one without sleep.
        if (!megerSleeplist.isEmpty()) {
            megerSleeplist.clear();
        }
        // Loads the raw blocks stored for this date. Several blocks can be pieces of one sleep,
        // linked by their next and laster flags and matching times.
        List<SleepInfoBean> sleeplistBlock = SqlHelperUtil.getInstance(mContext).getSleepV1List(date);
        try {
            megerSleeplist = getMergeSleepList(sleeplistBlock);
            changeView(megerSleeplist);
        } catch (Exception e) {
            e.printStackTrace();
            megerSleeplist.clear();
            changeView(megerSleeplist);
        }
    }

    /**
     * 将所有sleepblock合并形成 sleepinfo
     *
     * @param sleeplistBlock 所有点数据
     * @see SqlHelperUtil#getSleepV1List(String) 该是数据数据片段
     */
    private List<SleepInfoBean> getMergeSleepList(List<SleepInfoBean> sleeplistBlock) {
        List<SleepInfoBean> showSleepList = new ArrayList<>();
        // A block whose next flag is not 1 ends a chain, so each such block yields exactly one
        // entry in the result.
        List<SleepInfoBean> endSleepList = findEndSleep(sleeplistBlock);
        if (!endSleepList.isEmpty()) {
            for (SleepInfoBean endSleep : endSleepList) {
                // A laster flag other than 1 means nothing comes before this block, so it is added
                // as it is, without copying.
                if (endSleep.getLaster() != 1) {//self sleep is single
                    Log.i(TAG, " getMergeSleepList: singleSleep=" + endSleep.getSleepTime().getColckAndSecond() + "-" + endSleep.getWakeTime().getColckAndSecond());
                    showSleepList.add(endSleep);
                } else {
                    Log.i(TAG, " getMergeSleepList: before merge=" + endSleep.getSleepTime().getColckAndSecond() + "-" + endSleep.getWakeTime().getColckAndSecond());
                    // Walks backwards through the chain. The predecessor is the block whose wake
                    // time equals the current start time.
                    TimeBean sleepTime = endSleep.getSleepTime();
                    SleepInfoBean lastSleep;
                    while (true) {
                        lastSleep = findBeforeSleep(sleeplistBlock, sleepTime);
                        // No predecessor was found, so the chain stops here and the merge built so
                        // far is added as a copy.
                        if (lastSleep == null) {
                            showSleepList.add(copySleepBean(endSleep));
                            break;
                        }
                        String sleepLine0 = lastSleep.getSleepLine();
                        String sleepLine1 = endSleep.getSleepLine();
                        // Merging changes only the start time and the sleep line. All other
                        // values, durations included, stay those of the end block. For example,
                        // blocks 23:00-02:00 and 02:00-07:00 become one sleep from 23:00 to 07:00
                        // with the earlier line placed first.
                        endSleep.setSleepTime(lastSleep.getSleepTime());
                        // endSleep is changed in place inside sleeplistBlock, and the bean added
                        // to the result is a new one built by copySleepBean.
                        endSleep.setSleepLine(sleepLine0 + sleepLine1);
                        // A predecessor whose laster flag is not 1 is the start of the chain, so
                        // merging ends after it.
                        if (lastSleep.getLaster() != 1) {
                            Log.i(TAG, " getMergeSleepList: after merge=" + endSleep.getSleepTime().getColckAndSecond() + "-" + endSleep.getWakeTime().getColckAndSecond() + ",SIBFlag=" + endSleep.getSIBFlag());
                            showSleepList.add(copySleepBean(endSleep));
                            break;
                        }
                        // Otherwise the search continues from the predecessor's start time.
                        sleepTime = lastSleep.getSleepTime();
                    }
                }
            }
        }
        return showSleepList;
    }

    /**
     * Returns the first block in list order whose wake time matches sleepTime down to the second,
     * or null when no block matches.
     */
    private SleepInfoBean findBeforeSleep(List<SleepInfoBean> sleeplistBlock, TimeBean sleepTime) {
        for (SleepInfoBean bean : sleeplistBlock) {
            TimeBean wakeTime = bean.getWakeTime();
            if (sameTime(sleepTime, wakeTime)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Compares the two times by their getDateAndClockAndSecondForDb strings, so date, clock and
     * second must all be equal. Every call is logged.
     */
    private boolean sameTime(TimeBean wakeTime, TimeBean sleepTime) {
        Logger.t(TAG).i("sameTime: " + wakeTime.getDateAndClockAndSecondForDb() + "," + sleepTime.getDateAndClockAndSecondForDb());
        return wakeTime.getDateAndClockAndSecondForDb().equals(sleepTime.getDateAndClockAndSecondForDb());
    }

    /**
     * Keeps the input order. An empty input gives an empty list, which makes getMergeSleepList
     * return an empty list too.
     */
    private List<SleepInfoBean> findEndSleep(List<SleepInfoBean> sleeplistBlock) {
        List<SleepInfoBean> sleepInfoList = new ArrayList<>();
        for (SleepInfoBean sleepInfoBean : sleeplistBlock) {
            if (sleepInfoBean.getNext() != 1) {
                sleepInfoList.add(sleepInfoBean);
            }
        }
        return sleepInfoList;
    }


    /**
     * Step1.2 更换多时间点上下时间
     */
    @OnClick({R.id.sleepv1_bottom_left, R.id.sleepv1_bottom_right})
    public void onClickSleepView(View view) {
        int id = view.getId();
        // Index bounds follow from the arrow states: the back arrow is turned off on reaching 0
        // and the forward arrow on reaching the last index. For example, with 3 sleeps changeView
        // starts at index 2; two back taps reach 0 and grey the back arrow, and each back tap
        // re-enables the forward arrow.
        if (megerSleeplist != null) {
            int allSleepCount = megerSleeplist.size();
            switch (id) {
                case R.id.sleepv1_bottom_left://前一个点
                    mSleepBottomRight.setTextColor(enableWhite);
                    mSleepBottomRight.setClickable(true);
                    currentSleepPosition--;
                    sleepBean = megerSleeplist.get(currentSleepPosition);
                    setSleepMultView(sleepBean);
                    if (currentSleepPosition == 0) {
                        mSleepBottomLeft.setTextColor(unenableGray);
                        mSleepBottomLeft.setClickable(false);
                    }
                    break;
                case R.id.sleepv1_bottom_right:
                    mSleepBottomLeft.setTextColor(enableWhite);
                    mSleepBottomLeft.setClickable(true);

                    currentSleepPosition++;
                    sleepBean = megerSleeplist.get(currentSleepPosition);
                    setSleepMultView(sleepBean);
                    if (currentSleepPosition == allSleepCount - 1) {
                        mSleepBottomRight.setTextColor(unenableGray);
                        mSleepBottomRight.setClickable(false);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void changeView(List<SleepInfoBean> sleeplist) {
        // For no data, placeholders are shown, sleepBean is cleared and the bottom switcher is
        // hidden.
        if (sleeplist == null || sleeplist.isEmpty()) {
            setNullview();
            sleepBean = null;
            mSleepBottomTime.setVisibility(View.INVISIBLE);
        } else {//多时间点显示
            mSleepBottomTime.setVisibility(View.VISIBLE);
            if (sleeplist.size() > 1) {
                mSleepBottomLeft.setTextColor(enableWhite);
                mSleepBottomLeft.setClickable(true);
            }
            // The last merged sleep is shown first. The forward arrow stays disabled as the
            // callers left it, and the back arrow is enabled only when there are two or more
            // sleeps.
            currentSleepPosition = sleeplist.size() - 1;
            sleepBean = sleeplist.get(currentSleepPosition);
            setSleepMultView(sleepBean);
        }
    }

    /**
     * Resets every value text, percentage, chart line, rating and arrow to the empty-day state.
     * All six status labels read normal.
     */
    private void setNullview() {//置空
        mDownandUpTv.setText("00:00-00:00");
        mDuartionTv.setText("0h0m");
        mAwakeTv.setText("0");
        mDeepTv.setText("0h0m");
        mLightTv.setText("0h0m");
        mEyeMoveTv.setText("0h0m");
        mWakeDurTv.setText("0h0m");
        mInsinuTv.setText("0h0m");

        mPrecentWake.setText("0%");
        mPrecentInsinu.setText("0%");
        mPrecentEyemove.setText("0%");
        mPrecentLight.setText("0%");
        mPrecentDeep.setText("0%");


        mSleepEfficTv.setText("--");
        mFallSleepTv.setText("--");
        mAwakeTv.setText("--");
        sleepCustomView.setSleepLine("");
        mRatingbar.setRating(0);
        mWakeCountArrow.setVisibility(View.GONE);
        mSleepEffectArrow.setVisibility(View.GONE);
        mFallSleepArrow.setVisibility(View.GONE);
        mSleepTv1.setText(mStrNormal);
        mSleepTv2.setText(mStrNormal);
        mSleepTv3.setText(mStrNormal);
        mSleepTv4.setText(mStrNormal);
        mSleepTv5.setText(mStrNormal);
        mSleepTv6.setText(mStrNormal);
    }

    /**
     * Step.2 放置睡眠信息到界面
     *
     * @param sleepBean 当前首要睡眠数据
     */
    private void setSleepMultView(SleepInfoBean sleepBean) {
        TimeBean downTime = sleepBean.getSleepTime();
        TimeBean upTime = sleepBean.getWakeTime();
        int wakecount = sleepBean.getGetUpTimes();
        int deeptime = sleepBean.getDeepDuration();
        int lighttime = sleepBean.getLightDuration();
        int allSleeptime = sleepBean.getSleepDuration();

        int level = sleepBean.getSleepQuality() + 1;//睡眠质量
        int sleepEfficiencyScore = sleepBean.getGetUpToDeepAve();//睡眠效率浮动
        int fallAsleepScore = sleepBean.getFirstDeepDuration();//入睡浮动
        int otherDuration = sleepBean.getOtherDuration();
        int getUpDuration = sleepBean.getGetUpDuration();
        // The insomnia row always shows zero time and 0% on this screen.
        mInsinuTv.setText(translate(0));
        mPrecentInsinu.setText("0%");
        // Each percentage is a phase duration divided by the total sleep duration, computed
        // through getPerscent.
        mPrecentWake.setText(getPerscent(getUpDuration, allSleeptime) + "%");
        mPrecentEyemove.setText(getPerscent(otherDuration, allSleeptime) + "%");
        mPrecentLight.setText(getPerscent(lighttime, allSleeptime) + "%");
        mPrecentDeep.setText(getPerscent(deeptime, allSleeptime) + "%");
        StringBuffer sleepLine = new StringBuffer();
        sleepLine.append(sleepBean.getSleepLine());//真实睡眠曲线
        if (mModelIs24) {
            mDownandUpTv.setText(downTime.getColck() + "-" + upTime.getColck());//上下床时间
        } else {
            mDownandUpTv.setText(downTime.getColck12() + "-" + upTime.getColck12());//上下床时间
        }
        mEyeMoveTv.setText("" + translate(otherDuration));
        mWakeDurTv.setText("" + translate(getUpDuration));
        // These three values are shown with their units and also drive the three comparison arrows
        // set at the end of this method.
        mSleepEfficTv.setText(sleepEfficiencyScore + mMinute);
        mFallSleepTv.setText(fallAsleepScore + mMinute);
        mAwakeTv.setText(wakecount + mListTime);
        mDeepTv.setText(translate(deeptime));
        mLightTv.setText(translate(lighttime));
        mDuartionTv.setText(translate(allSleeptime));


        // Status labels use the same type codes as onGlossClick. Type -1 gets total minutes, types
        // -2, -4, -5 and -6 get percentages of total sleep, and -3 gets a fixed 0.
        mSleepTv1.setText(getState(-1, allSleeptime));
        mSleepTv2.setText(getState(-2, getPerscent(sleepBean.getGetUpDuration(), allSleeptime)));
        mSleepTv3.setText(getState(-3, 0));
        mSleepTv4.setText(getState(-4, getPerscent(sleepBean.getOtherDuration(), allSleeptime)));
        mSleepTv5.setText(getState(-5, getPerscent(sleepBean.getLightDuration(), allSleeptime)));
        mSleepTv6.setText(getState(-6, getPerscent(sleepBean.getDeepDuration(), allSleeptime)));

        String sleepLine1 = sleepLine.toString();
        // The chart receives the sleep line, the start time from getHMValue and the 12/24-hour
        // choice.
        sleepCustomView.setSleepLine(sleepLine1, downTime.getHMValue(), mModelIs24);
        // The stored quality plus one gives the star count, and results above 5 become 0. For
        // example, quality 2 shows 3 stars, and quality 5 gives 6, which is shown as 0.
        if (level > 5) level = 0;
        mRatingbar.setRating((float) level);
        // Restarts the drawing animation every time a sleep is shown, including on bottom-arrow
        // steps.
        sleepObjectAnima.start();//开始绘图动画
        setFallSleepArrow(fallAsleepScore);
        setSleepEfficArrow(sleepEfficiencyScore);
        setWakeCountArrow(wakecount);
    }

    private void setWakeCountArrow(int wakeCount) {
        // More than one wake-up shows the high arrow, zero or one hides it, and a negative count
        // shows the low arrow. For example, 3 wake-ups show the high arrow.
        if (wakeCount < 0) {
            mWakeCountArrow.setVisibility(View.VISIBLE);
            mWakeCountArrow.setImageResource(R.drawable.ecg_detail_item_low);
        } else if (wakeCount <= 1) {
            mWakeCountArrow.setVisibility(View.GONE);
        } else {
            mWakeCountArrow.setVisibility(View.VISIBLE);
            mWakeCountArrow.setImageResource(R.drawable.ecg_detail_item_high);
        }
    }

    private void setSleepEfficArrow(int SleepEffic) {
        // Values above 4 show the high arrow, 0 to 4 hide it, and negative values show the low
        // arrow. For example, 5 shows the high arrow and 4 hides it.
        if (SleepEffic < 0) {
            mSleepEffectArrow.setVisibility(View.VISIBLE);
            mSleepEffectArrow.setImageResource(R.drawable.ecg_detail_item_low);
        } else if (SleepEffic <= 4) {
            mSleepEffectArrow.setVisibility(View.GONE);
        } else {
            mSleepEffectArrow.setVisibility(View.VISIBLE);
            mSleepEffectArrow.setImageResource(R.drawable.ecg_detail_item_high);
        }
    }

    private void setFallSleepArrow(int fallAsleepScore) {
        // Values above 29 show the high arrow, 0 to 29 hide it, and negative values show the low
        // arrow. For example, 30 shows the high arrow and 29 hides it.
        if (fallAsleepScore < 0) {
            mFallSleepArrow.setVisibility(View.VISIBLE);
            mFallSleepArrow.setImageResource(R.drawable.ecg_detail_item_low);
        } else if (fallAsleepScore <= 29) {
            mFallSleepArrow.setVisibility(View.GONE);
        } else {
            mFallSleepArrow.setVisibility(View.VISIBLE);
            mFallSleepArrow.setImageResource(R.drawable.ecg_detail_item_high);
        }
    }


    private int getPerscent(int value, int sum) {
        // Rounds value/sum to a whole percent. For example, 210 of 420 gives round(50.0) = 50,
        // then 50 / 100.0 = 0.5 and 0.5 * 100 = 50. The division is done in doubles, so a zero sum
        // throws nothing, and 0 of 0 gives NaN, which Math.round turns into 0.
        double v = Math.round((double) value / (double) sum * 100) / 100.0;
        return (int) (v * 100);
    }

    /*时间转换*/
    public String translate(int time) {
        // Splits minutes into hours and remaining minutes. For example, 95 gives h = 1 and m = 35,
        // each passed through TimeBean.getTwoStr before the h and m suffixes are added.
        int h = time / 60;
        int m = (time) - (h * 60);
        String hStr = TimeBean.getTwoStr(h);
        String mStr = TimeBean.getTwoStr(m);
        return hStr + "h" + mStr + "m";
    }

    /*分享*/
    @OnClick(R.id.base_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Ignores taps less than 2000 ms after the last started share. mPressedTime moves only
        // when a share starts, so taps at 0, 1500 and 2500 ms start shares at 0 and 2500 ms.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // Both bitmaps are taken on the UI thread before the worker starts, since views must be
        // read on that thread.
        final Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
        final Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Combining and saving run off the UI thread. An IOException is printed, and
                    // the share dialog is still opened afterwards.
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // ShareSDK is initialised and the dialog shown back on the UI thread, using the
                // same fixed path the image was written to.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running chart animation so that it stops driving the view once the screen is
        // destroyed.
        if (sleepObjectAnima.isRunning()) sleepObjectAnima.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's label, TAG_UMENT, to the base class overload; onPause does the
        // same.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private static final String TAG_UMENT = "睡眠V1主界面";

    @OnClick({R.id.sleep_gloass_alltime, R.id.sleep_gloass_wake, R.id.sleep_gloass_insinu, R.id.sleep_gloass_eyemove, R.id.sleep_gloass_lightsleep,
            R.id.sleep_gloass_deepsleep, R.id.sleep_gloass_wakecount, R.id.sleep_gloass_fallsleep, R.id.sleep_gloass_sleepeffic, R.id.sleep_gloass_quality})
    public void onGlossClick(View v) {
        int id = v.getId();
        // With no sleep on screen there are no values to explain, so only a no-data toast appears.
        if (sleepBean == null) {
            Toast.makeText(mContext, mNoData, Toast.LENGTH_SHORT).show();
        } else {
            // Each case puts a type code and a value into the intent. For -1 to -6 the value
            // matches what getState received for the same row, so the detail screen sees the same
            // numbers as the status labels.
            Intent intent = new Intent(this, EcgGloassaryActivity.class);
            int type;
            int allSleeptime = sleepBean.getSleepDuration();
            switch (id) {
                // The quality entry, type 1000, also sends the text from getSleepQualityDes and
                // the raw stored quality rather than the star count.
                case R.id.sleep_gloass_quality:
                    type = 1000;
                    intent.putExtra("type", type);
                    intent.putExtra("sleepqualitydes", getSleepQualityDes(sleepBean));
                    intent.putExtra("value", sleepBean.getSleepQuality());
                    break;
                case R.id.sleep_gloass_alltime://睡眠时长
                    type = -1;
                    intent.putExtra("type", type);
                    intent.putExtra("value", allSleeptime);
                    break;
                case R.id.sleep_gloass_wake:
                    type = -2;
                    intent.putExtra("type", type);
                    intent.putExtra("value", getPerscent(sleepBean.getGetUpDuration(), allSleeptime));
                    break;
                case R.id.sleep_gloass_insinu:
                    type = -3;
                    intent.putExtra("type", type);
                    intent.putExtra("value", 0);
                    break;
                case R.id.sleep_gloass_eyemove: {
                    type = -4;
                    intent.putExtra("type", type);
                    intent.putExtra("value", getPerscent(sleepBean.getOtherDuration(), allSleeptime));
                }
                break;
                case R.id.sleep_gloass_lightsleep:
                    type = -5;
                    intent.putExtra("type", type);
                    intent.putExtra("value", getPerscent(sleepBean.getLightDuration(), allSleeptime));
                    break;
                case R.id.sleep_gloass_deepsleep:
                    type = -6;
                    intent.putExtra("type", type);
                    intent.putExtra("value", getPerscent(sleepBean.getDeepDuration(), allSleeptime));
                    break;
                case R.id.sleep_gloass_wakecount:
                    type = -13;//醒来次数
                    intent.putExtra("type", type);
                    intent.putExtra("value", sleepBean.getGetUpTimes());
                    break;
                case R.id.sleep_gloass_fallsleep:
                    type = -11;//入睡耗时
                    intent.putExtra("type", type);
                    intent.putExtra("value", sleepBean.getFirstDeepDuration());
                    break;
                case R.id.sleep_gloass_sleepeffic:
                    type = -12;
                    intent.putExtra("type", type);
                    intent.putExtra("value", sleepBean.getGetUpToDeepAve());
                    break;
            }
            startActivity(intent);
        }
    }

    private String getSleepQualityDes(SleepInfoBean sleepBean) {
        String des;
        int insomnia = sleepBean.getInsomniaTag();
        int accurateType = sleepBean.getAccurateType();
        int allSleeptime = sleepBean.getSleepDuration();
        int perscentAllSleep = getPerscent(sleepBean.getDeepDuration(), allSleeptime);
        int firstDeepDuration = sleepBean.getFirstDeepDuration();//入睡时长
        int getUpTimes = sleepBean.getGetUpTimes();//醒来次数
        int getUpToDeepAve = sleepBean.getGetUpToDeepAve();//睡眠效率
        int hour = sleepBean.getSleepTime().getHour();
        // With an insomnia tag above zero, every matching comment is joined in the order below;
        // otherwise only the first match is used. For example, a deep share of 15% with 300
        // minutes in total gives the deep-low and short-duration comments with the tag, and only
        // deep-low without it.
        if (insomnia > 0) {
            StringBuffer sb = new StringBuffer();
            if (perscentAllSleep <= 20) {
                sb.append(mStrDeepsleepLow);
            }
            // Both checks that involve accurateType apply only when accurateType is non-zero.
            if (firstDeepDuration > 30 && accurateType != 0) {
                sb.append(mStrSleepDifficult);
            }
            if (getUpTimes > 2) {
                sb.append(mStrAwakeMore);
            }
            if (getUpToDeepAve >= 5 && accurateType != 0) {
                sb.append(mStrGetuptosleepDifficult);
            }
            // A sleep start in hours 1 to 5 counts as late; hour 0 does not.
            if (hour > 0 && hour < 6) {
                sb.append(mStrSleepLate);
            }
            // Short means more than 120 and less than 360 minutes, and long means more than 600.
            // Totals of 120 or less, or from 360 to 600, add no duration comment.
            if (allSleeptime > 2 * 60 && allSleeptime < 6 * 60) {
                sb.append(mStrSleepDurationShort);
            }
            if (allSleeptime > 10 * 60) {
                sb.append(mStrSleepDurationLong);
            }
            // When nothing matched, the result is mStrSleepKeep.
            if (sb.length() == 0) sb.append(mStrSleepKeep);
            des = sb.toString();
        } else {
            if (perscentAllSleep <= 20) {
                des = mStrDeepsleepLow;
            } else if (firstDeepDuration > 30 && accurateType != 0) {
                des = mStrSleepDifficult;
            } else if (getUpTimes > 2) {
                des = mStrAwakeMore;
            } else if (getUpToDeepAve >= 5 && accurateType != 0) {
                des = mStrGetuptosleepDifficult;
            } else if (hour > 0 && hour < 6) {
                des = mStrSleepLate;
            } else if (allSleeptime > 2 * 60 && allSleeptime < 6 * 60) {
                des = mStrSleepDurationShort;
            } else if (allSleeptime > 10 * 60) {
                des = mStrSleepDurationLong;
            } else {
                des = mStrSleepKeep;
            }
        }
        return des;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            case R.id.sleepv1_netscroll:
                handleTouchScroll(event);
                break;
            case R.id.history_sleepv1_sleepview:
                handleTouchChart(event);
                break;
            default:
                break;
        }
        // Returning false leaves each view's own touch handling in place after this routing.
        return false;
    }

    private void handleTouchChart(MotionEvent event) {
        int action = event.getAction();
        // Every chart event first stops the scroll view from intercepting, so small moves stay
        // with the chart.
        nestedScrollView.requestDisallowInterceptTouchEvent(true);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float abs = Math.abs(event.getRawY() - mLastDownY);
                // After more than SCROOL_Y raw pixels of vertical travel from the down point, the
                // scroll view may intercept again and the chart is disabled. For example, a down
                // at 800 and a move to 1350 gives 550, which is above 500.
                if (abs > SCROOL_Y) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                    setCustomSleepViewEnable(false);

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
    }

    private void handleTouchScroll(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Lifting a finger on the scroll view re-enables the chart that a long vertical
                // drag disabled.
                setCustomSleepViewEnable(true);
                break;
            default:
                break;
        }
    }

    private void setCustomSleepViewEnable(boolean flag) {
        sleepCustomView.setEnabled(flag);
    }

    private String getState(int type, int value) {
        String state = "";
        switch (type) {
            case -1://睡眠时长
                // Total sleep in minutes uses two bands. Under 120, it is low below 30, normal up
                // to 60 and high above. From 120 on, it is low below 420, normal up to 540 and
                // high above. For example, 90 is high, 480 is normal and 600 is high.
                if (value < 4 * 30) {
                    if (value < 1 * 30) {
                        state = mStrLow;
                    } else if (value <= 2 * 30) {
                        state = mStrNormal;
                    } else {
                        state = mStrHigh;
                    }
                } else {
                    if (value < 7 * 60) {
                        state = mStrLow;
                    } else if (value <= 9 * 60) {
                        state = mStrNormal;
                    } else {
                        state = mStrHigh;
                    }
                }
                break;
            case -2://醒来时长
                // Values are whole percents from getPerscent: 0 or 1 is normal, 2 and above is
                // high, and only a negative value is low.
                if (value < 0) {
                    state = mStrLow;
                } else if (value <= 1) {
                    state = mStrNormal;
                } else {
                    state = mStrHigh;
                }
                break;
            case -3:
                state = mStrNormal;
                break;
            case -4://快速眼动
                // The eye-movement share is low below 10%, normal from 10% to 30% and high above.
                if (value < 10) {
                    state = mStrLow;
                } else if (value <= 30) {
                    state = mStrNormal;
                } else {
                    state = mStrHigh;
                }
                break;
            case -5:
                // The light-sleep share is normal up to 59% and high above; only a negative value
                // is low.
                if (value < 0) {
                    state = mStrLow;
                } else if (value <= 59) {
                    state = mStrNormal;
                } else {
                    state = mStrHigh;
                }
                break;
            case -6:
                // The deep-sleep share is low below 21% and normal from 21% to 100%.
                if (value < 21) {
                    state = mStrLow;
                } else if (value <= 100) {
                    state = mStrNormal;
                } else {
                    state = mStrHigh;
                }
                break;
            // Unknown type codes give an empty string.
            default:
                break;
        }
        return state;
    }

    /**
     * Copies field by field through getters and setters, so the merged list holds beans separate
     * from the loaded blocks. Only the fields listed here carry over, so a field added to
     * SleepInfoBean must also be added here to survive merging.
     */
    SleepInfoBean copySleepBean(SleepInfoBean sb) {
        SleepInfoBean sleepInfoBean = new SleepInfoBean();
        sleepInfoBean.setDate(sb.getDate());
        sleepInfoBean.setBind(sb.isBind());
        sleepInfoBean.setAccount(sb.getAccount());
        sleepInfoBean.setSleepTime(sb.getSleepTime());
        sleepInfoBean.setWakeTime(sb.getWakeTime());
        sleepInfoBean.setGetUpTimes(sb.getGetUpTimes());
        sleepInfoBean.setDeepDuration(sb.getDeepDuration());
        sleepInfoBean.setLightDuration(sb.getLightDuration());
        sleepInfoBean.setSleepDuration(sb.getSleepDuration());
        sleepInfoBean.setSleepQuality(sb.getSleepQuality());
        sleepInfoBean.setGetUpToDeepAve(sb.getGetUpToDeepAve());
        sleepInfoBean.setFirstDeepDuration(sb.getFirstDeepDuration());
        sleepInfoBean.setOtherDuration(sb.getOtherDuration());
        sleepInfoBean.setGetUpDuration(sb.getGetUpDuration());
        sleepInfoBean.setSleepLine(sb.getSleepLine());
        sleepInfoBean.setSleepTag(sb.getSleepTag());
        sleepInfoBean.setGetUpScore(sb.getGetUpScore());
        sleepInfoBean.setExitSleepMode(sb.getExitSleepMode());
        sleepInfoBean.setDeepScore(sb.getDeepScore());
        sleepInfoBean.setSleepEfficiencyScore(sb.getSleepEfficiencyScore());
        sleepInfoBean.setFallAsleepScore(sb.getFallAsleepScore());
        sleepInfoBean.setSleepTimeScore(sb.getSleepTimeScore());
        sleepInfoBean.setBluetoothAddress(sb.getBluetoothAddress());
        sleepInfoBean.setDeepAndLightMode(sb.getDeepAndLightMode());
        sleepInfoBean.setOnePointDuration(sb.getOnePointDuration());
        sleepInfoBean.setAccurateType(sb.getAccurateType());
        sleepInfoBean.setInsomniaTag(sb.getInsomniaTag());
        sleepInfoBean.setInsomniaScore(sb.getInsomniaScore());
        sleepInfoBean.setInsomniaTimes(sb.getInsomniaTimes());
        sleepInfoBean.setInsomniaLength(sb.getInsomniaLength());
        sleepInfoBean.setInsomniaDuration(sb.getInsomniaDuration());
        sleepInfoBean.setLaster(sb.getLaster());
        sleepInfoBean.setNext(sb.getNext());
        sleepInfoBean.setStartInsomniaTime(sb.getStartInsomniaTime());
        sleepInfoBean.setStopInsomniaTime(sb.getStopInsomniaTime());
        sleepInfoBean.setSleepSourceLine(sb.getSleepSourceLine());
        return sleepInfoBean;
    }
}
