/*
 * Shows one recorded sport-mode session, chosen by the "crc" intent extra, as labelled figures and
 * three line charts. getData() reads the session header and its per-sample list from
 * SqlHelperUtil, writes the header values into text views, then splits the samples into step,
 * distance, kcal, heart-rate and sport arrays. The top chart starts with steps, and the three
 * buttons redraw it with steps, distance or kcal, while the other two charts stay on heart rate
 * and sport. One touch listener on the scroll view and all three charts decides whether a drag
 * belongs to a chart or to the page. getData() has to run before any button press, because it
 * builds the arrays and chart helpers that the buttons use.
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
import butterknife.OnClick;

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

/**
 * Implements OnTouchListener so a single instance can judge gestures for the scroll view and for
 * all three charts.
 */
public class SportModelHistoryActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = SportModelHistoryActivity.class.getSimpleName();
    /**
     * Page label handed to the base class helpers in onResume() and onPause().
     */
    private static final String TAG_UMENT = "运动模式历史界面";
    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.app_color_helper_four) int bpHeadBackColor;
    /**
     * Color of the label line that setSpan() adds under each value.
     */
    @BindColor(R.color.sport_model_chartview_tv) int colorRed;
    /**
     * Text color used for the two buttons that are not selected.
     */
    @BindColor(R.color.fgm_viewpager_head) int sportbut;
    @BindColor(R.color.white) int colorWhite;

    @BindString(R.string.sport_model_data_detail) String mStrHeadTitle;
    @BindString(R.string.sport_model_item_sportime) String mStrSportTime;
    @BindString(R.string.sport_model_item_peisu) String mStrPeisu;
    @BindString(R.string.sport_model_item_oxgensporttime) String mStrOxgenSporttime;
    @BindString(R.string.sport_model_item_averate) String mStrAverate;
    @BindString(R.string.register_goalsetting_step) String mStrStep;
    @BindString(R.string.history_sport_distances) String mStrDistance;
    @BindString(R.string.sport_model_item_pausetime) String mStrPauseTime;
    @BindString(R.string.sport_model_item_pausecount) String mStrPauseCount;
    @BindString(R.string.history_sport_burns) String mStrBurns;

    @BindString(R.string.fgm_fitness_km) String mUnitkm;
    @BindString(R.string.fgm_home_step_unit) String mUnitStep;
    @BindString(R.string.gps_kcal_s) String mUnitkcal;
    @BindString(R.string.minute) String mUnitMinute;

    @BindView(R.id.sport_model_date)TextView tvDate;

    @BindView(R.id.sport_model_kcal)TextView tvKcal;
    @BindView(R.id.sport_model_sporttime)TextView tvSportTime;
    @BindView(R.id.sport_model_peisu)TextView tvPeisu;
    @BindView(R.id.sport_model_oxgensporttime)TextView tvOxgenSportTime;
    @BindView(R.id.sport_model_averate)TextView tvAverate;
    @BindView(R.id.sport_model_step)TextView tvStep;
    @BindView(R.id.sport_model_stepunit)TextView tvStepUnit;
    @BindView(R.id.sport_model_distance)TextView tvDistanced;
    @BindView(R.id.sport_model_sportunit)TextView tvSportUnit;
    @BindView(R.id.sport_model_pausetime)TextView tvPauseTime;
    @BindView(R.id.sport_model_pasuecount)TextView tvPauseCount;

    @BindView(R.id.sport_model_but_step)TextView tvButStep;
    @BindView(R.id.sport_model_but_dis)TextView tvButDis;
    @BindView(R.id.sport_model_but_kcal)TextView tvButKcal;
    @BindView(R.id.sport_model_step_title)TextView tvSportTitle;

    /**
     * Shows steps, distance or kcal depending on which button was pressed last.
     */
    @BindView(R.id.sport_model_history_step) LineChart chartViewStep;
    @BindView(R.id.sport_model_history_rate) LineChart chartViewRate;
    @BindView(R.id.sport_model_history_sport) LineChart chartViewSport;

    SportModelChartUtil mChartRate;
    SportModelChartUtil mChartStep;
    SportModelChartUtil mChartSport;
    SportModelMarkerView rateMarkerView;
    SportModelMarkerView stepMarkerView;
    SportModelMarkerView sportMarkerView;

    private Context mContext = this;
    /**
     * Vertical travel, in the pixel units of MotionEvent.getY(), after which a drag that began on
     * a chart is handed to the scroll view; for example, a press at y=100 that moves to y=450 has
     * travelled 350, which is more than 300.
     */
    public static final float SCROOL_Y = 300;
    float mLastDownY = 0;
    /**
     * Read in getData() and used when the distance button is pressed.
     */
    boolean isOpenInch = false;
    /**
     * Literal mile unit, not a localized resource.
     */
    String mUnitMile = "mile";

    /**
     * Filled by updateChartView() with one entry per sample and null until then; the buttons pass
     * them to the top chart again.
     */
    int[] step = null;
    int[] dis = null;
    int[] kcal = null;
    int[] heart = null;
    int[] sport = null;
    /**
     * Codes passed with each series to SportModelChartUtil.updateChartView() to tell it which
     * series it is receiving.
     */
    int typeStep = 0;
    int typeDis = 1;
    int typeKcal = 2;
    int typeRate = 3;
    int typeSport = 4;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sport_model_history,null);
        return view;
    }



    @Override
    public void initData() {
        // The header is set before the data load, which fills the rest of the screen.
        setHead();
        getData();
    }

    private void getData() {
        isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch",false);
        // The crc defaults to 0 when the extra is missing, and it is the key for both database
        // queries below.
        int crc = getIntent().getIntExtra("crc",0);

        // Each chart gets its own marker view and helper, so the three charts can show highlights
        // independently.
        rateMarkerView = new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);
        stepMarkerView = new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);
        sportMarkerView = new SportModelMarkerView(mContext,R.layout.activity_markerview_sportmodel);
        mChartRate = new SportModelChartUtil(mContext,chartViewRate,rateMarkerView);
        mChartStep = new SportModelChartUtil(mContext,chartViewStep,stepMarkerView);
        mChartSport = new SportModelChartUtil(mContext,chartViewSport,sportMarkerView);
        // The same listener goes on four views, and onTouch() tells them apart by view id.
        mScrollView.setOnTouchListener(this);
        chartViewRate.setOnTouchListener(this);
        chartViewStep.setOnTouchListener(this);
        chartViewSport.setOnTouchListener(this);
        SportModelHeadBean sportModelHead = SqlHelperUtil.getInstance(mContext).getSportModelHead(crc);
        List<SportModelOriginBean> sportModelOriginBeanList = SqlHelperUtil.getInstance(mContext).getSportModelOrigin(crc);
        // Header fields are shown first, then the charts are built from the sample list.
        setTv(sportModelHead);
        updateChartView(sportModelOriginBeanList);
        // The unit starts as steps per minute to match the step series that updateChartView()
        // draws first.
        tvStepUnit.setText(mUnitStep+"/"+mUnitMinute);
        tvSportUnit.setText("J/"+mUnitMinute);
    }

    private void setHead() {
        initHeadView(mStrHeadTitle);
        // The share icon is assigned but stays invisible.
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void setTv(SportModelHeadBean sportModelHead) {
        // Date goes on the first line and clock time on the second.
        tvDate.setText(sportModelHead.getStartTime().getDateForDb()+"\n"+sportModelHead.getStartTime().getColckAndSecond());
        setSpanKcal(tvKcal,sportModelHead.getKcalStr(),"Kcal");
        setSpan(tvSportTime,""+sportModelHead.getSportTimeStr(),mStrSportTime);
        setSpan(tvPeisu,sportModelHead.getPeisuStr(),mStrPeisu);
        setSpan(tvOxgenSportTime,sportModelHead.getOxsporttimestr(),mStrOxgenSporttime);
        setSpan(tvAverate,""+sportModelHead.getAverrate(),mStrAverate);
        setSpan(tvStep,""+sportModelHead.getStepCount(),mStrStep);
        // The unit preference is read again here, which gives the same key and default as the
        // field set in getData().
        boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch",false);
        if (isOpenInch) {
            setSpan(tvDistanced,sportModelHead.getDistanecMileString(),mStrDistance);
        } else {
            setSpan(tvDistanced,sportModelHead.getDistanceKmStr(),mStrDistance);
        }
        setSpan(tvPauseTime,sportModelHead.getPauseTimeStr(),mStrPauseTime);
        setSpan(tvPauseCount,""+sportModelHead.getPauseCount(),mStrPauseCount);
    }

    /**
     * The kcal value and its unit sit on one line, with only the unit resized to an absolute 35
     * pixels; for "120" the span covers the "Kcal" at indices 3 to 7.
     */
    private void setSpanKcal(TextView tv, String strcontent, String strhead) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        // Concatenating with "" makes a null value show as the text "null" instead of failing.
        longDescription.append("" + strcontent);
        int startindex2 = longDescription.length();
        longDescription.append(strhead);
        longDescription.setSpan(new AbsoluteSizeSpan(35),startindex2,longDescription.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }

    /**
     * Copies each sample into five parallel arrays of equal length, where index i holds sample i;
     * distance and kcal are not drawn here but are kept for the buttons, and an empty list gives
     * zero-length arrays.
     */
    private void updateChartView(List<SportModelOriginBean> sportModelOriginBeanList) {
        step = new int[sportModelOriginBeanList.size()];
        dis = new int[sportModelOriginBeanList.size()];
        kcal = new int[sportModelOriginBeanList.size()];
        heart = new int[sportModelOriginBeanList.size()];
        sport = new int[sportModelOriginBeanList.size()];
        for (int i = 0; i < sportModelOriginBeanList.size(); i++) {
            SportModelOriginBean sportModelOriginBean = sportModelOriginBeanList.get(i);
            step[i] = sportModelOriginBean.getStepCount();
            dis[i] = sportModelOriginBean.getDistance();
            kcal[i] = sportModelOriginBean.getKcal();
            heart[i] = sportModelOriginBean.getRate();
            sport[i] = sportModelOriginBean.getSportCount();
        }
        Logger.t(TAG).i("step:"+Arrays.toString(step));
        Logger.t(TAG).i("heart:"+Arrays.toString(heart));
        Logger.t(TAG).i("sport:"+Arrays.toString(sport));
        // Only the top chart can change series later; heart rate and sport stay on their own
        // charts.
        mChartStep.updateChartView(step,typeStep);
        mChartRate.updateChartView(heart,typeRate);
        mChartSport.updateChartView(sport,typeSport);
    }

    /**
     * Writes the value, a line break and then the label, coloring only the break and label; for
     * value "12:30" the span starts at index 5 and runs to the end.
     */
    private void setSpan(TextView tv, String strcontent, String strhead) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append("" + strcontent);
        int startindex2 = longDescription.length();
        longDescription.append("\n" + strhead);
        longDescription.setSpan(new ForegroundColorSpan(colorRed),startindex2,longDescription.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }

    /**
     * Each case sets the chart title, paints the chosen button white on its pressed shape and the
     * other two in the unselected color on normal shapes, then redraws the top chart and its unit;
     * every visual change is paired with a dynamicAddView call that records the same attribute and
     * resource for that view.
     */
    @OnClick({R.id.sport_model_but_step, R.id.sport_model_but_dis, R.id.sport_model_but_kcal})
    public void onSelectStep(View view) {
        switch (view.getId()) {
            case R.id.sport_model_but_step:
                tvSportTitle.setText(mStrStep);
                tvButStep.setTextColor(white);
                dynamicAddView(tvButStep,"textColor",R.color.white);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_press);
                dynamicAddView(tvButStep,"background",R.drawable.sportmodel_shape_left_press);

                tvButDis.setTextColor(sportbut);
                dynamicAddView(tvButDis,"textColor",R.color.fgm_viewpager_head);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                dynamicAddView(tvButDis,"background",R.drawable.sportmodel_shape_middle_normal);

                tvButKcal.setTextColor(sportbut);
                dynamicAddView(tvButKcal,"textColor",R.color.fgm_viewpager_head);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                dynamicAddView(tvButKcal,"background",R.drawable.sportmodel_shape_right_normal);

                mChartStep.updateChartView(step,typeStep);
                tvStepUnit.setText(mUnitStep+"/"+mUnitMinute);
                break;
            case R.id.sport_model_but_dis:
                tvSportTitle.setText(mStrDistance);
                tvButStep.setTextColor(sportbut);
                dynamicAddView(tvButStep,"textColor",R.color.fgm_viewpager_head);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                dynamicAddView(tvButStep,"background",R.drawable.sportmodel_shape_left_normal);

                tvButDis.setTextColor(white);
                dynamicAddView(tvButDis,"textColor",R.color.white);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_press);
                dynamicAddView(tvButDis,"background",R.drawable.sportmodel_shape_middle_press);

                tvButKcal.setTextColor(sportbut);
                dynamicAddView(tvButKcal,"textColor",R.color.fgm_viewpager_head);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                dynamicAddView(tvButKcal,"background",R.drawable.sportmodel_shape_right_normal);

                // The inch flag is given to the chart helper before the redraw so that the
                // distance series is drawn with it, and the unit text matches the same choice.
                if (isOpenInch) {
                    tvStepUnit.setText(mUnitMile+"/"+mUnitMinute);
                    mChartStep.setInch(true);
                } else {
                    mChartStep.setInch(false);
                    tvStepUnit.setText(mUnitkm+"/"+mUnitMinute);

                }
                mChartStep.updateChartView(dis,typeDis);
                break;
            case R.id.sport_model_but_kcal:
                tvSportTitle.setText(mStrBurns);
                tvButStep.setTextColor(sportbut);
                dynamicAddView(tvButStep,"textColor",R.color.fgm_viewpager_head);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                dynamicAddView(tvButStep,"background",R.drawable.sportmodel_shape_left_normal);

                tvButDis.setTextColor(sportbut);
                dynamicAddView(tvButDis,"textColor",R.color.fgm_viewpager_head);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                dynamicAddView(tvButDis,"background",R.drawable.sportmodel_shape_middle_normal);

                tvButKcal.setTextColor(white);
                dynamicAddView(tvButKcal,"textColor",R.color.white);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_press);
                dynamicAddView(tvButKcal,"background",R.drawable.sportmodel_shape_right_press);

                mChartStep.updateChartView(kcal,typeKcal);
                tvStepUnit.setText(mUnitkcal+"/"+mUnitMinute);
                break;
        }
    }

    /**
     * Sends scroll view events and chart events to separate handlers, and returns false so the
     * touched view still handles the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.scrollView_sportmodel_history:
                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
                break;
        }
        return false;
    }

    /**
     * Every chart event asks the scroll view not to intercept, so the chart gets the gesture; a
     * DOWN records its y, and a MOVE that has travelled more than SCROOL_Y lets the scroll view
     * intercept again and disables all charts. For example, down at 200 and move to 120 travels
     * 80, so the chart keeps the gesture.
     */
    private void handleTouchChart(MotionEvent event) {
        int act = event.getAction();
        if (act == MotionEvent.ACTION_UP) {
            mScrollView.requestDisallowInterceptTouchEvent(true);
        } else {
            mScrollView.requestDisallowInterceptTouchEvent(true);
            if (act == MotionEvent.ACTION_DOWN) {
                mLastDownY = event.getY();
            } else if (act == MotionEvent.ACTION_MOVE) {
                if (Math.abs(event.getY() - mLastDownY) > SCROOL_Y) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    setChartViewEnable(false);
                }
            }
        }
    }

    /**
     * Charts that were disabled by a long vertical drag are enabled again only when a touch on the
     * scroll view ends with ACTION_UP.
     */
    private void handleTouchScroll(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    /**
     * All three charts are switched together, so a handoff to scrolling stops every chart from
     * taking touches.
     */
    private void setChartViewEnable(boolean flag) {
        chartViewStep.setEnabled(flag);
        chartViewRate.setEnabled(flag);
        chartViewSport.setEnabled(flag);
    }
}
