/*
 * Shows the picture scaled to fill the view (CENTER_CROP), clips it to the largest centred circle,
 * and then strokes a border ring on that same circle in the border colour.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView whose picture is cut to the largest centred circle, with a border ring.
 */
public class HeadIconCircleImg extends ImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();

    public HeadIconCircleImg(Context context) {
        this(context, null);
    }

    public HeadIconCircleImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadIconCircleImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is reduced by half the stroke so that the ring, which is centred on the
        // circle's edge, stays inside the view. For example, a 100 px square view with a 4 px
        // stroke gives a radius of 48.
        float radius = Math.min(cx, cy) - mBorderPaint.getStrokeWidth() / 2;
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is undone before the border is drawn, so the outer half of the ring is not cut
        // away.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, mBorderPaint);
    }
}
