/*
 * MPAndroidChart marker that, when a point is highlighted, shows the point's value and a formatted
 * time and draws a coloured dot on it. Each entry's data object is read as a time. That time is
 * matched against a list set through setData to replace the shown value. The dot and text colour
 * come from per-type thresholds on y, except type 5, which checks a second list set through
 * setBeathBreakData. The marker sits above or below the point depending on whether y is under
 * middleValue.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.evmero.hband.R;
import com.evmero.hband.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 解析界面的顶部pop
 */

public class AnalysisMarkerView extends MarkerView {

    private TextView tvContent,tvTime;
    /**
     * Selects the colour rules in getRoundColor: 0 to 5 and 7 have rules, and any other value
     * gives colour 0.
     */
    private int type;
    private float middleValue;
    private boolean is24Modle=false;

    public AnalysisMarkerView(Context context, int layoutResource,boolean is24Modle, float middleValue,int type) {
        super(context, layoutResource);

        this.is24Modle=is24Modle;
        this.middleValue=middleValue;
        this.type=type;

        // Colours must be loaded before any refresh, because getRoundColor and setTimeValue read
        // these fields.
        getColor(context);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvTime);
    }

    /**
     * Colour ints are resolved once from resources by getColor and grouped by the chart type whose
     * thresholds use them.
     */
    int mSpo2hBackColor;
    int analysis_dot_spo2h_1;
    int analysis_dot_spo2h_2;
    int analysis_dot_heart_1;
    int analysis_dot_heart_2;
    int analysis_dot_heart_3;
    int analysis_dot_sleep_1;
    int analysis_dot_sleep_2;
    int analysis_dot_sleep_3;
    int analysis_dot_ratev_1;
    int analysis_dot_ratev_2;
    int analysis_dot_ratev_3;
    int analysis_dot_beath_1;
    int analysis_dot_beath_2;
    int analysis_dot_lowsp_1;
    int analysis_dot_lowsp_2;

    private void getColor(Context context) {
        mSpo2hBackColor = context.getResources().getColor(R.color.background);

        analysis_dot_spo2h_1 = context.getResources().getColor(R.color.analysis_dot_spo2h_1);
        analysis_dot_spo2h_2 = context.getResources().getColor(R.color.analysis_dot_spo2h_2);

        analysis_dot_heart_1 = context.getResources().getColor(R.color.analysis_dot_heart_1);
        analysis_dot_heart_2 = context.getResources().getColor(R.color.analysis_dot_heart_2);
        analysis_dot_heart_3 = context.getResources().getColor(R.color.analysis_dot_heart_3);

        analysis_dot_sleep_1 = context.getResources().getColor(R.color.analysis_dot_sleep_1);
        analysis_dot_sleep_2 = context.getResources().getColor(R.color.analysis_dot_sleep_2);
        analysis_dot_sleep_3 = context.getResources().getColor(R.color.analysis_dot_sleep_3);

        analysis_dot_ratev_1 = context.getResources().getColor(R.color.analysis_dot_ratev_1);
        analysis_dot_ratev_2 = context.getResources().getColor(R.color.analysis_dot_ratev_2);
        analysis_dot_ratev_3 = context.getResources().getColor(R.color.analysis_dot_ratev_3);

        analysis_dot_beath_1 = context.getResources().getColor(R.color.analysis_dot_beath_1);
        analysis_dot_beath_2 = context.getResources().getColor(R.color.analysis_dot_beath_2);

        analysis_dot_lowsp_1 = context.getResources().getColor(R.color.analysis_dot_lowsp_1);
        analysis_dot_lowsp_2 = context.getResources().getColor(R.color.analysis_dot_lowsp_2);

    }


    /**
     * The last highlighted y and time are stored here because getOffset and draw run after
     * refreshContent and must use the same point.
     */
    private float yValue=0.0f;
    float timeValue=0.0f;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show only their high value with no decimals, so the stored time and y are
        // left from the previous point.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // getData must hold a Float, since it is cast to float here; a null or non-Float value
            // throws.
            timeValue= (float) e.getData();
            yValue=e.getY();
            // Both fields must be set first, because the time label and the value lookup read
            // them.
            setTimeValue();
            getContectValue();
        }
        super.refreshContent(e, highlight);
    }

    private void setTimeValue() {
        // The time is truncated to int before DateUtil formats it with the 24-hour flag.
        String time= DateUtil.getSpo2hTimeString((int) timeValue,is24Modle);
        tvTime.setTextColor(analysis_dot_lowsp_1);
        tvTime.setText(time);

    }

    /**
     * Shows y with no decimals, then replaces it with the first listData entry whose time equals
     * the highlighted time exactly. For example, y 97.6 with a match holding value 95.9 shows 95,
     * because of the int cast. setData must be called first, since listData is read without a null
     * check.
     */
    private void getContectValue() {
        tvContent.setText(Utils.formatNumber(yValue, 0, true));
        tvContent.setTextColor(getRoundColor(type,yValue,timeValue));

        for (int i=0;i<listData.size();i++){
            // Every entry needs both "time" and "value" keys, because the values are unboxed to
            // float.
            float time=listData.get(i).get("time");
            if (time==timeValue){
                float spvalue=listData.get(i).get("value");
                tvContent.setText(""+(int)spvalue);
                break;
            }
        }
    }

    /**
     * Integer arithmetic: with a height of 100, a point below middleValue gives y offset -120
     * (above the point), and any other point gives 100/8*2 = 24 (below it).
     */
    @Override
    public MPPointF getOffset() {

        return yValue<middleValue?
                new MPPointF(-(getWidth() / 2), -getHeight()/10*12):
                new MPPointF(-(getWidth() / 2), getHeight()/8*2);
    }


    /**
     * Draws a white radius-12 circle and then a radius-8 circle in the point's colour over it,
     * which leaves a white ring around the dot.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // 绘制帮助 pointer 的同时，需要调用 super.draw(canvas);
        super.draw(canvas, posX, posY);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.WHITE);
        paint1.setStrokeWidth(3f);//设置画笔粗细
        canvas.drawCircle(posX, posY, 12, paint1);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getRoundColor(type,yValue,timeValue));
        canvas.drawCircle(posX, posY, 8, paint);
    }

    /**
     * Points whose "time" is compared exactly with the highlighted time to override the displayed
     * value.
     */
    List<Map<String, Float>> listData;

    public void setData(List<Map<String, Float>> listData) {
        this.listData=listData;
    }

    /**
     * Read only by type 5 colouring through beathBreakContainSpo2h.
     */
    List<Map<String, Float>>beathBreakData;

    public void setBeathBreakData(List<Map<String, Float>>beathbreakData){
        beathBreakData=beathbreakData;
    }

    /**
     * Thresholds use strict less-than, so a boundary value takes the higher band. For example,
     * type 0 with y 20 gives heart_2, and type 2 with y 120 gives ratev_2 because 70 ≤ 120 < 180.
     */
    private int getRoundColor(int type,float selectedY,float timeV) {
        int color = 0;
        switch (type) {
            case 0:
                if (selectedY < 20) {
                    color = analysis_dot_heart_1;
                } else if (selectedY < 40) {
                    color = analysis_dot_heart_2;
                } else {
                    color = analysis_dot_heart_3;
                }
                break;
            case 1:
                if (selectedY < 20) {
                    color = analysis_dot_sleep_1;
                } else if (selectedY < 50) {
                    color = analysis_dot_sleep_2;
                } else {
                    color = analysis_dot_sleep_3;
                }
                break;
            case 2:
                if (selectedY < 70) {
                    color = analysis_dot_ratev_1;
                } else if (selectedY < 180) {
                    color = analysis_dot_ratev_2;
                } else {
                    color = analysis_dot_ratev_3;
                }
                break;
            case 3:
                if (selectedY < 26) {
                    color = analysis_dot_beath_1;
                } else {
                    color = analysis_dot_beath_2;
                }
                break;
            case 4:
                if (selectedY < 100) {
                    color = analysis_dot_lowsp_1;
                } else {
                    color = analysis_dot_lowsp_2;
                }
                break;
            case 5:
                // Type 5 ignores y: the time decides between spo2h_2 (marked in beathBreakData)
                // and lowsp_1.
                if (!beathBreakContainSpo2h(timeV)) {
                    color = analysis_dot_lowsp_1;
                } else {
                    color = analysis_dot_spo2h_2;
                }
                break;
            case 7:
                color = analysis_dot_lowsp_1;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * True only when some entry has a time exactly equal to timeV and a nonzero value. A null or
     * empty list gives false. For example, an entry with time 300 and value 0 does not count for
     * timeV 300.
     */
    public boolean beathBreakContainSpo2h(float timeV){
        boolean isBeathBreak = false;
        if(beathBreakData != null && !beathBreakData.isEmpty()){
            for (int i=0;i<beathBreakData.size();i++){
                float time=beathBreakData.get(i).get("time");
                if (time==timeV && beathBreakData.get(i).get("value") != 0){
                    isBeathBreak = true;
                    break;
                }
            }
        }
        return isBeathBreak;
    }
}
