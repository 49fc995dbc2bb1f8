/*
 * Draws a Poincaré-style scatter plot in which each value in a double array becomes the x
 * coordinate of a point whose y coordinate is the next value. Each onDraw fills an off-screen ARGB
 * bitmap white, draws axes, labels, an x = y diagonal and then the dots, and copies the bitmap to
 * the screen. Both axes share one scale, from 0 to the larger of 2000 and the data maximum, so the
 * diagonal marks equal successive values. onMeasure forces the layout height to three quarters of
 * the width, and drawXY resets padding, which the point mapping then reads.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;

import java.util.Random;

/**
 * 庞加莱散点图
 */

public class LorenzChartView extends View {
    private static final String TAG = LorenzChartView.class.getSimpleName();
    //常规画笔
    private Paint XYlinePaint;
    //文字画笔
    private Paint textPaint;
    //绘制点的画笔
    private Paint CirclePaint;
    /**
     * Off-screen buffer and its canvas, created once on the first draw at the size measured by
     * then and reused by every later draw.
     */
    Bitmap mBufferBitmap = null;
    Canvas mBufferCanvas = null;


    //padding 留出边界
    float padding = 20.0f;
    //坐标系线宽
    int lineWidth = 2;
    //绘制点的半径
    int cicleRadius = 1;
    //宽度和高度 需要测量
    private int parentWidth;
    private int parentHeight;
    //随机出来的数据条数
    private int maxCount = 1;
    //提取随机数的分子
    private int diValue = 1;
    //分母 基数
    private int base = 1;
    //变幅
    private int ramdom = 1;

    double[] data = null;

    //设置颜色
    //线条颜色
    int lineColor = 0;
    //点颜色
    int cicleColor;

    /**
     * Colours are read before initPaint because each paint copies lineColor or cicleColor when it
     * is built; setting them afterwards would leave the paints with the initial values.
     */
    public LorenzChartView(Context context) {
        super(context);
        cicleColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        lineColor = context.getResources().getColor(R.color.text_second);
        initPaint();
    }

