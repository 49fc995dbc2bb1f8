/*
 * Shows the stored details of one sport-mode session without a step chart. The int extra "crc"
 * picks the session. Its summary row fills labelled text views, and its per-sample rows feed three
 * line charts of calorie, heart rate and sport count values. initData sets the header and then
 * calls getData, which builds a SportModelChartUtil per chart, runs both database queries and
 * renders the results. The activity also listens to touches on the scroll view and the charts, so
 * a chart keeps a gesture until the finger travels far vertically and then hands it to the scroll
 * view.
 */
package com.velrivia.hband.activity.history;

import com.evmero.hband.activity.history.SportModelMarkerView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportModelChartUtil;

import java.util.Arrays;
import java.util.List;

public class SportModelHistoryNoStepActivity extends BaseActivity implements View.OnTouchListener {


    /**
     * Page tag passed to the two-argument onResume and onPause calls.
     */
    private static final String TAG_UMENT = "运动模式历史界面";
    private static final String TAG = SportModelHistoryNoStepActivity.class.getSimpleName();


    /**
     * Filled by SportModelHistoryNoStepActivity_ViewBinding from color and string resources;
     * colorRed tints the captions in setSpan.
     */
    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;
    @BindColor(R.color.sport_model_chartview_tv)
    int colorRed;

    @BindColor(R.color.white)
    int colorWhite;


    @BindString(R.string.minute)
    String mUnitMinute;
    @BindString(R.string.fgm_home_step_unit)
    String mUnitStep;
    @BindString(R.string.gps_kcal_s)
    String mUnitkcal;
    @BindString(R.string.fgm_fitness_km)
    String mUnitkm;

