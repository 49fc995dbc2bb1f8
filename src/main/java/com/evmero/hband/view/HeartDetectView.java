/*
 * Draws a faint full ring, a white arc over it that starts at twelve o'clock and grows clockwise,
 * and a translucent centre disc. Each setter stores its progress value and redraws. Because the
 * setters are named setOutBarProgress and setInnerProgress, an ObjectAnimator given the names
 * "outBarProgress" and "innerProgress" can drive them.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心率测量动画: an outer ring whose arc grows with outBarProgress (0 to 90 fills the ring) and an
 * inner disc whose radius follows innerProgress (120 fills the ring's inside). HeartDetectActivity
 * animates both through ObjectAnimator ("outBarProgress", "innerProgress").
 */
public class HeartDetectView extends View {
    private static final float OUT_BAR_FULL = 90f;
    private static final float INNER_FULL = 120f;
    private float mOutBarProgress = 0;
    /**
     * This starts at three quarters of INNER_FULL, so the disc shows at 75% of its full size
     * before any animation runs.
     */
    private float mInnerProgress = 90;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();

    public HeartDetectView(Context context) {
        this(context, null);
    }

    public HeartDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.argb(80, 255, 255, 255));
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(stroke);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(Color.WHITE);
        mInnerPaint.setColor(Color.argb(60, 255, 255, 255));
    }

    public void setOutBarProgress(float outBarProgress) {
        mOutBarProgress = outBarProgress;
        invalidate();
    }

    public void setInnerProgress(float innerProgress) {
        mInnerProgress = innerProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A full stroke width is kept clear from the edge. If the view is too small, the radius is
        // zero or less and nothing is drawn.
        float radius = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        mRingRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        // Progress above 90 is clamped, so the arc never goes past a full circle. A progress of 45
        // gives a 180 degree sweep.
        float sweep = 360f * Math.min(mOutBarProgress, OUT_BAR_FULL) / OUT_BAR_FULL;
        canvas.drawArc(mRingRect, -90, sweep, false, mBarPaint);
        // The disc's full size is the ring's radius minus one stroke, which keeps it clear of the
        // ring. An innerProgress of 60 out of 120 gives half that size.
        float innerRadius = (radius - mRingPaint.getStrokeWidth()) * Math.min(mInnerProgress, INNER_FULL) / INNER_FULL;
        canvas.drawCircle(cx, cy, Math.max(0, innerRadius), mInnerPaint);
    }
}
