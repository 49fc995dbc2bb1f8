/*
 * Fills one home-screen card with either the Spo2h chart or the Breathlv chart for a single day,
 * picking between them by the stored boolean preference "fuction_spo2h_breathbreak_zero".
 * updateView attaches this holder as the click listener on both cards, then calls one of the two
 * update methods. Each of those methods hides the other card and styles its LineChart through a
 * Spo2hChartViewUtil. It then queries SqlHelperUtil on the io scheduler and renders the list on
 * the main thread. Both paths share mSpo2hSubscription, so a new refresh cancels a query still
 * pending from the previous one, and a click opens AnalysisHistoryActivity for the last date
 * stored in mHomeDate.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.AnalysisHistoryActivity;
import com.velrivia.hband.modle.SpohOriginalDailyBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.util.Spo2hChartViewUtil;
import com.velrivia.hband.util.Spo2hOriginUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class Spo2hViewHolder extends BaseViewHolder {
    public static final String TAG = Spo2hViewHolder.class.getSimpleName();
    @BindView(R.id.fragment_home_lay_spo2h)
    LinearLayout mSpo2hLasterlayout;
    //Spo2h
    @BindView(R.id.fragment_home_lastlay_spo2h)
    LinearLayout mSpo2hLayoutLaseter;
    @BindView(R.id.fragment_home_spo2hview)
    LineChart mChartViewSpo2h;
    @BindView(R.id.fragment_home_lasterspo2h)
    TextView mAverSpo2hTv;
    @BindView(R.id.fgm_headimg_spo2h)
    ImageView mImgSp02h;
    @BindView(R.id.fragment_home_lasterspo2h_time)
    TextView mAverSpo2hTvTime;
    @BindView(R.id.fragment_home_lasterspo2h_spo2h)
    TextView mAverSpo2hTvspo2h;


    @BindView(R.id.fragment_home_lay_breathlv)
    LinearLayout mBreathlvLayout;
    @BindView(R.id.fgm_headimg_breathlv)
    ImageView mBreathlvHeadImg;
    @BindView(R.id.fragment_home_lasterbreathlv)
    TextView mBreathlvHeadTitle;
    @BindView(R.id.fragment_home_lastlaybreathlv)
    LinearLayout mBreathlvRightLayout;
    @BindView(R.id.fragment_home_lasterbreathlv_time)
    TextView mBreathlvRightLayoutTime;
    @BindView(R.id.fragment_home_laster_breathlv)
    TextView mBreathlvRightLayoutValue;

    @BindView(R.id.fragment_home_breathlvview)
    LineChart mBreathlvChartView;

    /**
     * Starts as the bound app_color_helper_sp colour, but each update method overwrites it with
     * the skin colour of the chart it shows; the Spo2h result handler reuses it for the line
     * colour.
     */
    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;
    @BindString(R.string.command_nodata)
    String stringNoData;
    @BindString(R.string.nodata)
    String noDataStr;

    /**
     * Set only by changeTheme while the preference is false, so it stays 0 until then;
     * updateSpo2hView hands it to the chart helper as the dot colour.
     */
    int spo2hDotColor;
    /**
     * One subscription for both chart paths: switching between Breathlv and Spo2h, or refreshing
     * the same date, unsubscribes the older query so a stale list cannot land on the card.
     */
    private Subscription mSpo2hSubscription;
    /**
     * Reads noDataStr and both chart fields, so it depends on super(view) having already run the
     * bindings; the two charts get different no-data colours from the skin.
     */
    public Spo2hViewHolder(View view) {
        super(view);
        mBreathlvChartView.setNoDataText(noDataStr);
        mBreathlvChartView.setNoDataTextColor(SkinResourcesUtils.getColor(R.color.ananly_backgroud_beath));
        mChartViewSpo2h.setNoDataText(noDataStr);
        mChartViewSpo2h.setNoDataTextColor(SkinResourcesUtils.getColor(R.color.app_color_helper_sp));
    }

    @Override
    void changeTheme() {
        // With the preference true, this does nothing: no text views are registered for skin
        // colour and spo2hDotColor keeps its old value.
        boolean isEF = SpUtil.getBoolean(mHomeContext, "fuction_spo2h_breathbreak_zero", false);
        if (!isEF) {
            spo2hDotColor = SkinResourcesUtils.getColor(R.color.analysis_dot_spo2h_2);
            mHomeFragment.dynamicAddView(mAverSpo2hTv, "textColor", R.color.app_color_helper_sp);
            mHomeFragment.dynamicAddView(mAverSpo2hTvTime, "textColor", R.color.app_color_helper_sp);
            mHomeFragment.dynamicAddView(mAverSpo2hTvspo2h, "textColor", R.color.app_color_helper_sp);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(mHomeActivity, AnalysisHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24,date);
        // Listeners are set again on every refresh, and all four views route to the same onClick.
        mChartViewSpo2h.setOnClickListener(this);
        mSpo2hLasterlayout.setOnClickListener(this);
        mBreathlvLayout.setOnClickListener(this);
        mBreathlvChartView.setOnClickListener(this);
        // Read on each call, so a changed preference takes effect on the next refresh without
        // recreating the holder.
        boolean isEF = SpUtil.getBoolean(mHomeContext, "fuction_spo2h_breathbreak_zero", false);
        if (isEF) {
            updateBreathlvView(modelIs24,date);
        } else updateSpo2hView(modelIs24, date);
    }

    public void updateBreathlvView(boolean modelIs24, String date) {
        mSpo2hLasterlayout.setVisibility(View.GONE);
        mBreathlvLayout.setVisibility(View.VISIBLE);
        mHomeDate = date;
        // The Breathlv chart spans 0 to 50 on the Y axis. The trailing 3 passed to the helper is
        // the same 3 used for getTenMinuteData and getOnedayDataArr below.
        float MAX_BREATH = 50f;
        float minBreath = 0f;
        Spo2hChartViewUtil chartViewBreath = new Spo2hChartViewUtil(mBreathlvChartView, null, modelIs24, MAX_BREATH, minBreath, stringNoData, 3);
        noDataColor = SkinResourcesUtils.getColor(R.color.ananly_backgroud_beath);
        chartViewBreath.setChartLineColor(noDataColor, false);
        mBreathlvChartView.getAxisLeft().setDrawLabels(false);
        mBreathlvChartView.getXAxis().setTextColor(noDataColor);
        mBreathlvChartView.getXAxis().setDrawLabels(true);
        // The info-paint size is the text used for the no-data message; BaseUtil.spToPx supplies
        // it from the context.
        mBreathlvChartView.getPaint(Chart.PAINT_INFO).setTextSize(BaseUtil.spToPx(mHomeContext));
        mBreathlvChartView.setTouchEnabled(false);
        mBreathlvChartView.setNoDataText(noDataStr);
        mBreathlvChartView.setNoDataTextColor(noDataColor);
        mBreathlvChartView.invalidate();

        // Cancels any query still pending from an earlier call before the new one starts.
        if (mSpo2hSubscription != null && !mSpo2hSubscription.isUnsubscribed()) {
            mSpo2hSubscription.unsubscribe();
        }
        mSpo2hSubscription = Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override
            public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                long start = System.currentTimeMillis();
                // Runs on the io thread. The captured date is the method argument, not mHomeDate,
                // so each query keeps its own day even if mHomeDate changes later.
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getInstance(mHomeContext).getOriginSpo2hShow(date);
                Logger.t(TAG).i("刷新UI，呼吸率=" + originSpo2hShow.size() + ",查询时长：" + (System.currentTimeMillis() - start));
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                Logger.t(TAG).i("onNext");
                // A null or empty result hides the value panel and passes an empty list so the
                // chart is cleared rather than left showing the previous day.
                if (spohOriginalDailyBeanList == null || spohOriginalDailyBeanList.isEmpty()) {
                    mBreathlvRightLayout.setVisibility(View.GONE);
                    chartViewBreath.updateChartView(Collections.EMPTY_LIST);

                } else {
                    mBreathlvRightLayout.setVisibility(View.VISIBLE);
                    Spo2hOriginUtil spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                    List<Map<String, Float>> tenMinuteDataBreath = spo2hOriginUtil.getTenMinuteData(3);
                    chartViewBreath.updateChartView(tenMinuteDataBreath);
                    // Element 2 of the type-3 day array is the number printed beside the chart;
                    // for example, an element 2 of 16 shows as "16".
                    int aveValue = spo2hOriginUtil.getOnedayDataArr(3)[2];
                    mBreathlvRightLayoutValue.setText(aveValue + "");
                }
            }
        });
    }

    public void updateSpo2hView(boolean modelIs24, String date) {
        mBreathlvLayout.setVisibility(View.GONE);
        mSpo2hLasterlayout.setVisibility(View.VISIBLE);
        mHomeDate = date;
        // Spo2h values are charted between 70 and 100, and series type 5 is used for both the
        // chart data and the shown number.
        float maxSpo2h = 100f;
        float minSpo2h = 70f;
        final Spo2hChartViewUtil chartViewSpo2h = new Spo2hChartViewUtil(mChartViewSpo2h, null, modelIs24, maxSpo2h, minSpo2h, stringNoData, 5);
        noDataColor = SkinResourcesUtils.getColor(R.color.app_color_helper_sp);
        // Uses the colour changeTheme left in spo2hDotColor, which is 0 if changeTheme has not yet
        // run with the preference false.
        chartViewSpo2h.setSpo2hDotColor(spo2hDotColor);
        mChartViewSpo2h.getAxisLeft().setDrawLabels(false);
        mChartViewSpo2h.getXAxis().setTextColor(noDataColor);
        mChartViewSpo2h.getXAxis().setDrawLabels(true);
        mChartViewSpo2h.getPaint(Chart.PAINT_INFO).setTextSize(BaseUtil.spToPx(mHomeContext));
        mChartViewSpo2h.setNoDataText(noDataStr);
        mChartViewSpo2h.setNoDataTextColor(noDataColor);
        mChartViewSpo2h.invalidate();

        if (mSpo2hSubscription != null && !mSpo2hSubscription.isUnsubscribed()) {
            mSpo2hSubscription.unsubscribe();
        }
        mSpo2hSubscription = Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override
            public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                long start = System.currentTimeMillis();
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getInstance(mHomeContext).getOriginSpo2hShow(date);
                Logger.t(TAG).i("刷新UI，血氧=" + originSpo2hShow.size() + ",查询时长：" + (System.currentTimeMillis() - start));
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                Logger.t(TAG).i("onNext");
                // Measures only the main-thread processing that follows, apart from the database
                // time logged on the io thread.
                long start = System.currentTimeMillis();
                if (spohOriginalDailyBeanList == null || spohOriginalDailyBeanList.isEmpty()) {
                    mSpo2hLayoutLaseter.setVisibility(View.GONE);
                    // Clears the value text so an earlier day's number is not left beside an empty
                    // chart.
                    mAverSpo2hTv.setText("");
                    chartViewSpo2h.updateChartView(Collections.EMPTY_LIST);
                } else{
                    mSpo2hLayoutLaseter.setVisibility(View.VISIBLE);
                    Spo2hOriginUtil spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                    List<Map<String, Float>> tenMinuteData = spo2hOriginUtil.getTenMinuteData(5);
                    Logger.t(TAG).i("刷新UI，血氧=" + tenMinuteData.size() + ",处理时长：" + (System.currentTimeMillis() - start));
                    // Series type 6 is given to the helper as break data before updateChartView
                    // draws the type-5 series.
                    List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(6);
                    chartViewSpo2h.setBeathBreakData(breathTenMinuteData);
                    chartViewSpo2h.updateChartView(tenMinuteData);

                    int aveValue = spo2hOriginUtil.getOnedayDataArr(5)[2];
                    mAverSpo2hTv.setText(aveValue + "");
                   if(spohOriginalDailyBeanList!=null&&!spohOriginalDailyBeanList.isEmpty()){
                       // Post-styles the first data set that updateChartView put on the chart:
                       // fill is turned off and the line takes noDataColor, which at this point is
                       // the Spo2h skin colour.
                       LineData data = mChartViewSpo2h.getData();
                       LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                       if(dataSetByIndex!=null){
                           dataSetByIndex.setDrawFilled(false);
                           dataSetByIndex.setColor(noDataColor);
                       }
                   }
                }

            }
        });
    }
}
