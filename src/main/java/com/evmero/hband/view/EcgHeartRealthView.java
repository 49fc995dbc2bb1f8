package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * ECG实时曲线: keeps the last WINDOW samples handed in by changeData and draws them as a trace that
 * scrolls left, scaled to the lowest and highest sample on screen.
 */
public class EcgHeartRealthView extends View {
    /** Samples across the view: 4 seconds at 250 Hz. */
    private static final int WINDOW = 1000;
    private final int[] mSamples = new int[WINDOW];
    private int mCount = 0;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public EcgHeartRealthView(Context context) {
        this(context, null);
    }

    public EcgHeartRealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.rgb(229, 57, 53));
    }

    /** Appends the first count samples of data (all of it if count is larger). */
    public void changeData(int[] data, int count) {
        if (data == null) {
            return;
        }
        int n = Math.min(count, data.length);
        for (int i = 0; i < n; i++) {
            if (mCount < WINDOW) {
                mSamples[mCount++] = data[i];
            } else {
                System.arraycopy(mSamples, 1, mSamples, 0, WINDOW - 1);
                mSamples[WINDOW - 1] = data[i];
            }
        }
        invalidate();
    }

    public void clearData() {
        mCount = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount < 2) {
            return;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < mCount; i++) {
            min = Math.min(min, mSamples[i]);
            max = Math.max(max, mSamples[i]);
        }
        float range = Math.max(1, max - min);
        float height = getHeight();
        float margin = height / 10;
        float stepX = getWidth() / (float) (WINDOW - 1);
        mPath.reset();
        for (int i = 0; i < mCount; i++) {
            float x = i * stepX;
            float y = height - margin - (mSamples[i] - min) / range * (height - 2 * margin);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mLinePaint);
    }
}
