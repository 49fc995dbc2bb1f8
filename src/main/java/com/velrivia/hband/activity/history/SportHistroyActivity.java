/*
 * Shows one day of stored half-hour step records as a 48-slot bar chart, a list of half-hour rows,
 * and day totals for steps, distance and calories, along with how much is left to the user's
 * goals. initData sets up the header and then calls setDefaultView, which reads the start day from
 * the intent, loads goals from the stored user, builds the list and loads the day. The previous
 * and next arrows and the calendar popup all change date and call getSportView. That method reads
 * records on an IO thread and passes them on the main thread to changeView, which fills the chart,
 * the shared row list and the totals. Tapping a total picks which figure the list and status line
 * show, and the share button captures the page as one image and opens a share dialog.
 */
package com.velrivia.hband.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.callback.OnCalendarCallBack;
import com.velrivia.hband.adapter.DividerItemDecoration;
import com.velrivia.hband.adapter.HistorySportBaseAdapter;
import com.velrivia.hband.adapter.LinearLayoutManager;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.modle.SportBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.util.SportUtil;
import com.velrivia.hband.view.CalendarPopView;
import com.velrivia.hband.view.SportBarView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in fields that the click handlers and the asynchronous load share. Each
 * handler runs on the main thread, and getSportView delivers its result there too, so these fields
 * are only touched from that thread.
 */
public class SportHistroyActivity extends BaseActivity {
    private static final String TAG_UMENT = "运动主界面";
    private static final String TAG = SportHistroyActivity.class.getSimpleName();
    View rootView;
    private Context mContext = SportHistroyActivity.this;
    boolean isBinder;
    String mac;
    /**
     * Rows for the half-hour list. The adapter holds this same list object, so it is cleared and
     * refilled in place rather than replaced, and notifyDataSetChanged follows each refill.
     */
    private List<Map<String, String>> mSportDateList = new ArrayList<>();
    /**
     * The day query that is running now, kept so that a new load can unsubscribe the previous one
     * before starting.
     */
    private Subscription mSubscription;
    CalendarPopView calendarPopView;
    /**
     * The day shown, in the string form that DateUtil and the date label use. It is compared with
     * DateUtil.getToday() to decide whether the next-day arrow is locked.
     */
    String date;
    /**
     * Computed once in setDefaultView. onClickRight compares the shown day with it to know when
     * the next step forward lands on today.
     */
    String yesterDay;
    /**
     * Height used to work out distance and kcal from steps for records of protocol type 0. It is
     * replaced by the stored user's stature when one exists.
     */
    float height = 175;
    SportListItem sportType;//DISTANCE 距离 BURN 卡路里
    /**
     * Goal defaults are 10000 steps, 8 distance units and 500 kcal. Each diff field holds what is
     * left to its goal: it is reset to the goal on every load and recomputed in setBurnView.
     */
    int targetStes = 10000;
    int diffStep = targetStes;
    double targetDis = 8;
    double diffDis = targetDis;
    double targetCal = 500;
    double diffCal = targetCal;

    HistorySportBaseAdapter sportListAdaper;
    @BindView(R.id.linear_head_sport)
    LinearLayout headLayout;
    @BindView(R.id.sport_nestedscrool)
    NestedScrollView nestedScrollView;
    /**
     * Length in milliseconds of the bar chart's grow animation.
     */
    final int DURATION_ANI_SPROT = 1000;
    @BindView(R.id.history_sport_sportview)
    SportBarView sportCustomView;

    /**
     * 显示日期的
     */
    @BindView(R.id.history_sport_date)
    TextView mDateTv;
    /**
     * 日期右侧的那朵图标
     */
    @BindView(R.id.sport_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_sport_list)
    RecyclerView mSportList;
    @BindView(R.id.history_sport_layout)
    LinearLayout sporthistoryview;
    @BindView(R.id.history_sport_state)
    TextView mState;
    @BindString(R.string.history_sport_state)
    String mStringAimSport;
    @BindString(R.string.history_sport_state_comlepte)
    String mStringAimSportFinish;
    @BindColor(R.color.history_sport_burns_unselect)
    int UnSelectColor;
    @BindColor(R.color.history_sport_burns_select)
    int stepSelectColor;
    @BindColor(R.color.history_sport_select_distance)
    int distanceSelectColor;
    @BindColor(R.color.history_sport_select_kcal)
    int kcalSelectColor;
    @BindColor(R.color.app_color_helper_one)
    int sleepBackColor;
    @BindView(R.id.history_sport_steps_title)
    TextView mStepTitleTv;
    @BindView(R.id.history_sport_distances_title)
    TextView mDistanceTitleTv;
    @BindView(R.id.history_sport_burneds_title)
    TextView mBurnTitleTv;

