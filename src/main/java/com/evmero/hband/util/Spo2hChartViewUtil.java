package com.evmero.hband.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧/心脏负荷/睡眠/呼吸率/HRV等十分钟曲线图的设置与更新. Each point of the data is a map with
 * "time" (minutes of the day), "value" and "day" (-1 for the slots from 22:00 that belong to the
 * evening before); the evening slots are drawn left of 00:00. The y range is fixed to [min, max].
 * For the spo2h chart, setBeathBreakData marks the minutes with a breath break by dots on the line.
 */
public class Spo2hChartViewUtil {
    private static final String TAG = Spo2hChartViewUtil.class.getSimpleName();
    /** Same code as AnalysisHistoryActivity.TYPE_SPO2H. */
    public static final int TYPE_SPO2H = 5;
    private static final int MINUTES_OF_DAY = 24 * 60;

    private LineChart mChart;
    private int mType;
    private boolean mHasLineColor = false;
    private int mLineColor;
    private boolean mDrawFilled = false;
    private int mSpo2hDotColor = Color.RED;
    private List<Map<String, Float>> mBeathBreakData;

    /**
     * @param markerView the screen's marker; the screens place it themselves, the chart only
     *                   draws the line
     * @param is24       time format of the screen; the chart draws no time labels
     */
    public Spo2hChartViewUtil(LineChart chart, MarkerView markerView, boolean is24, float maxValue, float minValue, String noDataStr, int type) {
        this.mChart = chart;
        this.mType = type;
        mChart.setNoDataText(noDataStr);
        mChart.getAxisLeft().setAxisMaximum(maxValue);
        mChart.getAxisLeft().setAxisMinimum(minValue);
    }

    /** Line colour, and whether the area under the line is filled. */
    public void setChartLineColor(int color, boolean isFill) {
        mHasLineColor = true;
        mLineColor = color;
        mDrawFilled = isFill;
    }

    /** Colour of the breath break dots on the spo2h chart. */
    public void setSpo2hDotColor(int color) {
        mSpo2hDotColor = color;
    }

    /** Breath break counts per slot (TYPE_BEATH_BREAK data); read by the next updateChartView. */
    public void setBeathBreakData(List<Map<String, Float>> beathBreakData) {
        mBeathBreakData = beathBreakData;
    }

    /**
     * Reference lines at the given values of the y axis.
     *
     * @param labelOffset offset of the line labels; these charts draw no limit labels
     */
    public void addLimmitLine(int[] values, int type, int labelOffset) {
        Logger.t(TAG).i("addLimmitLine type=" + type + ",offset=" + labelOffset);
        mChart.getAxisLeft().removeAllLimitLines();
        for (int value : values) {
            LimitLine limitLine = new LimitLine(value);
            limitLine.setLineColor(Color.argb(80, 128, 128, 128));
            limitLine.setLineWidth(1f);
            mChart.getAxisLeft().addLimitLine(limitLine);
        }
        mChart.invalidate();
    }

    /** Draws the points; an empty or null list shows the no-data text. */
    public void updateChartView(List<Map<String, Float>> data) {
        if (data == null || data.isEmpty()) {
            mChart.setData(null);
            return;
        }
        List<Entry> entries = new ArrayList<>();
        Map<Float, Float> valueAtX = new HashMap<>();
        for (Map<String, Float> map : data) {
            float x = getX(map);
            Float value = map.get("value");
            float y = value == null ? 0 : value;
            entries.add(new Entry(x, y));
            valueAtX.put(x, y);
        }
        sortByX(entries);
        LineDataSet lineDataSet = new LineDataSet(entries, "type" + mType);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(mDrawFilled);
        if (mHasLineColor) {
            lineDataSet.setColor(mLineColor);
        }
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        if (mType == TYPE_SPO2H && mBeathBreakData != null) {
            lineData.addDataSet(getBeathBreakSet(valueAtX));
        }
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /** Dots only: the line of this set is transparent. */
    private LineDataSet getBeathBreakSet(Map<Float, Float> valueAtX) {
        List<Entry> dots = new ArrayList<>();
        for (Map<String, Float> map : mBeathBreakData) {
            Float count = map.get("value");
            float x = getX(map);
            if (count != null && count > 0 && valueAtX.containsKey(x)) {
                dots.add(new Entry(x, valueAtX.get(x)));
            }
        }
        sortByX(dots);
        LineDataSet dotSet = new LineDataSet(dots, "breathbreak");
        dotSet.setColor(Color.TRANSPARENT);
        dotSet.setDrawCircles(true);
        dotSet.setCircleColor(mSpo2hDotColor);
        dotSet.setDrawValues(false);
        return dotSet;
    }

    private static float getX(Map<String, Float> map) {
        Float time = map.get("time");
        Float day = map.get("day");
        return (time == null ? 0 : time) + (day == null ? 0 : day) * MINUTES_OF_DAY;
    }

    private static void sortByX(List<Entry> entries) {
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry e1, Entry e2) {
                return Float.compare(e1.getX(), e2.getX());
            }
        });
    }
}
