package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血压历史柱状图: one bar a day from the diastolic (low) to the systolic (high) value, the two values
 * written at the bar's ends and the date under it. The scale runs from 0 to the highest systolic
 * value; a day with no reading (high 0) shows only its date.
 */
public class HistoryBpView extends View {
    private int[] mHigh = new int[0];
    private int[] mLow = new int[0];
    private String[] mDate = new String[0];
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistoryBpView(Context context) {
        this(context, null);
    }

    public HistoryBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarPaint.setColor(Color.WHITE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(6 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The three arrays are read index by index; the shortest one sets the number of bars. */
    public void setData(int[] high, int[] low, String[] date) {
        mHigh = high == null ? new int[0] : high;
        mLow = low == null ? new int[0] : low;
        mDate = date == null ? new String[0] : date;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(mHigh.length, Math.min(mLow.length, mDate.length));
        if (count == 0) {
            return;
        }
        int max = 1;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, mHigh[i]);
        }
        float textHeight = mTextPaint.getTextSize() * 1.5f;
        float top = textHeight;
        float bottom = getHeight() - textHeight * 2;
        float slot = getWidth() / (float) count;
        for (int i = 0; i < count; i++) {
            float x = slot * i + slot / 2;
            canvas.drawText(mDate[i] == null ? "" : mDate[i], x, getHeight() - textHeight / 2, mTextPaint);
            if (mHigh[i] <= 0) {
                continue;
            }
            float yHigh = bottom - (bottom - top) * mHigh[i] / max;
            float yLow = bottom - (bottom - top) * Math.max(0, mLow[i]) / max;
            canvas.drawLine(x, yLow, x, yHigh, mBarPaint);
            canvas.drawText(String.valueOf(mHigh[i]), x, yHigh - mBarPaint.getStrokeWidth(), mTextPaint);
            canvas.drawText(String.valueOf(mLow[i]), x, yLow + textHeight, mTextPaint);
        }
    }
}
