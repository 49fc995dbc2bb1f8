/*
 * Draws a static ECG-style paper grid as a view background. The cell size comes from the measured
 * height alone so that 80 rows fit, columns reuse that size to keep cells square, and every fifth
 * line in each direction uses the bold paint. onMeasure must run before onDraw because the spacing
 * fields start at zero.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evmero.hband.R;

public class EcgGridView extends View {
    private static final String TAG = "EcgGridView";

    Paint mLinePiant;
    Paint mGridLinePiant;
    Paint mDotPaint;
    Paint mGridLineBlackPiant;

    float mWidth;
    float mHeight;

    float rowWidth;
    float columnWidth;
    /**
     * Fixed at 80 rows, and calcDot divides the height by this, so changing it changes the cell
     * size and not just the number of lines.
     */
    int rowRectCount = (int) (400 / 5f);
    int columnRectCount = 1;    //具体计算时候再计算
    //一个格子有10个点
    int dotCount = 10;
    float dotWidth;    //每个点的宽度

    int ecgLineColor;

    public EcgGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Builds the paints once at construction; onDraw here uses only the two grid paints.
     */
    private void initPaint() {
        getResources().getColor(R.color.ecg_line_heart);
        ecgLineColor = getResources().getColor(R.color.ecg_line);
        int gridLineColor = getResources().getColor(R.color.ecg_line_bg_normal);
        int gridLineBlackColor = getResources().getColor(R.color.ecg_line_bg_bold);
        mLinePiant = new Paint();
        mLinePiant.setColor(ecgLineColor);
        mLinePiant.setStrokeCap(Paint.Cap.SQUARE);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4f);
        mLinePiant.setAntiAlias(true);

        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(gridLineColor);
        mGridLinePiant.setStrokeWidth(2f);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);

        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(gridLineBlackColor);
        mGridLineBlackPiant.setStrokeWidth(2f);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setColor(Color.RED);
        mDotPaint.setStrokeCap(Paint.Cap.SQUARE);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeWidth(4f);
        mDotPaint.setAntiAlias(true);



    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取当前控件的测量尺寸
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        calcDot();
    }

    /**
     * Derives cell geometry from the measured size. A height of 800 px gives 10 px cells and 1 px
     * dots, and a width of 1085 px then gives 108 whole columns, leaving the last 5 px strip with
     * no closing line.
     */
    private void calcDot() {

        rowWidth = mHeight / rowRectCount;  //横线每格的高

        columnWidth = rowWidth;         //纵线每格宽,假设格子是正方形，所以和一格的高一样
        dotWidth = columnWidth / dotCount;
        columnRectCount = (int) (mWidth / columnWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;
        //画线
        for (i = 0; i <= rowRectCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLineBlackPiant);
            } else {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLinePiant);
            }

        }
        //竖线
        for (i = 0; i <= columnRectCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(i * rowWidth, 0, i * rowWidth, mHeight, mGridLineBlackPiant);
            } else {
                canvas.drawLine(i * rowWidth, 0, i * rowWidth, mHeight, mGridLinePiant);
            }

        }
    }
}
