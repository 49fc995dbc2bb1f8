/*
 * Draws a square-celled ECG background grid scaled to the view. onMeasure stores the measured size
 * and calls calcDot, which sizes each cell from the height and counts the whole cells that fit
 * across; onDraw then strokes every horizontal and vertical cell edge, with the bold paint on each
 * fifth line and the normal paint otherwise.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.velrivia.hband.R;

public class EcgGridView extends View {
    private static final String TAG = EcgGridView.class.getSimpleName();
    float mWidth;
    float mHeight;


    /**
     * calcDot divides the measured height by this count, so the cells grow or shrink with the view
     * height.
     */
    int rowRectCount = 80;//纵向80个格子为一张图的高度
    float rowWidth;//纵向一格的高
    int columnRectCount = 1;
    float columnWidth;//横向一格的宽
    /**
     * Samples per cell; calcDot sets dotWidth to the cell side divided by this.
     */
    int dotCount = 10;
    float dotWidth;//一个点宽
    int ecgLineColor;



    Paint mLinePiant;
    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    Paint mDotPaint;


    public EcgGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        getResources().getColor(R.color.ecg_line_heart);
        ecgLineColor = getResources().getColor(R.color.ecg_line);
        int color_line = getResources().getColor(R.color.ecg_line_bg_normal);
        int color_black = getResources().getColor(R.color.ecg_line_bg_bold);
        mLinePiant = new Paint();
        mLinePiant.setColor(ecgLineColor);
        mLinePiant.setStrokeCap(Paint.Cap.SQUARE);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4);
        mLinePiant.setAntiAlias(true);

        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(color_line);
        mGridLinePiant.setStrokeWidth(2);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);

        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(color_black);
        mGridLineBlackPiant.setStrokeWidth(2);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setColor(Color.RED);
        mDotPaint.setStrokeCap(Paint.Cap.SQUARE);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeWidth(4);
        mDotPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        calcDot();
    }

    /**
     * E.g. an 800 × 1085 view gives a cell side of 800 / 80 = 10, dotWidth 1, and 108 whole
     * columns; the int cast drops the last 5 px of width from the count.
     */
    private void calcDot() {
        rowWidth = mHeight / rowRectCount;//纵向一格的高
        columnWidth = rowWidth;//横向一格的宽
        dotWidth = rowWidth / dotCount;//一个点宽
        columnRectCount = (int) (mWidth / columnWidth);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        for (int i = 0; i <= rowRectCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLineBlackPiant);
            } else {

                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLinePiant);
            }
        }
        // Vertical lines are spaced by rowWidth, which calcDot makes equal to columnWidth so cells
        // stay square; with 108 columns the last line is at x 1080 and the strip past it gets no
        // closing line.
        for (int i = 0; i <= columnRectCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(i * rowWidth, 0, i * rowWidth, mHeight, mGridLineBlackPiant);
            } else {
                canvas.drawLine(i * rowWidth, 0, i * rowWidth, mHeight, mGridLinePiant);
            }
        }


    }

}
