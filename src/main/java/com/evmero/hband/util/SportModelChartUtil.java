package com.evmero.hband.util;

import android.content.Context;

import com.evmero.hband.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动模式详情曲线: one point a minute of the sport (index = minute). Type codes as in
 * SportModelHistoryActivity: 0 step, 1 distance, 2 kcal, 3 heart rate, 4 sport amount. With
 * setInch(true) the distance curve is drawn in miles.
 */
public class SportModelChartUtil {
    private static final String TAG = SportModelChartUtil.class.getSimpleName();
    public static final int TYPE_DIS = 1;
    private static final float KM_TO_MILE = 0.6213712f;

    private LineChart mChart;
    private int mLineColor;
    private boolean mIsInch = false;

    /**
     * @param markerView the screen's marker; the chart only draws the line
     */
    public SportModelChartUtil(Context context, LineChart chart, MarkerView markerView) {
        this.mChart = chart;
        mLineColor = context.getResources().getColor(R.color.fgm_viewpager_head);
        mChart.getAxisLeft().setAxisMinimum(0);
    }

    public void setInch(boolean isInch) {
        mIsInch = isInch;
    }

    /** An empty or null array shows the no-data text. */
    public void updateChartView(int[] data, int type) {
        Logger.t(TAG).i("updateChartView type=" + type);
        if (data == null || data.length == 0) {
            mChart.setData(null);
            return;
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            float value = data[i];
            if (type == TYPE_DIS && mIsInch) {
                value = value * KM_TO_MILE;
            }
            entries.add(new Entry(i, value));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "type" + type);
        lineDataSet.setColor(mLineColor);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        mChart.setData(lineData);
        mChart.invalidate();
    }
}
