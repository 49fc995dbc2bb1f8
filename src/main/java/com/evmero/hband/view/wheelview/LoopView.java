/*
 * Each row is drawn offset from the centre by its distance from mSelectIndex plus the live drag
 * offset mOffsetY. The row nearest the centre at that offset is highlighted. Touch handling only
 * moves mOffsetY while the finger is down. On release, a short movement counts as a tap on a row;
 * otherwise the list snaps to the row left in the middle, the offset is cleared and the new index
 * is committed. setData and setSelected never call the listener; only a row change made by the
 * user does.
 */
package com.evmero.hband.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of texts, the selected one in the middle row. Dragging moves the list;
 * on release it snaps to the nearest row and the listener gets that row's text.
 */
public class LoopView extends View {
    /**
     * Number of rows the measured height asks for.
     */
    private static final int VISIBLE_ROWS = 5;

    private List<String> mData = new ArrayList<>();
    /**
     * Committed row, kept within 0 to size - 1, or 0 when there is no data.
     */
    private int mSelectIndex = 0;
    /** Drag offset in px while the finger is down; positive moves the list down. */
    private float mOffsetY = 0;
    /**
     * Y of the previous touch event, so each move adds only its own delta.
     */
    private float mLastDownY = 0;
    /**
     * Y at touch down, used to tell a tap from a drag.
     */
    private float mDownY = 0;

    private Paint mCenterPaint;
    private Paint mOuterPaint;
    private Paint mLinePaint;
    private boolean mAddRightText = false;
    private String mRightText = "";
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(Color.BLACK);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setColor(Color.GRAY);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.LTGRAY);
        // Runs after the paints are built because it sets the size on both text paints.
        setTextSize(16f);
    }

    /** Replaces the rows. The selected index is kept when it still fits, else the last row. */
    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        if (mSelectIndex >= mData.size()) {
            // Clamped rather than reset, e.g. index 40 on a one-row list becomes 0. The listener
            // is not told, so callers must update any value they keep.
            mSelectIndex = Math.max(0, mData.size() - 1);
        }
        mOffsetY = 0;
        invalidate();
    }

    /** Selects the row with exactly this text, without calling the listener. Unknown text is ignored. */
    public void setSelected(String text) {
        // indexOf uses equals, so with repeated texts the first match wins.
        int index = mData.indexOf(text);
        if (index >= 0) {
            mSelectIndex = index;
            mOffsetY = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCenterTextColor(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setOuterTextColor(int color) {
        mOuterPaint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /** Whether the unit text of setRightText is drawn right of the middle row. */
    public void isAddRightText(boolean add) {
        mAddRightText = add;
        invalidate();
    }

    public void setRightText(String text) {
        mRightText = text == null ? "" : text;
        invalidate();
    }

    private float getRowHeight() {
        // Twice the text size: 16sp, where one sp is 3 px, gives 48 px text and 96 px rows.
        return mCenterPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows in height and six text sizes in width, 480 by 288 px in that example.
        // resolveSize still honours an exact or at-most size from the parent.
        int height = resolveSize((int) (getRowHeight() * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize((int) (mCenterPaint.getTextSize() * 6), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getRowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The divider lines, one row apart, frame the middle row and are drawn even when there is
        // no data.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, mLinePaint);
        if (mData.isEmpty()) {
            return;
        }
        int shown = getIndexForOffset();
        for (int i = 0; i < mData.size(); i++) {
            float rowCenter = centerY + (i - mSelectIndex) * rowHeight + mOffsetY;
            // Rows more than one row beyond the top or bottom edge are skipped.
            if (rowCenter < -rowHeight || rowCenter > getHeight() + rowHeight) {
                continue;
            }
            Paint paint = i == shown ? mCenterPaint : mOuterPaint;
            // ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the text on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(mData.get(i), centerX, baseline, paint);
            if (i == shown && mAddRightText) {
                float textWidth = paint.measureText(mData.get(i));
                // Left alignment is for the unit text only; it is set back to centre so the next
                // rows stay centred.
                mOuterPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mRightText, centerX + textWidth / 2 + rowHeight / 4, baseline, mOuterPaint);
                mOuterPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    /** The row that sits in the middle for the current drag offset. */
    private int getIndexForOffset() {
        // A positive offset moves the list down, so earlier rows reach the middle. Index 10 with a
        // 150 px offset and 96 px rows gives 10 - round(1.56) = 8.
        int index = mSelectIndex - Math.round(mOffsetY / getRowHeight());
        return Math.max(0, Math.min(mData.size() - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastDownY = event.getY();
                // Returning true and blocking the parent's interception keep a scrolling parent
                // from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetY += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index;
                // The test uses the total distance from touch down, so a drag that ends near its
                // start counts as a tap.
                if (Math.abs(event.getY() - mDownY) < getRowHeight() / 4) {
                    // A tap selects the row under the finger.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    // E.g. a tap 100 px below the centre with 96 px rows gives round(1.04) = 1,
                    // the next row.
                    index = mSelectIndex + Math.round(fromCenter / getRowHeight());
                    index = Math.max(0, Math.min(mData.size() - 1, index));
                } else {
                    index = getIndexForOffset();
                }
                // The offset is cleared before selecting, so the list jumps to the chosen row
                // without animation.
                mOffsetY = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                selectIndex(index);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectIndex(int index) {
        // The listener hears only real changes, and it gets the row's text rather than its index.
        boolean changed = index != mSelectIndex;
        mSelectIndex = index;
        invalidate();
        if (changed && mListener != null) {
            mListener.onSelect(mData.get(index));
        }
    }
}
