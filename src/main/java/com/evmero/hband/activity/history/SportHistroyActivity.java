/*
 * Shows one day of step history as a half-hour bar chart, a per-record list and three summary
 * totals measured against the user's step, distance and calorie targets. Each date change goes
 * through getSportView, whether from the arrows, the calendar popup or the intent extra at
 * startup. getSportView loads the day's half-hour records, drops today's future slots, and fills
 * mSportDateList and the chart through setSportView. setBurnView then fills the totals and the
 * status line. sportType picks which metric the list and status line show. The share button
 * captures the visible views, writes a combined image off the main thread and then opens the share
 * dialog.
 */
package com.evmero.hband.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.HistorySportBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportUtil;
import com.evmero.hband.view.CalendarPopView;
import com.evmero.hband.view.SportBarView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SportHistroyActivity extends BaseActivity {

    /**
     * Prefix for log output and for the anchor point recorded in initData.
     */
    private static final String TAG = SportHistroyActivity.class.getSimpleName();
    /**
     * Page label passed to the base class's onResume and onPause hooks.
     */
    private static final String TAG_UMENT = "运动主界面";

    View rootView;
    private Context mContext = this;
    /**
     * 概要
     */
    @BindView(R.id.history_sport_state)
    TextView mState;

    @BindView(R.id.history_sport_steps_title)
    TextView mStepTitleTv;
    @BindView(R.id.history_sport_steps)
    TextView mStepTv;

    @BindView(R.id.history_sport_distances_title)
    TextView mDistanceTitleTv;
    @BindView(R.id.history_sport_distances)
    TextView mDistanceTv;

    @BindView(R.id.history_sport_burneds_title)
    TextView mBurnTitleTv;
    @BindView(R.id.history_sport_burneds)
    TextView mBurnTv;

    /**
     * 日期选择器相关UI
     */
    @BindView(R.id.history_sport_date)
    TextView mDateTv;
    /**
     * 后一天箭头
     */
    @BindView(R.id.sport_top_right)
    ImageView mDayRightImg;

    /**
     * 步数柱状图
     */
    @BindView(R.id.history_sport_sportview)
    SportBarView sportCustomView;

    /**
     * 表格界面数据展示
     */
    @BindView(R.id.history_sport_list)
    RecyclerView mSportList;

    @BindString(R.string.head_title_history_sport)
    String mStrHeadTitle;
    @BindString(R.string.history_sport_burns)
    String mStrBurns;
    @BindString(R.string.history_sport_steps)
    String mStrSteps;
    @BindString(R.string.history_sport_distances)
    String mStrdistance;
    /**
     * 单位
     */
    @BindString(R.string.ai_kms)
    String mStrKms;
    @BindString(R.string.ai_mile)
    String mStrMiles;
    @BindString(R.string.fgm_home_step_unit)
    String unitStep;
    @BindString(R.string.ai_kcal)
    String mStrKcal;

    @BindString(R.string.ai_kcal)
    String kcalStr;

    @BindString(R.string.history_sport_state)
    String mStringAimSport;
    @BindString(R.string.history_sport_state_comlepte)
    String mStringAimSportFinish;

    @BindColor(R.color.history_sport_burns_unselect)
    int UnSelectColor;
    @BindColor(R.color.history_sport_select_kcal)
    int kcalSelectColor;
    @BindColor(R.color.history_sport_burns_select)
    int stepSelectColor;
    @BindColor(R.color.history_sport_select_distance)
    int distanceSelectColor;

    /**
     * Skin colour for the head background, reused in onResume for the status bar colour.
     */
    int sleepBackColor;

    HistorySportBaseAdapter sportListAdaper;

    @BindView(R.id.sport_nestedscrool)
    NestedScrollView nestedScrollView;

    /**
     * 日历控件
     */
    CalendarPopView calendarPopView;
    /**
     * Day currently shown, in the string form DateUtil produces; onClickClendar reads it back from
     * mDateTv.
     */
    String date;
    /**
     * Computed once at startup; stepping right from this day lands on today, so the right arrow is
     * then disabled.
     */
    String yesterDay;

    String mac;
    boolean isBinder;
    /**
     * Fallback height used when no user profile is stored; it feeds the step-based distance and
     * kcal estimates for protocol-0 records.
     */
    float height = 175;
    int targetStes = 10000;
    /**
     * The diff fields hold how much is left to reach each target. getSportView resets them to the
     * full target and setBurnView recomputes them; they go negative once a target is exceeded.
     */
    int diffStep = targetStes;
    double targetDis = 8.000;
    double diffDis = targetDis;
    double targetCal = 500;
    double diffCal = targetCal;

    ObjectAnimator sportObjectAnima;
    /**
     * Bar growth animation length in milliseconds.
     */
    final int DURATION_ANI_SPROT = 1000;
    /**
     * Which metric the list and the status line currently show.
     */
    public enum SportListItem {STEP, DISTANCE, BURN}

    SportListItem sportType;
    @BindView(R.id.history_sport_layout)
    LinearLayout sporthistoryview;
    @BindView(R.id.linear_head_sport)
    LinearLayout headLayout;

    /**
     * When true, distances are converted and labelled in miles instead of kilometres.
     */
    boolean isOpenInch = false;
    /**
     * Chooses 24-hour or 12-hour clock labels for list rows and the chart.
     */
    boolean mModelIs24 = true;
    @Override
    public View initVew() {
        // Inflated without a parent, so the base class decides where the returned view is
        // attached.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_history_sport, null);
        return rootView;
    }

    /**
     * Order matters here: the animator must exist before setDefaultView, because loading a day
     * with data starts it.
     */
    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);

        sleepBackColor = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
        mHeadLayout.setBackgroundColor(sleepBackColor);
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_one);
        sportCustomView.setNullPaintColor(getResources().getColor(R.color.white));

        isOpenInch = BaseUtil.isOpenLengthInch(mContext);

        mModelIs24 = DateFormat.is24HourFormat(mContext);

        setPropertyAnimation();
        setDefaultView();
    }

    /**
     * sportType is set before the adapter is built and before the first load, because both the
     * adapter and setBurnView's switch depend on it. The "day" extra must be present, since
     * date.equals would fail on null.
     */
    private void setDefaultView() {
        sportType = SportListItem.STEP;
        date = getIntent().getStringExtra("day");
        yesterDay = DateUtil.getYesterday();
        mDateTv.setText(date);

        // Today has no later day, so the right arrow starts disabled and grey.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }

        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        mStepTv.setTextColor(stepSelectColor);
        mStepTitleTv.setTextColor(stepSelectColor);
        dynamicAddView(mStepTv, "textColor", R.color.history_sport_burns_select);
        dynamicAddView(mStepTitleTv, "textColor", R.color.history_sport_burns_select);


        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        if (null != userbean) {
            String heightStr = userbean.getStature();
            String targetSteP = userbean.getTargetStep();
            String targetDisT = userbean.getTargetDis();
            String targetCalS = userbean.getTargetCal();
            // Targets are replaced only when a stature string exists, so a profile without height
            // keeps all four defaults (175, 10000, 8.0, 500).
            if (!TextUtils.isEmpty(heightStr)) {
                height = BaseUtil.getFloatValue(heightStr);
                targetStes = BaseUtil.getInterValue(targetSteP);
                targetDis = BaseUtil.getFloatValue(targetDisT);
                targetCal = BaseUtil.getDoubleValue(targetCalS);
            }
        }

        initRecyleView();
        getSportView(date);

        initCalendar();
    }

    /**
     * ObjectAnimator drives SportBarView through its barAnimaProgress float property from 0 to 1.
     * With the accelerate interpolator, the bars grow slowly at first and then faster.
     */
    private void setPropertyAnimation() {
        sportObjectAnima = ObjectAnimator.ofFloat(sportCustomView, "barAnimaProgress", 0.0f, 1.0f)
                                         .setDuration(DURATION_ANI_SPROT);
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * RecyleView 初始化
     */
    private void initRecyleView() {
        // Nested scrolling is switched off so that the list scrolls with the surrounding
        // NestedScrollView rather than on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSportList.setLayoutManager(layoutManager);
        // The adapter receives mSportDateList and the current sportType; getSportView refills that
        // same list and then calls notifyDataSetChanged.
        sportListAdaper = new HistorySportBaseAdapter(mContext, mSportDateList, sportType);
        mSportList.setHasFixedSize(true);
        mSportList.setFocusable(false);
        mSportList.setNestedScrollingEnabled(false);
        mSportList.setAdapter(sportListAdaper);
        mSportList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, true));
    }


    /**
     * Moves one day back. An earlier day can never be today, so the right arrow is re-enabled if
     * it was disabled.
     */
    @OnClick(R.id.top_left)
    public void onClickLeft() {
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getSportView(date);
    }

    /**
     * Moves one day forward, ignored while the arrow is disabled. If the current day equals
     * yesterDay, the move reaches today, so the arrow is greyed before shifting. For example,
     * going from yesterday to today leaves the arrow disabled.
     */
    @OnClick(R.id.top_right)
    public void onClickRight() {
        if (!mDayRightImg.isEnabled()) {
            return;
        }
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);

        getSportView(date);
    }


    private void initCalendar() {
        // The callback stores the picked day even when it is empty, but it refreshes the arrow,
        // label and data only for a non-empty day. Picking today disables the right arrow; any
        // other day enables it.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String selectDay) {
                date = selectDay;
                if (!TextUtils.isEmpty(selectDay)) {
                    if (!selectDay.equals( DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);

                    }
                    mDateTv.setText(selectDay);
                    getSportView(selectDay);
                }
            }
        }, CalendarPopView.DataType.SPORT);
    }

    @OnClick(R.id.top_center_layout)
    public void onClickClendar() {
        if (null == calendarPopView) {
            return;
        }
        // Re-syncs date from the label so that the popup opens on the day actually shown; the
        // popup is shown only if it is not already visible.
        date = mDateTv.getText().toString();
        calendarPopView.setSelectDate(date);
        boolean calendarShow = calendarPopView.isShowing();
        if (!calendarShow) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Resets all six texts to the unselected colour, then highlights the chosen pair and rewrites
     * the status line with that metric's remaining amount. Only the step pair is re-registered for
     * skin colour changes.
     */
    @OnClick({R.id.history_sport_burneds_titlelayout, R.id.history_sport_distances_titlelayout,
            R.id.history_sport_steps_titlelayout})
    public void changeListView(View view) {
        int viewId = view.getId();
        mStepTv.setTextColor(UnSelectColor);
        mDistanceTv.setTextColor(UnSelectColor);
        mBurnTv.setTextColor(UnSelectColor);
        mStepTitleTv.setTextColor(UnSelectColor);
        mDistanceTitleTv.setTextColor(UnSelectColor);
        mBurnTitleTv.setTextColor(UnSelectColor);
        switch (viewId) {
            case R.id.history_sport_steps_titlelayout:
                sportType = SportListItem.STEP;
                mStepTv.setTextColor(stepSelectColor);
                mStepTitleTv.setTextColor(stepSelectColor);
                dynamicAddView(mStepTv, "textColor", R.color.history_sport_burns_select);
                dynamicAddView(mStepTitleTv, "textColor", R.color.history_sport_burns_select);
                mState.setText(String.format(mStringAimSport, diffStep + " " + unitStep.toLowerCase()));
                break;
            case R.id.history_sport_distances_titlelayout:
                sportType = SportListItem.DISTANCE;
                mDistanceTv.setTextColor(distanceSelectColor);
                mDistanceTitleTv.setTextColor(distanceSelectColor);
                if (isOpenInch) {
                    mState.setText(String.format(mStringAimSport, diffDis +" "+ mStrMiles));
                } else {
                    mState.setText(String.format(mStringAimSport, diffDis +" "+ mStrKms));
                }
                break;
            case R.id.history_sport_burneds_titlelayout:
                sportType = SportListItem.BURN;
                mBurnTv.setTextColor(kcalSelectColor);
                mBurnTitleTv.setTextColor(kcalSelectColor);
                mState.setText(String.format(mStringAimSport, ((int) diffCal) +" "+ mStrKcal));
                break;

        }
        // Completion is judged by steps alone, so a met step target shows the finished text even
        // when distance or burn is selected.
        if (diffStep <= 0) {
            mState.setText(mStringAimSportFinish);
        }
        sportListAdaper.setDatatype(sportType);
    }

    /**
     * One map per half-hour record, with keys time, value_step, value_dis and value_burn. It is
     * cleared on every day load.
     */
    private List<Map<String, String>> mSportDateList = new ArrayList<>();


    /**
     * Resets the remaining amounts to the full targets before loading, so a day with no records
     * shows the whole target as still to go.
     */
    private void getSportView(String selectDay) {
        this.diffStep = targetStes;
        this.diffDis = targetDis;
        this.diffCal = targetCal;
        mSportDateList.clear();
        List<HalfHourRate> halfHourRates = SqlHelperUtil.getInstance(mContext).getHalfRate(selectDay);
        if (null != halfHourRates && !halfHourRates.isEmpty()) {
            // HalfHourRate is sorted by its own natural ordering, which the rows in mSportDateList
            // then follow.
            Collections.sort(halfHourRates);
            if (selectDay.equals(DateUtil.getToday())) {
                int sysHour = TimeBean.getSysHour();
                int sysMiute = TimeBean.getSysMiute();
                // Minutes since midnight; at 14:05 this is 845. A record at 14:30 (870) is removed
                // and one at 14:00 (840) is kept. If every record is removed, the day is shown as
                // empty.
                int sysHMValue = sysHour * 60 + sysMiute;
                // 今天只保留当前时间之前的数据
                Iterator<HalfHourRate> it = halfHourRates.iterator();
                while (it.hasNext()) {
                    int time = it.next().getTime().getHMValue();
                    if (time > sysHMValue) {
                        it.remove();
                    }
                }
            }

        }
        // Runs for null, empty and filled lists alike; changeView picks the empty or filled
        // rendering.
        changeView(halfHourRates);
        sportListAdaper.notifyDataSetChanged();
    }

    private void changeView(List<HalfHourRate> halfHourRates) {
        if (null == halfHourRates || halfHourRates.isEmpty()) {
            setNullview();
        } else {
            setSportView(halfHourRates);
        }
    }

    /**
     * Clears the chart and fills the totals as zero, which makes every remaining amount equal to
     * its target.
     */
    private void setNullview() {
        sportCustomView.setSportData(null, mModelIs24);
        setBurnView(null);
    }

    /**
     * A null bean counts as zero for steps, distance and kcal. The remaining step count is target
     * minus steps; for example, 10000 − 7500 = 2500.
     */
    private void setBurnView(SportBean sportbean) {
        int allStep = 0;
        double distance = 0;
        double burns = 0;
        if (null != sportbean) {
            allStep = sportbean.getStepCount();
            distance = sportbean.getDisValue();
            burns = sportbean.getCalValue();
        }
        this.diffStep = targetStes - allStep;
        mStepTv.setText("" + allStep);

        // In imperial mode, the km distance is rounded to 3 decimals before conversion, and the
        // remaining distance is computed in km from targetDis and then converted. In metric mode,
        // both are rounded to 1 decimal.
        if (isOpenInch) {
            distance = BaseUtil.getPositionDouble(distance, 3);
            double distanceIn = LButil.kmToLBKM1(distance);
            mDistanceTv.setText(distanceIn+ mStrMiles);
            diffDis = BaseUtil.getPositionDouble(targetDis-distance,3);
            diffDis = LButil.kmToLBKM1(diffDis);
        } else {
            distance = BaseUtil.getPositionDouble(distance, 1);
            mDistanceTv.setText(distance + mStrKms);
            diffDis = BaseUtil.getPositionDouble(targetDis-distance,1);
        }

        burns = BaseUtil.getPositionDouble(burns, 0);
        // Calories are rounded to whole numbers; for example, a target of 500 with 312.6 burned
        // gives 187.
        diffCal = (int) BaseUtil.getPositionDouble(targetCal-burns,0);
        mBurnTv.setText(((int) burns) + kcalStr);

        // Below the step target, the status line shows the remaining amount for the selected
        // metric. Once the step target is reached, it shows the finished text whichever metric is
        // selected.
        if (allStep < targetStes) {
            try {
                switch (sportType) {
                    case STEP:
                        mState.setText(String.format(mStringAimSport, diffStep +" "+ unitStep.toLowerCase()));
                        break;
                    case DISTANCE:
                        if (isOpenInch) {
                            mState.setText(String.format(mStringAimSport, diffDis +" "+ mStrMiles));
                        } else {
                            mState.setText(String.format(mStringAimSport, diffDis+" "+ mStrKms));
                        }
                        break;
                    case BURN:
                        mState.setText(String.format(mStringAimSport, ((int) diffCal) + " "+kcalStr));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mState.setText(mStringAimSportFinish);
        }
    }

    /**
     * Builds the chart data and the list rows from the sorted records, starts the bar animation,
     * then fills the totals from the stored daily record.
     */
    private void setSportView(List<HalfHourRate> halfHourRates) {
        if (null != halfHourRates && !halfHourRates.isEmpty()) {
            int sizeRate = halfHourRates.size();
            // One slot per half hour of the day, 48 in total.
            int[] hourStep = new int[48];

            int allSteps = 0;
            for (int ii = 0; ii < sizeRate; ii++) {
                HalfHourRate hourRate = halfHourRates.get(ii);
                TimeBean timeBean = hourRate.getTime();
                int timeMin = timeBean.getHMValue();
                int value = hourRate.getStepValue();

                double distance = 0;
                double burns = 0;

                int protocolType = hourRate.getProtocolType();
                // Protocol type 0 records carry only steps, so distance and kcal are estimated
                // from steps and height. Other protocols use the stored values.
                if (protocolType == 0) {
                    distance = SportUtil.getDistance3(value, height);
                    burns = SportUtil.getKcal1(value, height, mContext);
                } else {
                    distance = hourRate.getDisValue();
                    burns = hourRate.getCalValue();
                }
                allSteps += value;


                // Slot index is minutes divided by 30; 13:45 gives 825 / 30 = 27. A later record
                // for the same slot overwrites the earlier bar value, while each record still adds
                // its own list row.
                int index = timeMin / 30;
                hourStep[index] = value;
                Map<String, String> itemMap = new ArrayMap<String, String>();

                if(mModelIs24){
                    itemMap.put("time", timeBean.getColck());
                }else{
                    itemMap.put("time", timeBean.getColck12());
                }
                itemMap.put("value_step", value + "");

                // US symbols force a dot as the decimal separator whatever the device locale, and
                // the pattern always shows two decimals; for example, 1.5 becomes "1.50".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
                decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                if (isOpenInch) {
                    itemMap.put("value_dis", decimalFormat.format(LButil.kmToLBKM2(BaseUtil.getPositionDouble(distance, 3))).toString());
                } else {
                    itemMap.put("value_dis", decimalFormat.format(BaseUtil.getPositionDouble(distance, 2)).toString());
                }
                // Calories are stored unformatted, as the raw double's string form.
                itemMap.put("value_burn", burns + "");
                mSportDateList.add(itemMap);
            }

            // The chart is filled from the slot array, while the totals come from the separate
            // daily record. So the totals are not summed from the rows shown.
            sportCustomView.setSportData(hourStep, mModelIs24);
            Logger.t(TAG).i("all sport=" + allSteps);
            sportObjectAnima.start();
            // Reads the field date, not a parameter; every caller of getSportView sets date to the
            // displayed day first, so both refer to the same day.
            SportBean sportbean = SqlHelperUtil.getInstance(mContext).getSport(date);
            if (null == sportbean) {
                setBurnView(null);
            } else {
                setBurnView(sportbean);
            }


        } else {
            sportCustomView.setSportData(null, mModelIs24);
        }
    }

    /**
     * Time of the last accepted share press, in milliseconds.
     */
    private long mPressedTime = 0;

    @OnClick(R.id.head_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // Presses within 2000 ms of the last accepted one are ignored. The timestamp updates only
        // when the dialog is opened, so a press at 1500 ms is dropped and the window still runs
        // from the earlier press.
        long nowtime = System.currentTimeMillis();
        long gapTime = nowtime - mPressedTime;
        if (gapTime > 2000) {
            showShareView();
            mPressedTime = nowtime;
        }
    }

    /**
     * Views are captured on the UI thread, and a failed capture leaves that bitmap null. Combining
     * and saving the image run on a worker thread. The share dialog is then opened back on the UI
     * thread with the fixed image path, whether or not the save succeeded.
     */
    private void showShareView() {
        Bitmap head = null;
        Bitmap scrol = null;
        try {
            head = BaseUtil.getViewBitmap(headLayout);
            scrol = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap bitmap1 = head;
        final Bitmap bitmap2 = scrol;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap combineBitmap = BaseUtil.combineBitmap(bitmap1, bitmap2);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, combineBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        // Stops a running bar animation so that it no longer updates the chart view after the
        // activity is destroyed.
        if (sportObjectAnima.isRunning()) {
            sportObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Applies the head background colour to the status bar each time the page returns to the
        // foreground.
        BaseUtil.setWindowStatusColor(this,sleepBackColor);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume hook, using the same page label.
        onPause(this, TAG_UMENT);
    }
}
