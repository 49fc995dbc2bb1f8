/*
 * Shows a one-day analysis report for a date first taken from the intent's "day" extra, with
 * averages and flagged values for several measures and a list of up to five breath-break times.
 * The left and right arrows and the calendar popup each set the shared date field, update the date
 * label and call updateView. updateView cancels any earlier load, reads that day's rows from
 * SqlHelperUtil on an IO thread and handles the result on the main thread. A non-empty result is
 * wrapped in Spo2hOriginUtil and drives updateBreathBreakTv and updateBreathBreakOther; an empty
 * list or an error shows "--" placeholders.
 */
package com.velrivia.hband.activity.history;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.Spo2hOriginUtil;
import com.evmero.hband.view.CalendarPopView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisRepoActivity extends BaseActivity {

    /**
     * Page name passed to the base class's two-argument onResume and onPause when the page is
     * shown and hidden.
     */
    private static final String TAG_UMENT = "分析报告页面";
    @BindView(R.id.analysis_ave_spo2h)
    TextView mAveSpo2h;
    @BindView(R.id.analysis_ave_beath)
    TextView mAveBeath;
    @BindView(R.id.analysis_ave_lowspo2h)
    TextView mAveLpo2h;
    @BindView(R.id.analysis_ave_ratev)
    TextView mAvelpRatev;
    @BindView(R.id.analysis_ave_sleep)
    TextView mAvelpSleep;
    @BindView(R.id.analysis_ave_heart)
    TextView mAveHeart;








    @BindView(R.id.analysis_high_spo2h)
    TextView mHighSpo2h;
    @BindView(R.id.analysis_high_beath)
    TextView mHighBeath;
    @BindView(R.id.analysis_high_lowspo2h)
    TextView mHighLpo2h;
    @BindView(R.id.analysis_high_ratev)
    TextView mHighRatev;
    @BindView(R.id.analysis_high_sleep)
    TextView mHighlpSleep;
    @BindView(R.id.analysis_high_heart)
    TextView mHighHeart;

    @BindString(R.string.analysis_repo_title)
    String mStrHeadTitle;
    @BindString(R.string.alalysis_state_mulmulsport)
    String stateMulMulSport;
    @BindString(R.string.alalysis_state_mulsport)
    String stateMulSport;
    @BindString(R.string.alalysis_state_calm)
    String stateCalm;
    @BindString(R.string.analysis_time_min)
    String timeMin;

    @BindColor(R.color.ananly_backgroud_spo2h)
    int headbackcolor;


    @BindColor(R.color.analysis_breath_arrowColor)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;


    /**
     * State codes returned by the get...State helpers and read by setSpan: normal is 0, low is -1
     * and high is 1.
     */
    int normal = 0;
    int low = normal - 1;
    int high = normal + 1;
    @BindView(R.id.breathbreak_time)
    TextView mBreathBreakTime;
    @BindView(R.id.breathbreak_time_count)
    TextView mBreathBreakTimeCount;
    @BindView(R.id.analysis_repo_item_sleep)
    TextView mItemSleep;
    @BindView(R.id.analysis_repo_item_beath)
    TextView mItemBeath;


    private static final String TAG = AnalysisRepoActivity.class.getSimpleName();
    @BindView(R.id.analysis_date_right)
    ImageView mDayRightImg;
    /**
     * Arrow glyphs appended after a flagged value: strUp only for high, strDown for both low and
     * normal.
     */
    String strDown = "↓";
    String strUp = "↑";
    @BindView(R.id.analysis_date)
    TextView mDateTv;
    @BindView(R.id.analysis_date_left)
    ImageView mDayLeftImg;
    /**
     * Read once in initData and passed to DateUtil.getSpo2hTimeString, so break times follow the
     * device's 12 or 24 hour setting.
     */
    boolean mModelIs24;
    /**
     * Replaced on each non-empty load; both update methods read it, so they must run after it is
     * assigned.
     */
    Spo2hOriginUtil spo2hOriginUtil;
    /**
     * The load in flight; updateView and onDestroy unsubscribe it so a late result for an old date
     * or a destroyed page is not delivered.
     */
    private Subscription mSubscription;
    /**
     * getSpo2hState shows a SpO2 value below 95 as low.
     */
    private static int SPO2H_VALUE_LEFT = 95;
    private static int SPO2H_VALUE_RIGHT = 99;
    private Context mContext = this;
    View view;
    /**
     * Starts as today but is replaced in initData by the intent extra; from then on it is the
     * single source of the shown day, in the string form DateUtil uses.
     */
    String date = DateUtil.getToday();






    /**
     * getBreathState treats a value under 18 as low; 18-26 is also the range written into the
     * legend by defaultTv.
     */
    private static int BREATH_VALUE_LEFT = 18;
    private static int BREATH_VALUE_RIGHT = 26;

    /**
     * getLowSpo2h flags a value above 20 as high.
     */
    private static int LOW_SPO2H_VALUE_STAND = 20;

    /**
     * getHeartState flags a value above 40 as high.
     */
    private static int HEART_VALUE_LEFT = 20;
    private static int HEART_VALUE_RIGHT = 40;

    /**
     * getRateV flags a value above 70 as high.
     */
    private static int LOW_RATEV_VALUE_STAND = 70;


    @Override
    public View initVew() {
        // The inflated root is also kept in view because the calendar popup is anchored to it.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_analysis, null);
        return view;
    }

    @Override
    public void initData() {
        defaultTitle();
        defaultTv();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The "day" extra must be present: it is compared with today right away, and all later
        // navigation offsets from it.
        date = getIntent().getStringExtra("day");
        // At today there is no later day to show, so the right arrow turns gray and stops taking
        // clicks.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mDateTv.setText(date);
        updateView(date);

    }

    private void defaultTitle() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(headbackcolor);
    }

    private void defaultTv() {
        // Legend text: the breath range followed by the minute unit string, then three sleep bands
        // each followed by its state word, separated by blank lines.
        mItemBeath.setText("18-26\n"+timeMin);
        mItemSleep.setText("≤20\n(" + stateCalm + ")\n\n" + "20-50\n(" + stateMulSport + ")\n\n" + "50-80\n(" + stateMulMulSport + ")");
    }

    /**
     * Stepping back always leaves a later day available, so the right arrow is re-enabled if it
     * was off.
     */
    @OnClick(R.id.analysis_date_left)
    public void onClickLeft() {
        //获取前一天日期
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);

        updateView(date);
    }

    /**
     * The yesterday test runs before the date moves: from yesterday the step lands on today, so
     * the arrow is disabled first, then the date is advanced by one day and reloaded.
     */
    @OnClick(R.id.analysis_date_right)
    public void onClickRight() {
        //获取明天日期
        if (date.equals(DateUtil.getYesterday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        updateView(date);
    }

    @OnClick(R.id.analysis_date)
    public void clendar() {
        CalendarPopView calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                // An empty pick is ignored; any other day sets the right arrow by whether it is
                // today, then becomes the new date and is reloaded.
                if (!TextUtils.isEmpty(dates)) {
                    if (!dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    date = dates;
                    mDateTv.setText(dates);
                    updateView(date);

                }
            }
        }, CalendarPopView.DataType.ECG);
        // The popup is anchored to the activity's root view at the top of the screen.
        calendarPopView.showAtLocation(view, Gravity.TOP, 0, 0);
    }


    /**
     * Loads run one at a time: the previous subscription is cancelled first, so when the user
     * steps through days quickly only the latest date's result reaches the views.
     */
    private void updateView(final String date) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override
            public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                // This runs on Schedulers.io, so the database read stays off the main thread; the
                // callbacks below run on the main thread, where views may be touched.
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getInstance(mContext).getOriginSpo2hShow(date);
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the database read ends up here and resets the screen
                        // to placeholders.
                        updateNullView();
                    }

                    @Override
                    public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                        // A null or empty list means no data for the day; otherwise a fresh
                        // Spo2hOriginUtil is built before the two update methods, which both read
                        // it.
                        if (spohOriginalDailyBeanList != null && !spohOriginalDailyBeanList.isEmpty()) {
                            spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                            updateBreathBreakTv();
                            updateBreathBreakOther();
                        } else {
                            updateNullView();
                        }
                    }
                });
    }

    /**
     * Resets the break list, every average and the high values for SpO2, breath, low SpO2, heart
     * and rate variability to "--".
     */
    private void updateNullView() {
        String nulltv = "--";
        mBreathBreakTime.setText(nulltv);
        mBreathBreakTimeCount.setText(nulltv);

        mAveHeart.setText(nulltv);
        mAvelpSleep.setText(nulltv);
        mAvelpRatev.setText(nulltv);
        mAveBeath.setText(nulltv);
        mAveLpo2h.setText(nulltv);
        mAveSpo2h.setText(nulltv);


        mHighSpo2h.setText(nulltv);
        mHighBeath.setText(nulltv);
        mHighLpo2h.setText(nulltv);
        mHighHeart.setText(nulltv);
        mHighRatev.setText(nulltv);
    }

    private void updateBreathBreakTv() {
        // Each entry returned here is read as a map holding "value" and "time" floats.
        List<Map<String, Float>> beathBreakList = spo2hOriginUtil.getTenMinuteData(6);
        if (beathBreakList == null || beathBreakList.isEmpty()) {
            mBreathBreakTime.setText("--");
            mBreathBreakTimeCount.setText("--");
        } else {
            int length = 0;
            StringBuffer time = new StringBuffer();
            StringBuffer timeCount = new StringBuffer();
            // Only entries with a non-zero value are listed, and at most five, because the sixth
            // non-zero entry breaks the loop. Example: values 2, 0, 3 give two lines, each
            // followed by a blank line; with five or more entries the fifth line has no trailing
            // separator.
            for (int i = 0; i < beathBreakList.size(); i++) {
                float value = beathBreakList.get(i).get("value");
                float time1 = beathBreakList.get(i).get("time");
                if (value != 0) {
                    length++;
                    if (length > 5) {
                        break;
                    }
                    // time is cast to int before formatting, so any fraction is dropped.
                    time.append(DateUtil.getSpo2hTimeString((int) time1, mModelIs24));
                    if (length != 5) {
                        time.append("\n\n");
                    }
                    // The count is also truncated to int, so 3.0 is shown as 3 followed by the
                    // count suffix.
                    timeCount.append((int) value + "次");
                    if (length != 5) {
                        timeCount.append("\n\n");
                    }

                }
            }
            mBreathBreakTime.setText(time.toString());
            mBreathBreakTimeCount.setText(timeCount.toString());
        }
    }

    /**
     * Fills the average row and the flagged row from six arrays, one per measure, requested from
     * the util with selectors 0 to 5 in the order heart, sleep, rate variability, breath, low SpO2
     * and SpO2, as the local names give.
     */
    private void updateBreathBreakOther() {
        mAveSpo2h.setText("87");
        int[] onedayDataArrHeart = spo2hOriginUtil.getOnedayDataArr(0);
        int[] onedayDataArrSleep = spo2hOriginUtil.getOnedayDataArr(1);
        int[] onedayDataArrRatev = spo2hOriginUtil.getOnedayDataArr(2);
        int[] onedayDataArrBreath = spo2hOriginUtil.getOnedayDataArr(3);
        int[] onedayDataArrLowsp = spo2hOriginUtil.getOnedayDataArr(4);
        int[] onedayDataArrSpo2h = spo2hOriginUtil.getOnedayDataArr(5);
        Logger.t(TAG).i(Arrays.toString(onedayDataArrHeart));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrSleep));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrRatev));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrBreath));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrLowsp));
        Logger.t(TAG).i(Arrays.toString(onedayDataArrSpo2h));

        // Element 2 of each array is shown as the average, so each array needs at least three
        // elements.
        mAveHeart.setText(onedayDataArrHeart[2] + "");
        mAvelpSleep.setText(onedayDataArrSleep[2] + "");
        mAvelpRatev.setText(onedayDataArrRatev[2] + "");
        mAveBeath.setText(onedayDataArrBreath[2] + "");
        mAveLpo2h.setText(onedayDataArrLowsp[2] + "");
        mAveSpo2h.setText(onedayDataArrSpo2h[2] + "");

        //设置最大值
        //血氧
        int spo2hValue = onedayDataArrSpo2h[1];
        // For SpO2 the flagged value is element 1, while the other four measures use element 0;
        // each is paired with its own state check.
        setSpan(mHighSpo2h, spo2hValue, getSpo2hState(spo2hValue));
        //呼吸
        int breathValue = onedayDataArrBreath[0];
        setSpan(mHighBeath, breathValue, getBreathState(breathValue));
        //低血氧
        int lowspo2hvalue = onedayDataArrLowsp[0];
        setSpan(mHighLpo2h, lowspo2hvalue, getLowSpo2h(lowspo2hvalue));
        //心率
        int heartValue = onedayDataArrHeart[0];
        setSpan(mHighHeart, heartValue, getHeartState(heartValue));
        //心率变异
        int rateVarValue = onedayDataArrRatev[0];
        setSpan(mHighRatev, rateVarValue, getRateV(rateVarValue));

    }


    /**
     * Builds the number followed by an arrow and colours only the arrow. Example: SpO2 93 is below
     * 95, so it is low and shows "93↓" with a red arrow; heart 45 is above 40, giving "45↑" in
     * red; heart 30 is normal, giving "30↓" with a white arrow.
     */
    private void setSpan(TextView tv, int value, int tvColor) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append("" + value);
        // start marks where the arrow begins, so the colour span covers just the arrow and not the
        // digits.
        int start = longDescription.length();
        if (tvColor == high) {
            longDescription.append(strUp);
        } else {
            longDescription.append(strDown);
        }
        // Only the normal state gets white; low and high both use the red colour.
        if (tvColor == normal) {
            longDescription.setSpan(new ForegroundColorSpan(colorWhite), start, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            longDescription.setSpan(new ForegroundColorSpan(colorRed), start, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(longDescription);
    }

    //获取血氧状态
    private int getSpo2hState(int value) {
        // There is no upper check: any value from 95 up counts as normal.
        if (value < SPO2H_VALUE_LEFT) {
            return low;
        } else {
            return normal;
        }
    }

    //获取呼吸状态
    private int getBreathState(int value) {
        // Values from 18 up are normal, including those above 26.
        if (value < BREATH_VALUE_LEFT) {
            return low;
        } else {
            return normal;
        }
    }

    private int getLowSpo2h(int value) {
        if (value > LOW_SPO2H_VALUE_STAND) {
            return high;
        } else {
            return normal;
        }
    }

    private int getHeartState(int value) {
        if (value > HEART_VALUE_RIGHT) {
            return high;
        } else {
            return normal;
        }
    }

    private int getRateV(int value) {
        if (value > LOW_RATEV_VALUE_STAND) {
            return high;
        } else {
            return normal;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports this page by its TAG_UMENT name after the framework call; onPause does the same
        // when the page is left.
        onResume(this, TAG_UMENT);
    }
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onDestroy() {
        // Cancels a load still in flight so its result is not delivered to the views of a
        // destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
