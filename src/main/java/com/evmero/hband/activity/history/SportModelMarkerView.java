/*
 * Draws the marker bubble that MPAndroidChart shows over a highlighted point. refreshContent fills
 * the value and time text views from the entry. getOffset places the bubble above or below the
 * point by comparing the value with half of the maximum passed to setMaxValue. draw adds a ring at
 * the touch point. yValue carries the last value from refreshContent to getOffset, so
 * refreshContent has to run first for the placement to match the entry shown.
 */
package com.evmero.hband.activity.history;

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

public class SportModelMarkerView extends MarkerView {

    private TextView tvContentValue;
    private TextView tvContentTime;
    /**
     * Only non-candle entries set this, so a candle entry leaves the previous point's value in
     * place for getOffset.
     */
    private float yValue = 0;
    private int color = 0;
    /**
     * Stays 0 until setMaxValue is called, so any non-negative value then takes the second, lower
     * placement.
     */
    private float maxValue = 0f;


    public SportModelMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // 获取让markerview显示的textview 类型
        tvContentValue = (TextView) findViewById(R.id.tvContent_sportmodel_value);
        tvContentTime = (TextView) findViewById(R.id.tvContent_sportmodel_time);

        color = context.getResources().getColor(R.color.fgm_viewpager_head);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // A candle entry shows only its high value, with no decimals and with grouping; the
            // time view keeps its old text.
            tvContentValue.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            yValue = e.getY();
            float xValue = e.getX();

            // Tests whether the first decimal digit is zero: 72.0 gives 720 % 10 = 0 and shows
            // "72", while 72.5 gives 725 % 10 = 5 and shows "72.5".
            if (yValue * 10 % 10 == 0) {
                tvContentValue.setText("" + (int) yValue);
            } else {
                tvContentValue.setText("" + yValue);
            }
            tvContentTime.setText("" + (int) xValue);
        }
        super.refreshContent(e, highlight);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public MPPointF getOffset() {
        if (yValue < maxValue / 2) {
            // getWidth and getHeight are ints, so the divisions truncate. For a 200x100 view this
            // gives (-100, -130), which centres the bubble and lifts it 1.3 heights above a low
            // point; the other branch gives 100 / 8 * 2 = 24, which drops it below a high point.
            return new MPPointF(-(getWidth() / 2), -getHeight() / 10 * 13);
        } else {
            return new MPPointF(-(getWidth() / 2), getHeight() / 8 * 2);
        }
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        super.draw(canvas, posx, posy);//必须调用
        Paint p = new Paint();
        p.setAntiAlias(true);//抗锯齿
        p.setStrokeWidth(3);
        p.setColor(color);
        // Paint's default style is FILL, so both circles are solid. The white radius-8 disc covers
        // all but a 4-pixel coloured band of the radius-12 disc.
        canvas.drawCircle(posx, posy, 12, p);

        p.setColor(Color.WHITE);
        canvas.drawCircle(posx, posy, 8, p);
    }
}
