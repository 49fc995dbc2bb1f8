/*
 * Draws one horizontal bar made of coloured blocks, one per entry of the array given to
 * setProgressArr, placed left to right in array order. setProgressArr keeps the array it is given,
 * not a copy, and asks for a redraw. onDraw reads that array on every pass, so a later change to
 * it shows at the next draw.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动强度占比条: one horizontal bar split into blocks, block i as wide as its share
 * progressArr[i] (shares of 1, e.g. {0.5, 0.25, 0.25, 0, 0}). The five intensity levels get
 * colours from light to dark; each block shows its percentage when there is room.
 */
public class BlockPercentView extends View {
    private static final int[] BLOCK_COLORS = {
            Color.rgb(129, 212, 250), Color.rgb(77, 182, 172), Color.rgb(255, 213, 79),
            Color.rgb(255, 138, 101), Color.rgb(229, 57, 53)};
    private float[] mProgressArr = new float[0];
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlockPercentView(Context context) {
        this(context, null);
    }

    public BlockPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float[] getProgressArr() {
        return mProgressArr;
    }

    public void setProgressArr(float[] progressArr) {
        mProgressArr = progressArr == null ? new float[0] : progressArr;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float left = 0;
        for (int i = 0; i < mProgressArr.length; i++) {
            // A negative share counts as zero and is skipped. Shares are not rescaled, so shares
            // that add up to more than 1 run past the right edge. For example, a 300 px wide view
            // with share 0.25 gives a 75 px block.
            float blockWidth = width * Math.max(0, mProgressArr[i]);
            if (blockWidth <= 0) {
                continue;
            }
            // After five blocks the colours start again from the first.
            mBlockPaint.setColor(BLOCK_COLORS[i % BLOCK_COLORS.length]);
            canvas.drawRect(left, 0, left + blockWidth, height, mBlockPaint);
            // The label rounds the share times 100, so 0.254 shows as "25%".
            String text = Math.round(mProgressArr[i] * 100) + "%";
            if (mTextPaint.measureText(text) < blockWidth) {
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down by half the text's height and centres the text vertically.
                float baseline = height / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(text, left + blockWidth / 2, baseline, mTextPaint);
            }
            // Only drawn blocks move the left edge, so a skipped zero share leaves no gap.
            left += blockWidth;
        }
    }
}