    public LorenzChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cicleColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        lineColor = context.getResources().getColor(R.color.text_second);
        //声明画笔
        initPaint();

    }

    public LorenzChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cicleColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        lineColor = context.getResources().getColor(R.color.text_second);
        initPaint();
    }

    /**
     * 传入的静态数据,不是实时更新的
     *
     * @param datas
     */
    public void setStaticData(double[] datas) {
        // The array is kept by reference; invalidate schedules onDraw, which rebuilds the whole
        // buffer from it.
        this.data = datas;
        invalidate();
        Logger.t(TAG).i("setStaticData,invalidate");
    }

    //获取数据
    public double[] getData() {
        return data;
    }

    /**
     * Records the spec sizes, then rewrites the layout params so the height becomes three quarters
     * of the width; requestLayout then starts another measure pass, whose spec sizes replace
     * these.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Logger.t(TAG).i("onMeasure");
        //获取宽度和高度
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        requstermLorenzChart();

        setMeasuredDimension(parentWidth, parentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    private void initBitmapBuffer() {

        if (mBufferBitmap == null) {
            mBufferBitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.ARGB_8888);
            mBufferCanvas = new Canvas(mBufferBitmap);
        }
    }

    private void requstermLorenzChart() {
        Logger.t(TAG).i("requstermLorenzChart");
        // Relies on the view already having layout params, since their fields are written
        // directly.
        ViewGroup.LayoutParams params = this.getLayoutParams();

        params.width = parentWidth;
        // Division happens before multiplying: width 1080 gives 270 * 3 = 810, and width 1002
        // gives 250 * 3 = 750.
        params.height = (parentWidth / 4) * 3;
        this.setLayoutParams(params);
        invalidate();
        requestLayout();

    }


    private void initPaint() {

        //线条
        XYlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        XYlinePaint.setStyle(Paint.Style.FILL);
        XYlinePaint.setAntiAlias(true);
        XYlinePaint.setStrokeWidth(lineWidth);
        XYlinePaint.setColor(lineColor);


        //文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(lineColor);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setTextSize(35f);

        //圆
        CirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        CirclePaint.setStyle(Paint.Style.FILL);
        CirclePaint.setColor(cicleColor);
        CirclePaint.setAntiAlias(true);
        CirclePaint.setStrokeWidth(1f);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initBitmapBuffer();
        drawOnBitmap(mBufferCanvas);
        canvas.drawBitmap(mBufferBitmap, 0, 0, new Paint());
        Logger.t(TAG).i("onDraw width=" + parentWidth);
        Logger.t(TAG).i("onDraw heigth=" + parentHeight);
    }


    private void drawOnBitmap(Canvas canvas) {
        // The buffer persists between draws, so filling it white first clears the previous frame's
        // points.
        mBufferCanvas.drawColor(Color.WHITE);

        drawXY(canvas);
        if (data != null && data.length > 0) {
            drawCicrl(canvas, data);
        }

    }

    /**
     * Measures the label "2000" with textPaint and sizes the layout from it. The y-axis title is
     * drawn rotated 90 degrees about a point near the left edge at mid-height. The zero and the
     * x-axis title sit one text height above the bottom. The diagonal runs from the origin to the
     * top-right corner of the plot area.
     */
    private void drawXY(Canvas canvas) {
        //文字边框
        String s = "2000";
        Rect mRect = new Rect();
        //取得文字宽度
        textPaint.getTextBounds(s, 0, s.length(), mRect);

        int width = mRect.width();
        int height = mRect.height();
        // Padding becomes 1.2 times the label width, e.g. 72 px for a 60 px label; getPositionX
        // and getPositionY read this field, so drawCicrl must run after this method.
        padding = width * 1.2f;
        String maxLabel = (data != null && data.length > 0) ? String.valueOf(getMaxCount(data)) : s;
        //y轴刻度 - 2000
        canvas.drawText(maxLabel, 0, width, textPaint);
        //Y轴文字 - 旋转90度
        canvas.save();
        //起点坐标为 parentHeight /2 减去 padding
        canvas.rotate(90f, width / 4, parentHeight / 2 - padding);
        canvas.drawText("RRN+1(ms)", width / 4, (parentHeight / 2 - padding), textPaint);
        canvas.restore();
        //原点 0
        canvas.drawText("0", width / 2, parentHeight - height, textPaint);
        //x轴文字
        canvas.drawText("RRN(ms)", padding + (parentWidth - padding * 2) / 2 - width / 2, parentHeight - height, textPaint);
        //x轴刻度 - 2000
        canvas.drawText(maxLabel, parentWidth - width, parentHeight - height, textPaint);


        //Y轴
        canvas.drawLine(padding, parentHeight - padding, padding, padding, XYlinePaint);
        //x轴
        canvas.drawLine(padding, parentHeight - padding, padding + parentWidth - padding,
                parentHeight - padding, XYlinePaint);
        //X = Y
        canvas.drawLine(padding, parentHeight - padding, parentWidth - padding,
                padding, XYlinePaint);

    }

    //绘制散点图,相邻两个数据作为一个点的x和y
    private void drawCicrl(Canvas canvas, double[] data) {
        //传入的最大值
        int maxY = getMaxCount(data);

        // Stops one short of the end so data[i + 1] stays in range; n values give n - 1 points,
        // e.g. {800, 820, 790} plots (800, 820) and (820, 790), and a single value plots nothing.
        for (int i = 0; i < data.length - 1; i++) {
            //x轴,y轴一起计算
            canvas.drawCircle((getPositionX(data[i], maxY)), getPositionY(data[i + 1], maxY), cicleRadius, CirclePaint);
        }

    }

    /**
     * Maps 0..maxY linearly onto padding..parentWidth - padding; with padding 72, width 1080 and
     * maxY 2000, a value of 1000 lands at 72 + 0.5 * 936 = 540.
     */
    private float getPositionX(double xValue, int maxY) {
        return (float) (padding + (float) xValue / maxY * (parentWidth - 2 * padding));
    }

    /**
     * Same mapping flipped, since canvas y grows downward: with height 810, padding 72 and maxY
     * 2000, a value of 1000 lands at 810 - 72 - 0.5 * 666 = 405.
     */
    private float getPositionY(double yValue, int maxY) {
        return (float) (parentHeight - padding - (float) yValue / maxY * (parentHeight - 2 * padding));
    }

    /**
     * The scale never goes below 2000, and the axis-end labels show this maximum. Larger values
     * stretch it, truncated to an int: 2500.7 gives 2500.
     */
    private int getMaxCount(double[] data) {
        //最小2000
        double max = 2000;
        for (double i : data) {
            if (i > max) {
                max = i;
            }
        }
        return (int) max;

    }


    //生成数据
    private double[] getSourceData() {
        // Builds maxCount values from the fields set by setProerety, each the integer quotient
        // diValue / (r + base) with r from 0 to ramdom - 1; diValue 1000, base 1 and ramdom 3 give
        // 1000, 500 or 333, and ramdom 0 leaves every entry 0.0.
        double[] data = new double[maxCount];
        for (int i = 0; i < data.length; i++) {
            if (ramdom != 0) {
                data[i] = diValue / (new Random().nextInt(ramdom) + base);
            }
        }
        return data;
    }


    //实时更新
    public void setProerety(int maxCount, int diValue, int base, int ramdom) {
        this.maxCount = maxCount;
        this.diValue = diValue;
        this.base = base;
        this.ramdom = ramdom;
        invalidate();
    }
}