    @BindString(R.string.sport_model_data_detail)
    String mStrHeadTitle;
    @BindString(R.string.sport_model_item_sportime)
    String mStrSportTime;
    @BindString(R.string.sport_model_item_peisu)
    String mStrPeisu;
    @BindString(R.string.sport_model_item_oxgensporttime)
    String mStrOxgenSporttime;
    @BindString(R.string.sport_model_item_averate)
    String mStrAverate;
    @BindString(R.string.sport_model_item_pausetime)
    String mStrPauseTime;
    @BindString(R.string.sport_model_item_pausecount)
    String mStrPauseCount;

    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.fgm_viewpager_head)
    int sportbut;


    /**
     * On this screen the chart named for steps is drawn with calorie samples; see updateChartView.
     */
    @BindView(R.id.sport_model_history_step)
    LineChart chartViewStep;
    @BindView(R.id.sport_model_history_rate)
    LineChart chartViewRate;
    @BindView(R.id.sport_model_history_sport)
    LineChart chartViewSport;

    @BindView(R.id.sport_model_kcal)
    TextView tvKcal;
    @BindView(R.id.sport_model_date)
    TextView tvDate;
    @BindView(R.id.sport_model_sporttime)
    TextView tvSportTime;

    @BindView(R.id.sport_model_oxgensporttime)
    TextView tvOxgenSportTime;
    @BindView(R.id.sport_model_averate)
    TextView tvAverate;
    @BindView(R.id.sport_model_pausetime)
    TextView tvPauseTime;
    @BindView(R.id.sport_model_pasuecount)
    TextView tvPauseCount;
    /**
     * getData sets tvStepUnit to calories per minute and tvSportUnit to J per minute, replacing
     * any text from the layout.
     */
    @BindView(R.id.sport_model_stepunit)
    TextView tvStepUnit;
    @BindView(R.id.sport_model_sportunit)
    TextView tvSportUnit;

    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;


    /**
     * Y of the last ACTION_DOWN on a chart, in pixels; handleTouchChart compares later moves
     * against it using SCROOL_Y.
     */
    float mLastDownY = 0f;
    boolean isOpenInch = false;
    /**
     * Vertical travel, in pixels, beyond which a gesture that started on a chart is handed to the
     * scroll view.
     */
    public final static float SCROOL_Y = 300f;


    SportModelChartUtil mChartStep, mChartRate, mChartSport;
    String mUnitMile = "mile";

    /**
     * Sample arrays rebuilt by updateChartView, with one entry per origin row in query order.
     */
    int[] kcal = null;
    int[] heart = null;
    int[] sport = null;
    /**
     * Passed unchanged as the type argument of SportModelChartUtil.updateChartView for the kcal,
     * rate and sport charts in that order.
     */
    int typeKcal = 2;
    int typeRate = 3;
    int typeSport = 4;
    SportModelMarkerView stepMarkerView, rateMarkerView, sportMarkerView;

    private Context mContext = this;


    @Override
    public View initVew() {

        // Inflated without a parent and not attached; the caller decides where the returned view
        // goes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sport_model_history_nostep, null);

        return view;
    }


    @Override
    public void initData() {
        setHead();
        getData();
    }

    private void getData() {
        isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        // A missing extra yields 0, which is then used as the session key for both queries.
        int crc = getIntent().getIntExtra("crc", 0);
        rateMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        stepMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        sportMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);


        mChartRate = new SportModelChartUtil(mContext, chartViewRate, rateMarkerView);
        mChartStep = new SportModelChartUtil(mContext, chartViewStep, stepMarkerView);
        mChartSport = new SportModelChartUtil(mContext, chartViewSport, sportMarkerView);

        // The activity is the touch listener for the scroll view and all three charts; onTouch
        // tells them apart by view id.
        mScrollView.setOnTouchListener(this);
        chartViewRate.setOnTouchListener(this);
        chartViewStep.setOnTouchListener(this);
        chartViewSport.setOnTouchListener(this);
        // The head row and the origin rows are looked up by the same crc key; setTv uses the head
        // and updateChartView uses the origin list.
        SportModelHeadBean sportModelHead = SqlHelperUtil.getInstance(mContext).getSportModelHead(crc);
        List<SportModelOriginBean> sportModelOriginBeanList = SqlHelperUtil.getInstance(mContext).getSportModelOrigin(crc);
        setTv(sportModelHead);
        updateChartView(sportModelOriginBeanList);
        tvStepUnit.setText(mUnitkcal + "/" + mUnitMinute);
        tvSportUnit.setText("J/" + mUnitMinute);

    }

    private void setHead() {
        initHeadView(mStrHeadTitle);
        // INVISIBLE rather than GONE keeps the right icon's space in the header; the share
        // drawable is set but not shown.
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void setTv(SportModelHeadBean sportModelHead) {
        // Two lines: the date on top and the clock time with seconds below.
        tvDate.setText(sportModelHead.getStartTime().getDateForDb() + "\n" + sportModelHead.getStartTime().getColckAndSecond());

        // The calorie value gets a fixed "Kcal" suffix at a smaller absolute size, instead of the
        // colored caption used for the other values.
        setSpanKcal(tvKcal, sportModelHead.getKcalStr(), "Kcal");
        setSpan(tvSportTime, sportModelHead.getSportTimeStr() + "", mStrSportTime);
        setSpan(tvOxgenSportTime, sportModelHead.getOxsporttimestr(), mStrOxgenSporttime);
        setSpan(tvAverate, sportModelHead.getAverrate() + "", mStrAverate);
        setSpan(tvPauseTime, sportModelHead.getPauseTimeStr(), mStrPauseTime);
        setSpan(tvPauseCount, sportModelHead.getPauseCount() + "", mStrPauseCount);
    }

    private void setSpanKcal(TextView tv, String unit1, String unit2) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        // Only unit2 is spanned: for "120" and "Kcal" the text is "120Kcal", indexStart is 3, and
        // the 35 px size covers indices 3 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later
        // at either edge out of the span.
        longDescription.append(unit1 + "");
        int indexStart = longDescription.length();
        longDescription.append(unit2);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(35);//单位px
        longDescription.setSpan(
                sizeSpan,
                indexStart, longDescription.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }

    private void updateChartView(List<SportModelOriginBean> sportModelOriginBeanList) {

        // The arrays are sized to the row count; an empty list gives zero-length arrays, which are
        // still passed to each chart.
        kcal = new int[sportModelOriginBeanList.size()];
        heart = new int[sportModelOriginBeanList.size()];
        sport = new int[sportModelOriginBeanList.size()];
        for (int i = 0; i < sportModelOriginBeanList.size(); i++) {
            SportModelOriginBean sportModelOriginBean = sportModelOriginBeanList.get(i);
            kcal[i] = sportModelOriginBean.getKcal();
            heart[i] = sportModelOriginBean.getRate();
            sport[i] = sportModelOriginBean.getSportCount();

        }

        Logger.t(TAG).i("kcal:" + Arrays.toString(kcal));
        Logger.t(TAG).i("heart:" + Arrays.toString(heart));
        Logger.t(TAG).i("sport:" + Arrays.toString(sport));
        // The step chart view receives the calorie series here, the rate chart receives heart
        // values and the sport chart receives sport counts.
        mChartStep.updateChartView(kcal, typeKcal);
        mChartRate.updateChartView(heart, typeRate);
        mChartSport.updateChartView(sport, typeSport);

    }


    /**
     * 设置单位的字体颜色
     *
     * @param tv      控件
     * @param unit1   值
     * @param unit2:单位
     */
    private void setSpan(TextView tv, String unit1, String unit2) {
        // The value goes on the first line and the caption on the second. The color span starts at
        // the newline: for "30" and "\nRate" it covers indices 2 to 6, so only the caption takes
        // colorRed.
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append(unit1 + "");
        int indexStart = longDescription.length();
        longDescription.append("\n" + unit2);
        longDescription.setSpan(
                new ForegroundColorSpan(colorRed),
                indexStart, longDescription.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }


    @Override
    public void onResume() {
        super.onResume();
        // After the framework callback, the page tag is passed to the two-argument hook; onPause
        // mirrors this.
        onResume(SportModelHistoryNoStepActivity.this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(SportModelHistoryNoStepActivity.this, TAG_UMENT);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the scroll view is matched by id, so every other registered view, that is the three
        // charts, takes the chart branch.
        switch (v.getId()) {
            case R.id.scrollView_sportmodel_history:
                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
                break;
        }
        // Returning false leaves the event unconsumed, so the scroll view and charts still run
        // their own touch handling after this listener.
        return false;
    }

    private void handleTouchChart(MotionEvent event) {
        int action = event.getAction();
        // Requested on every chart event, so the scroll view does not take over a gesture that
        // starts on a chart.
        mScrollView.requestDisallowInterceptTouchEvent(true);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the last ACTION_DOWN. A down at y=100 and a move to
                // y=450 give 350 > 300, so the scroll view may intercept again and the charts are
                // disabled. A move to y=380 gives 280, and the chart keeps the gesture.
                if (Math.abs(event.getY() - mLastDownY) > SCROOL_Y) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    setChartViewEnable(false);
                }
                break;
        }
    }


    /**
     * 设置是否可用，从而可以响应ScrollView。当ScrollView中和图表一起使用的时候，要设置false，否则会和ScrollView冲突
     *
     * @param isEnable
     */
    private void setChartViewEnable(boolean isEnable) {
        // Once disabled, the charts stay disabled until handleTouchScroll sees the scroll view's
        // ACTION_UP.
        chartViewStep.setEnabled(isEnable);
        chartViewRate.setEnabled(isEnable);
        chartViewSport.setEnabled(isEnable);
    }

    private void handleTouchScroll(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Lifting the finger on the scroll view re-enables the charts, ending the hand-over
            // that started in handleTouchChart.
            case MotionEvent.ACTION_UP:
                setChartViewEnable(true);
                break;
        }
    }
}
