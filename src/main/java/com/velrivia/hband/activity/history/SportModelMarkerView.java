/*
 * Marker popup for a chart: on each highlight it shows the entry's value and x as text, then
 * places itself above or below the point and draws a ring there. refreshContent stores the tapped
 * y in yValue, which getOffset reads afterwards. setMaxValue supplies the chart maximum that
 * getOffset compares it with.
 */
package com.velrivia.hband.activity.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.velrivia.hband.R;

/**
 * 自定义运动模式下点击图标弹出的 窗口
 * 运动模式  MarkerView
 */
public class SportModelMarkerView extends MarkerView {

    private TextView tvContentValue;
    private TextView tvContentTime;
    /**
     * Written by refreshContent for non-candle entries and read by getOffset; candle entries leave
     * the previous value in place.
     */
    private float yValue = 0;//当前点击的点的y轴的值
    private int color = 0;//当前点击的点的内部颜色
    private float maxValue = 0;//当前图表的y值的最大值(其一半用于点击marker窗口的显示位置的选择 )

    /**
     * @param context
     * @param layoutResource the layout resource to use for the content view
     */
    public SportModelMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        tvContentValue = (TextView) findViewById(R.id.tvContent_sportmodel_value);
        tvContentTime = (TextView) findViewById(R.id.tvContent_sportmodel_time);
        color = context.getResources().getColor(R.color.fgm_viewpager_head);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContentValue.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            yValue = e.getY();
            // True when yValue is a whole number: 72.0 gives 720 % 10 = 0 and shows "72", while
            // 72.5 gives 725 % 10 = 5 and shows "72.5".
            if ((yValue * 10)% 10 == 0){
                tvContentValue.setText(""+(int)yValue);
            }else{
                tvContentValue.setText("" + yValue);
            }
            tvContentTime.setText(""+(int)e.getX());
        }
        super.refreshContent(e, highlight);
    }
    public void setMaxValue(float max){
        this.maxValue = max;
    }


    @Override
    public MPPointF getOffset() {
        MPPointF mPPointF ;
        // Values below half the maximum put the box above the point, others below it, and the box
        // is centred on x. Integer division runs first, so a height of 95 gives 9 * 13 = 117 px
        // up, or 95 / 8 * 2 = 22 px down.
        if (yValue < (maxValue  / 2)){
          mPPointF =   new MPPointF(-(getWidth() / 2), -getHeight()/10*13);
        }else {
            mPPointF =   new MPPointF(-(getWidth() / 2), getHeight()/8*2);
        }
        return mPPointF;
    }
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setColor(color);
        // A radius-12 disc in the theme colour under a radius-8 white disc leaves a 4 px coloured
        // ring, drawn after the box so it stays on top.
        canvas.drawCircle(posX, posY, 12, paint);
        paint.setColor(0xffffffff);
        canvas.drawCircle(posX, posY, 8, paint);
    }
}