    @BindView(R.id.history_sport_burneds)
    TextView mBurnTv;
    @BindView(R.id.history_sport_steps)
    TextView mStepTv;
    @BindView(R.id.history_sport_distances)
    TextView mDistanceTv;

    @BindString(R.string.head_title_history_sport)
    String mStrHeadTitle;
    @BindString(R.string.fgm_home_step_unit)
    String unitStep;
    @BindString(R.string.history_sport_steps)
    String mStrSteps;
    @BindString(R.string.history_sport_distances)
    String mStrdistance;
    @BindString(R.string.history_sport_burns)
    String mStrBurns;
    ObjectAnimator sportObjectAnima;

    @Override
    public View initVew() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_history_sport, null);
        return rootView;
    }

    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(sleepBackColor);
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_one);
        sportCustomView.setNullPaintColor(getResources().getColor(R.color.white));
        // When this flag is true, every distance is shown in miles instead of kilometres.
        isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);

        // Picks 24-hour or 12-hour clock labels for the rows and the chart.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The animator must exist before the first load reaches setSportView, because that method
        // starts it.
        setPropertyAnimation();
        setDefaultView();
    }

    private void setDefaultView() {
        sportType = SportListItem.STEP;
        date = getIntent().getStringExtra("day");
        yesterDay = DateUtil.getYesterday();
        mDateTv.setText(date);
        // Today has no next day to move to, so the right arrow starts disabled.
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
        if (userbean != null) {
            String heightStr = userbean.getStature();
            String targetStepStr = userbean.getTargetStep();
            String targetDisStr = userbean.getTargetDis();
            String targetCalStr = userbean.getTargetCal();
            // Goals are read only when a stature is stored. If it is missing, all four defaults
            // stay.
            if (!TextUtils.isEmpty(heightStr)) {
                height = BaseUtil.getFloatValue(heightStr);
                targetStes = BaseUtil.getInterValue(targetStepStr);
                targetDis = BaseUtil.getFloatValue(targetDisStr);
                targetCal = BaseUtil.getDoubleValue(targetCalStr);
            }
        }
        // Order matters here: the adapter must exist before the load's onNext notifies it, and the
        // calendar is built with the date already set.
        initRecyleView();
        getSportView(date);
        initCalendar();
    }

    private void setPropertyAnimation() {
        // ObjectAnimator drives the view's barAnimaProgress property from 0 to 1 through its
        // setter, so SportBarView must provide setBarAnimaProgress(float).
        sportObjectAnima = ObjectAnimator.ofFloat(sportCustomView, "barAnimaProgress", 0, 1).setDuration(DURATION_ANI_SPROT);
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    boolean isOpenInch = false;
    boolean mModelIs24 = true;

    private void initRecyleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The list sits inside the NestedScrollView. Its own nested scrolling is switched off and
        // auto-measure lets it take its full height, so the whole page scrolls as one.
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSportList.setLayoutManager(layoutManager);
        sportListAdaper = new HistorySportBaseAdapter(mContext, mSportDateList, sportType);
        mSportList.setHasFixedSize(true);
        mSportList.setFocusable(false);
        mSportList.setNestedScrollingEnabled(false);
        mSportList.setAdapter(sportListAdaper);
        mSportList.addItemDecoration(new DividerItemDecoration(mContext, 1, true));
    }

    /**
     * 上一天
     */
    @OnClick(R.id.sport_top_left)
    public void onClickLeft() {
        date = DateUtil.getOffsetDate(date, -1);
        // Any earlier day has a next day, so the right arrow is re-enabled if it was locked.
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getSportView(date);
    }

    /**
     * 下一天
     */
    @OnClick(R.id.sport_top_right)
    public void onClickRight() {
        // This is checked before moving: when the shown day is yesterday, one step forward reaches
        // today, so the arrow is locked first.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        getSportView(date);
    }

    private void initCalendar() {
        // The popup is built once with the start date. onClickClendar updates its selection before
        // each time it is shown.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String tempDate) {
                date = tempDate;
                // For a non-empty pick, the arrow is locked only when the pick is today. The label
                // and the data then follow the new day.
                if (!TextUtils.isEmpty(tempDate)) {
                    if (!tempDate.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    mDateTv.setText(tempDate);
                    getSportView(tempDate);
                }
            }
        }, CalendarPopView.DataType.SPORT);
    }

    @OnClick(R.id.sport_top_center)
    public void onClickClendar() {
        if (calendarPopView != null) {
            // The label is read back into date so that the popup opens on the day currently shown.
            date = mDateTv.getText().toString();
            calendarPopView.setSelectDate(date);
            // Guards against showing the popup a second time while it is already open.
            if (!calendarPopView.isShowing()) {
                calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @OnClick({R.id.history_sport_steps_titlelayout, R.id.history_sport_burneds_titlelayout,
            R.id.history_sport_distances_titlelayout})
    public void changeListView(View view) {
        int id = view.getId();
        // All six text views are reset to the unselected colour, and then only the tapped pair is
        // coloured.
        mStepTv.setTextColor(UnSelectColor);
        mDistanceTv.setTextColor(UnSelectColor);
        mBurnTv.setTextColor(UnSelectColor);
        mStepTitleTv.setTextColor(UnSelectColor);
        mDistanceTitleTv.setTextColor(UnSelectColor);
        mBurnTitleTv.setTextColor(UnSelectColor);
        switch (id) {
            case R.id.history_sport_steps_titlelayout:
                sportType = SportListItem.STEP;
                mStepTv.setTextColor(stepSelectColor);
                mStepTitleTv.setTextColor(stepSelectColor);
                dynamicAddView(mStepTv, "textColor", R.color.history_sport_burns_select);
                dynamicAddView(mStepTitleTv, "textColor", R.color.history_sport_burns_select);
                // The status line uses the diff values from the last load and does not reload. For
                // example, a 10000 goal with 6400 steps shows 3600 followed by the step unit.
                mState.setText(String.format(mStringAimSport, diffStep) + " " + unitStep);
                break;
            case R.id.history_sport_distances_titlelayout:
                sportType = SportListItem.DISTANCE;
                mDistanceTv.setTextColor(distanceSelectColor);
                mDistanceTitleTv.setTextColor(distanceSelectColor);
                if (isOpenInch) {
                    mState.setText(String.format(mStringAimSport, diffDis) + " mile");
                } else {
                    mState.setText(String.format(mStringAimSport, diffDis) + " km");
                }
                break;
            case R.id.history_sport_burneds_titlelayout:
                sportType = SportListItem.BURN;
                mBurnTv.setTextColor(kcalSelectColor);
                mBurnTitleTv.setTextColor(kcalSelectColor);
                // The calorie figure left to the goal is cast to int, so the status shows a whole
                // number.
                mState.setText(String.format(mStringAimSport, (int) diffCal) + " kcal");
                break;

        }
        // Goal completion is judged by steps alone. Once the step goal is met, the finished text
        // replaces the status whichever figure is selected.
        if (diffStep <= 0) {
            mState.setText(mStringAimSportFinish);
        }
        // Tells the adapter which of the three figures each row should present.
        sportListAdaper.setDatatype(sportType);
    }

    private void getSportView(final String date) {
        //initial data
        diffStep = targetStes;
        diffDis = targetDis;
        diffCal = targetCal;
        // Rows are cleared at once, but the adapter is told only in onNext after the new rows are
        // added. A query still running for the day shown before is dropped.
        mSportDateList.clear();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<HalfHourRate>>() {
            @Override
            public void call(Subscriber<? super List<HalfHourRate>> subscriber) {
                // This block runs on an IO thread because of subscribeOn(Schedulers.io()), so it
                // must not touch any views.
                List<HalfHourRate> hourRateList = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
                if (hourRateList != null && !hourRateList.isEmpty()) {
                    // Sorts with HalfHourRate's natural order before filtering and display.
                    Collections.sort(hourRateList);
                    // For today, records stamped after the current minute of the day are dropped.
                    // At 14:05 hmVlaue is 14*60+5 = 845, so a record at 14:30 (870) is removed
                    // while 14:00 (840) stays.
                    if (date.equals(DateUtil.getToday())) {
                        Iterator<HalfHourRate> halfRateList = hourRateList.iterator();
                        int hour = TimeBean.getSysHour();
                        int minutet = TimeBean.getSysMiute();
                        int hmVlaue = hour * 60 + minutet;

                        while (halfRateList.hasNext()) {
                            HalfHourRate hhf = halfRateList.next();
                            if (hhf.getTime().getHMValue() > hmVlaue) {
                                halfRateList.remove();
                            }
                        }

                    }
                }
                // The list is always emitted, even when null or empty, and changeView treats both
                // as a day without data. No onCompleted call is made from here.
                subscriber.onNext(hourRateList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HalfHourRate>>() {

            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged frame by frame, and the views are not updated.
                StackTraceElement[] stack = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stack) {
                    Logger.t(TAG).e("stackTraceElement:" + stackTraceElement.toString());
                }
            }

            @Override
            public void onNext(List<HalfHourRate> originList) {
                // changeView fills mSportDateList first, so the notify that follows shows the new
                // rows.
                changeView(originList);
                sportListAdaper.notifyDataSetChanged();
                Log.i(TAG, "getSportView: targetStes=" + targetStes + ",diffStep=" + diffStep);
                Log.i(TAG, "getSportView: targetDis=" + targetDis + ",diffDis=" + diffDis);
                Log.i(TAG, "getSportView: targetCal=" + targetCal + ",diffCal=" + diffCal);
            }
        });
    }

    private void changeView(List<HalfHourRate> halfHourRates) {
        // A null or empty list takes the no-data path, which clears the chart and zeroes the
        // totals.
        if (halfHourRates != null && !halfHourRates.isEmpty()) {
            setSportView(halfHourRates);
        } else {
            setNullview();
        }
    }

    private void setNullview() {
        // Passing null gives the chart no data, and passing null to setBurnView shows zero for
        // every total.
        sportCustomView.setSportData(null, mModelIs24);
        setBurnView(null);
    }

    /**
     * Fills the three total labels and recomputes the diffs from the day record, or from zeros
     * when the record is null, then writes the status line for the selected figure.
     */
    private void setBurnView(SportBean sportbean) {
        int stepscount = 0;
        double dis = 0;
        double cal = 0;
        if (sportbean != null) {
            stepscount = sportbean.getStepCount();
            dis = sportbean.getDisValue();
            cal = sportbean.getCalValue();
        }
        // Goes negative once the goal is passed. For example, 10000 - 12000 steps gives -2000, and
        // the finished text is then shown instead of this value.
        diffStep = targetStes - stepscount;
        mStepTv.setText(stepscount + "");
        double kmDistance = 0;
        // The miles path passes the distance through getPositionDouble with 3 places before
        // converting. diffDis is converted from the km difference, so it is in the same unit as
        // the label.
        if (isOpenInch) {
            dis = BaseUtil.getPositionDouble(dis, 3);
            double LBDistance = LButil.kmToLBKM1(dis);
            mDistanceTv.setText(LBDistance + "mile");
            diffDis = BaseUtil.getPositionDouble(targetDis - dis, 3);
            diffDis = LButil.kmToLBKM1(diffDis);
        } else {
            // The kilometre path passes both the total and the remaining distance through
            // getPositionDouble with 1 place.
            dis = BaseUtil.getPositionDouble(dis, 1);
            kmDistance = dis;
            mDistanceTv.setText(kmDistance + "km");
            diffDis = BaseUtil.getPositionDouble(targetDis - dis, 1);
        }
        cal = BaseUtil.getPositionDouble(cal, 0);
        // The result is stored as a whole number, although diffCal is a double field.
        diffCal = (int) BaseUtil.getPositionDouble(targetCal - cal, 0);
        mBurnTv.setText((int) cal + "kcal");
        // The amount left is shown only while the step goal is unmet. Otherwise the finished text
        // is shown.
        if (stepscount < targetStes) {
            try {
                switch (sportType) {
                    case STEP:
                        mState.setText(String.format(mStringAimSport, diffStep) + " " + unitStep);
                        break;
                    case DISTANCE:
                        if (isOpenInch) {
                            mState.setText(String.format(mStringAimSport, diffDis) + " mile");
                        } else {
                            mState.setText(String.format(mStringAimSport, diffDis) + " km");
                        }
                        break;
                    case BURN:
                        mState.setText(String.format(mStringAimSport, diffCal) + " kcal");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mState.setText(mStringAimSportFinish);
        }

    }

    private void setSportView(List<HalfHourRate> sportList) {
        // The step sum from the half-hour records is only logged. The totals shown come from the
        // day record.
        int allsport = 0;
        if (sportList != null && !sportList.isEmpty()) {
            int sportBarCount = sportList.size();
            // 48 slots of 30 minutes cover one day, and slot = minute-of-day / 30, so 14:30 (870)
            // fills slot 29. When two records fall in the same slot, the later one in sorted order
            // is kept.
            int sport[] = new int[48];
            for (int i = 0; i < sportBarCount; i++) {
                HalfHourRate halfHourRate = sportList.get(i);
                TimeBean timeBean = halfHourRate.getTime();
                int time = timeBean.getHMValue();
                int stepCount = halfHourRate.getStepValue();
                double dis;
                double cal;
                // For protocol type 0, distance and kcal are worked out from the step count and
                // height. Other types carry their own stored distance and kcal values.
                if (halfHourRate.getProtocolType() == 0) {
                    dis = SportUtil.getDistance3(stepCount, height);
                    cal = SportUtil.getKcal1(stepCount, height, mContext);
                } else {
                    dis = halfHourRate.getDisValue();
                    cal = halfHourRate.getCalValue();
                }
                allsport = allsport + stepCount;
                sport[time / 30] = stepCount;
                Map<String, String> itemdata = new HashMap<>();
                // The row's time label follows the 24-hour or 12-hour choice read in initData.
                if (mModelIs24) {
                    itemdata.put("time", timeBean.getColck());
                } else {
                    itemdata.put("time", timeBean.getColck12());
                }
                itemdata.put("value_step", stepCount + "");
                // Formats with two decimals and US symbols, so the decimal mark is always a '.'
                // whatever the device locale. For example, 1.2 becomes "1.20".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                if (isOpenInch) {
                    dis = BaseUtil.getPositionDouble(dis, 3);
                    double temp = LButil.kmToLBKM2(dis);
                    String format = decimalFormat.format(temp).toString();
                    itemdata.put("value_dis", format);
                } else {
                    dis = BaseUtil.getPositionDouble(dis, 2);
                    itemdata.put("value_dis", decimalFormat.format(dis).toString());
                }
                // The calorie value is stored as the plain double string, without the two-decimal
                // format applied to distance.
                itemdata.put("value_burn", cal + "");
                mSportDateList.add(itemdata);
            }
            // The chart gets the 48 slot values, and then the animator replays the bars from 0 to
            // full.
            sportCustomView.setSportData(sport, mModelIs24);
            Logger.t(TAG).i("all sport=" + allsport);
            sportObjectAnima.start();
            // Day totals come from the stored day record rather than from the half-hour sum. When
            // there is no record, they show as zero.
            SportBean sportbean = SqlHelperUtil.getInstance(mContext).getSport(date);
            if (sportbean == null) {
                setBurnView(null);
            } else {
                setBurnView(sportbean);
            }
        } else {
            sportCustomView.setSportData(null, mModelIs24);
        }
    }

    /**
     * Time of the last share click that passed the two-second check.
     */
    private long mPressedTime = 0;//分享的时候判断是否连续点击过

    /**
     * 点击分享的按钮
     */
    @OnClick(R.id.sport_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();//获取第一次按键时间
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            showShareView();
            mPressedTime = mNowTime;
        }
    }


    private void showShareView() {
        // The header and the scroll content are captured on the main thread; the screenshot is joined
        // and saved off the main thread. The share dialog is opened once it is saved.
        Bitmap head = null;
        Bitmap scrol = null;
        try {
            // If capturing a view throws, the bitmap stays null and that null is passed on to
            // combineBitmap.
            head = BaseUtil.getViewBitmap(headLayout);
            scrol = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap headBitmap = head;
        final Bitmap scrolBitmap = scrol;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Joining and saving the bitmaps run on this worker thread, and a failure here
                    // is only printed.
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The share dialog is opened on the UI thread even when combining or saving threw.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ShareSDK is initialised before the OnekeyShare dialog is built. The
                        // dialog shares the file at SputilVari.SHARE_PNG_PATH.
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        // The share result callbacks only log, so the screen does not react to the
                        // outcome.
                        oks.setCallback(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Logger.t(TAG).i("onComplete");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Logger.t(TAG).i("onError");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Logger.t(TAG).i("onCancel");
                            }
                        });
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running animator is cancelled so that it stops driving the chart view once the
        // activity is destroyed.
        if (sportObjectAnima.isRunning()) {
            sportObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards to BaseActivity's overload, passing this activity and the TAG_UMENT label.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, passing the same TAG_UMENT label to BaseActivity's overload.
        onPause(this, TAG_UMENT);
    }

    /**
     * Selects which figure the row list and the status line present. STEP is the default set in
     * setDefaultView.
     */
    public enum SportListItem {STEP, DISTANCE, BURN;}

}
