/*
 * Draws a line after each child of a RecyclerView using the theme's listDivider drawable, and
 * reserves space for it. getItemOffsets adds the drawable's height below each item in vertical
 * mode, or its width to the right in horizontal mode. onDraw then paints the drawable into exactly
 * that gap, so both methods depend on the same orientation and drawable size. An optional flag
 * skips the line after the last child currently attached.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItemDecoration";

    /**
     * Only android listDivider is read from the theme, so the divider's look and thickness follow
     * the context's theme.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    private boolean isDrawLastLine=true;


    public DividerItemDecoration(Context context, int orientation) {
        // getDrawable(0) matches the single entry in ATTRS, and the TypedArray is recycled once
        // that value has been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public DividerItemDecoration(Context context, int orientation,boolean isDrawLastLine) {
        this(context,orientation);
        this.isDrawLastLine=isDrawLastLine;
    }

    /**
     * Only the two LinearLayout constants are accepted and any other value throws, so mOrientation
     * is always one of them.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent,isDrawLastLine);
        } else {
            drawHorizontal(c, parent,isDrawLastLine);
        }
    }




    /**
     * Each line spans the parent's width inside its padding and starts at the child's bottom plus
     * its bottom margin. For example, a child ending at 200 with an 8px margin and a 2px divider
     * draws from 208 to 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent,boolean isDrawLastLine) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // This stops at the last attached child, which is the last one laid out on screen and
            // not necessarily the last adapter item.
            if(!isDrawLastLine&&i==childCount-1){
                return;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView mRecyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Mirrors drawVertical: each line starts after the child's right edge plus its right margin,
     * is as wide as the drawable, and spans the padded height.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent,boolean isDrawLastLine) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if(!isDrawLastLine&&i==childCount-1){
                return;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * The offset is added to every item, including the last, so with isDrawLastLine false that gap
     * stays but is left empty.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
