/*
 * Fills the home screen's HRV card for one date. updateView styles the LineChart and draws
 * ten-minute HRV data, built by HRVOriginUtil from SqlHelperUtil rows, through Spo2hChartViewUtil.
 * It then shows a score from BaseUtil or "--". A tap on the card opens HRVHistroyActivity with the
 * base-class date as "day". changeTheme does nothing, so the card keeps the colors bound at
 * creation.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evmero.hband.R;
import com.velrivia.hband.activity.history.HRVHistroyActivity;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.HRVOriginUtil;
import com.evmero.hband.util.Spo2hChartViewUtil;

import java.util.List;

public class HrvViewHodler extends BaseViewHolder {
    public static final String TAG = "HrvViewHodler";
    @BindView(R.id.fragment_home_hrvview)
    LineChart mChartViewHRV;

    @BindString(R.string.command_nodata)
    String mNodata;
    @BindView(R.id.fragment_home_lay_hrv)
    LinearLayout mHrvLayout;
    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;
    @BindColor(R.color.app_color_helper_hrv)
    int noDataHRVColor;
    @BindView(R.id.fragment_home_lastlay_hrvs)
    LinearLayout mLinearLayout;
    @BindString(R.string.command_nodata)
    String stringNoData;
    @BindView(R.id.fragment_home_laster_hrv)
    TextView mLastHRV;
    @BindView(R.id.fragment_home_lasterhrvvalue)
    TextView mLastHRVvalue;

    public HrvViewHodler(View itemView) {
        super(itemView);
        // These calls read bound fields, so the chart, the color and the string must already be
        // bound when the super constructor returns.
        mChartViewHRV.setNoDataTextColor(noDataHRVColor);
        mChartViewHRV.setNoDataText(mNodata);
    }

    @Override
    void changeTheme() {
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(mHomeActivity, HRVHistroyActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean isSupport, String date) {
        super.updateView(isSupport, date);
        mHrvLayout.setOnClickListener(this);

        // The chart value range passed to Spo2hChartViewUtil is 0 to 210.
        float maxHalfHRV = 210;
        float minHalfHRV = 0;
        Spo2hChartViewUtil charvUtil = new Spo2hChartViewUtil(mChartViewHRV, null, isSupport, maxHalfHRV, minHalfHRV, stringNoData, 7);
        mChartViewHRV.getAxisLeft().setDrawLabels(false);
        mChartViewHRV.getXAxis().setTextColor(noDataHRVColor);
        mChartViewHRV.getXAxis().setDrawLabels(true);
        mChartViewHRV.getPaint(Chart.PAINT_INFO).setTextSize(BaseUtil.spToPx(mHomeContext));
        mChartViewHRV.setNoDataTextColor(noDataHRVColor);
        mChartViewHRV.setNoDataText(mNodata);
        // The chart is redrawn with touch off before new data arrives, and the value text resets
        // to "0" so a score from an earlier date does not remain.
        mChartViewHRV.setTouchEnabled(false);
        mChartViewHRV.invalidate();
        mLastHRVvalue.setText("0");
        // The rows go through HRVOriginUtil into the chart before the empty check, so the chart
        // update also runs for a date with no rows.
        List<HRVBean> hrvShow = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getHRVShow(date);
        charvUtil.updateChartView(new HRVOriginUtil(hrvShow).getTenMinuteData());
        // With no rows the value is blanked and the score row is hidden.
        if (hrvShow == null || hrvShow.isEmpty()) {
            mLastHRVvalue.setText("");
            mLinearLayout.setVisibility(View.GONE);
        } else {
            LineData lineData = mChartViewHRV.getData();
            // If the chart has no data, the value keeps the "0" set above and the score row keeps
            // its previous visibility.
            if (lineData != null) {
                LineDataSet lineData0 = (LineDataSet) lineData.getDataSetByIndex(0);
                if (lineData0 != null) {
                    // The first data set is drawn as an unfilled line in the HRV color.
                    lineData0.setDrawFilled(false);
                    lineData0.setColor(noDataHRVColor);
                }
                //计算分数
                double[] doubles = BaseUtil.getRRArr(hrvShow);
                int score = BaseUtil.getHRVScore(doubles);
                // Fewer than 1500 RR values shows "--" and hides the row. With 1500 or more the
                // row is shown, and a score of 0 still shows "--"; e.g. 1600 values scoring 72
                // show "72".
                if (doubles.length < 1500) {
                    mLastHRVvalue.setText("--");
                    mLinearLayout.setVisibility(View.GONE);
                } else {
                    if (score == 0) {
                        mLastHRVvalue.setText("--");
                    } else {
                        mLastHRVvalue.setText("" + score);
                    }
                    mLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

}
