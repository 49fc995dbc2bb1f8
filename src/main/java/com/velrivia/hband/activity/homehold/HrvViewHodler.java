/*
 * Shows the day's HRV tile. updateView resets a line chart and the score text, reads HRV records
 * for the date on an IO thread, and on the main thread passes them through
 * HRVOriginUtil.getTenMinuteData to draw the chart. A score from BaseUtil.getHRVScore is shown
 * only when getRRArr yields at least 1500 values; otherwise the score row is hidden. Tapping the
 * tile opens the HRV history screen for the holder's date. The fields are filled by
 * HrvViewHodler_ViewBinding.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.HRVHistroyActivity;
import com.velrivia.hband.modle.HRVBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.HRVOriginUtil;
import com.velrivia.hband.util.Spo2hChartViewUtil;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HrvViewHodler extends BaseViewHolder {
    public static final String TAG = HrvViewHodler.class.getSimpleName();
    @BindView(R.id.fragment_home_lay_hrv)
    LinearLayout mHrvLayout;
    @BindView(R.id.fragment_home_hrvview)
    LineChart mChartViewHRV;
    @BindView(R.id.fragment_home_lastlay_hrvs)
    LinearLayout mLinearLayout;

    @BindView(R.id.fragment_home_laster_hrv)
    TextView mLastHRV;
    @BindView(R.id.fragment_home_lasterhrvvalue)
    TextView mLastHRVvalue;

    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;

    @BindColor(R.color.app_color_helper_hrv)
    int noDataHRVColor;
    @BindString(R.string.command_nodata)
    String stringNoData;


    public HrvViewHodler(View view) {
        super(view);

        // The no-data color and text are set here and again on each updateView, so an empty chart
        // shows the bound message from the start.
        mChartViewHRV.setNoDataTextColor(noDataHRVColor);
        mChartViewHRV.setNoDataText(mNodata);
    }

    @BindString(R.string.command_nodata)
    String mNodata;
    @Override
    void changeTheme() {

    }

    @Override
    public void onClick(View v) {
        // A failure to open the history screen is printed and swallowed; the "day" extra carries
        // mHomeDate as it is at tap time.
        try {
            Intent intent = new Intent(mHomeActivity, HRVHistroyActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24, date);
        mHrvLayout.setOnClickListener(this);
        // The chart's value range is fixed at 0 to 210, and a new Spo2hChartViewUtil is built on
        // every refresh with those bounds and the no-data string.
        float maxHrv = 210f;
        float minHrv = 0f;
        final Spo2hChartViewUtil chartViewHrv = new Spo2hChartViewUtil(mChartViewHRV, null, modelIs24, maxHrv, minHrv, stringNoData, 7);
        // Left-axis labels are hidden, x-axis labels are drawn in the HRV color, and touch is
        // turned off, so the chart only displays.
        mChartViewHRV.getAxisLeft().setDrawLabels(false);
        mChartViewHRV.getXAxis().setTextColor(noDataHRVColor);
        mChartViewHRV.getXAxis().setDrawLabels(true);
        mChartViewHRV.getPaint(7).setTextSize(BaseUtil.spToPx(mHomeContext));
        mChartViewHRV.setNoDataTextColor(noDataHRVColor);
        mChartViewHRV.setNoDataText(mNodata);
        mChartViewHRV.setTouchEnabled(false);
        mChartViewHRV.invalidate();
        // The score is reset to "0" before the query. If records exist but the chart ends with no
        // data, that "0" stays and the row keeps its previous visibility.
        mLastHRVvalue.setText("0");

        Observable
                .create(new Observable.OnSubscribe<List<HRVBean>>() {
                    @Override
                    public void call(Subscriber<? super List<HRVBean>> subscriber) {
                        long sTime = System.currentTimeMillis();
                        List<HRVBean> hrvShow = SqlHelperUtil.getInstance(mHomeContext).getHRVShow(date);
                        // hrvShow.size() is called directly, so the query must return a list,
                        // empty when there are no records; the log gives the count and the query
                        // time in milliseconds.
                        Logger.t(TAG).i("刷新UI，HRV=" + hrvShow.size() + ",查询时长：" + (System.currentTimeMillis() - sTime));
                        subscriber.onNext(hrvShow);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HRVBean>>() {
                    @Override
                    public void onCompleted() {
                        Logger.t(TAG).i("onCompleted");


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the score row and logs each stack frame at error level.
                        mLinearLayout.setVisibility(View.GONE);
                        Logger.t(TAG).i("onError");
                        StackTraceElement[] stackElements = e.getStackTrace();
                        for (StackTraceElement stackTraceElement : stackElements) {
                            Logger.t(TAG).e(stackTraceElement.toString());
                        }

                    }

                    @Override
                    public void onNext(List<HRVBean> orginlist) {
                        long sTime = System.currentTimeMillis();

                        // The records are reduced and drawn before the emptiness check, so an
                        // empty list still refreshes the chart.
                        HRVOriginUtil mHrvOriginUtil = new HRVOriginUtil(orginlist);
                        List<Map<String, Float>> tenMinuteData = mHrvOriginUtil.getTenMinuteData();
                        Logger.t(TAG).i("刷新UI，HRV10=" + tenMinuteData.size() + ",处理时长：" + (System.currentTimeMillis() - sTime));

                        chartViewHrv.updateChartView(tenMinuteData);
                        if (orginlist != null && !orginlist.isEmpty()) {
                            LineData lineData = mChartViewHRV.getData();
                            if (lineData != null) {
                                // Only the first data set is restyled: its fill is turned off and
                                // its line takes the HRV color.
                                LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(0);
                                if (dataSet != null) {
                                    dataSet.setDrawFilled(false);
                                    dataSet.setColor(noDataHRVColor);
                                }
                                double[] lorenData = BaseUtil.getRRArr(orginlist);
                                int hrvScore = BaseUtil.getHRVScore(lorenData);
                                // The score is computed in every case but shown only from 1500
                                // values upward. With 1499 values the text is "--" and the row is
                                // hidden; with 1500 it shows the score and the row is visible.
                                if (lorenData.length < 1500) {
                                    mLastHRVvalue.setText("--");
                                    mLinearLayout.setVisibility(View.GONE);
                                } else {
                                    mLastHRVvalue.setText("" + hrvScore);
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // With no records, the score text is blanked and the row is hidden.
                            mLastHRVvalue.setText("");
                            mLinearLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
