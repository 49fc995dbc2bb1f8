/*
 * Draws an ECG trace on a square grid in one of two modes chosen by setRecoder. In recording mode,
 * changeData writes each batch of samples into a fixed buffer of y positions at a write index that
 * wraps, and onDraw plots the buffer as smooth curves with a blank gap one batch wide just after
 * the newest samples. In static mode, onDraw joins the samples given to setData with straight
 * lines, and touch drags and flings move the view sideways through a Scroller that computeScroll
 * applies. Both modes place samples one dotWidth apart and get their height from getRowY, so
 * calcDot must have run after measuring before either draws.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;

public class EcgHeartDetailView extends View {
    private static final String TAG = EcgHeartDetailView.class.getSimpleName();
    private float mDensity;
    float mWidth;
    float mHeight;

    /**
     * Holds the horizontal scroll position for static mode; drags and flings feed it and
     * computeScroll copies it to the view's own scroll.
     */
    private Scroller mScroller;
    /**
     * Scaled minimum fling speed in pixels per second; countVelocityTracker ignores release speeds
     * at or below it.
     */
    private int   mMinVelocity;
    private VelocityTracker mVelocityTracker;

    int rowRectCount = 80;//纵向80个格子为一张图的高度
    float rowWidth;//纵向一格的高
    int columnRectCount = 1;
    float columnWidth;//横向一格的宽
    /**
     * Each cell holds 10 samples, so dotWidth, the x step between samples, is a tenth of the cell
     * side.
     */
    int dotCount = 10;
    float dotWidth;//一个点宽
    int ecgLineColor;

    /**
     * Both arrays are allocated together in setRecoder(true) with one entry per sample slot;
     * mPoints is rebuilt from heartPositionY on every recording-mode draw.
     */
    PointF[] mPoints;
    float[] heartPositionY;


    Paint mLinePiant;
    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    Paint mDotPaint;
    private int item_contents;

    public EcgHeartDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mScroller = new Scroller(getContext());
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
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

    private void calcDot() {
        rowWidth = mHeight / rowRectCount;//纵向一格的高
        columnWidth = rowWidth;//横向一格的宽
        dotWidth = rowWidth / dotCount;//一个点宽
        columnRectCount = (int) (mWidth / columnWidth);

    }

    int[] filterData;

    /**
     * Only stores the reference and does not redraw; the touch and fling bounds also read its
     * length.
     */
    public void setData(int[] filterData) {
        this.filterData = filterData;
    }


    /**
     * Recording-mode write index; after changeData it is the slot just past the newest batch,
     * which drawPath takes as the start of the gap.
     */
    int linePositionX = 0;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (isRecoder) {
            //画heart
            if (mPoints != null && mPoints.length > 0) {

                Logger.t(TAG).i("ondraw="+linePositionX);
                // Points are rebuilt each frame because heartPositionY changes between draws; x is
                // the slot index times dotWidth.
                for (int i = 0; i < mPoints.length; i++) {
                    PointF point = new PointF(i * dotWidth, heartPositionY[i]);
                    mPoints[i] = point;
                }
                drawPath(canvas, mPoints, linePositionX,item_contents);
            }
        } else {
            //画静态的
            if (filterData != null && filterData.length > 0) {

                // Static samples are joined by straight segments rather than curves, so a single
                // sample draws nothing.
                PointF[] pointFS = new PointF[filterData.length];
                for (int i = 0; i < filterData.length; i++) {
                    float rowY = getRowY(filterData[i]);
                    PointF point = new PointF(i * dotWidth, rowY);
                    pointFS[i] = point;
                }
                for (int i = 0; i < pointFS.length - 1; i++) {
                    PointF mPoint = pointFS[i];
                    canvas.drawLine(mPoint.x, mPoint.y, pointFS[i + 1].x, pointFS[i + 1].y, mLinePiant);
                }

            }
        }

    }

    // Splits the points around the newest segment; the middle part is drawn transparent as a gap.
    private void drawPath(Canvas canvas, PointF[] mPoints, int pointX, int item_contents) {
        PointF[] arrayLeft;
        PointF[]  arrayMiddle;
        PointF[] arrayRight;
        int totalSize = mPoints.length;
        // pointX is the slot after the newest batch, so the transparent middle covers the next
        // item_contents slots, the oldest values due to be overwritten. With pointX 0 there is no
        // left part: 1080 points and a batch of 10 give middle 0..9 and right 10..1079.
        if (pointX <= 0) {
            int lengthTwo = 0;
            int lengthMiddle = item_contents;
            int lengthThree = totalSize - item_contents;
            arrayLeft = new PointF[lengthTwo];
            arrayMiddle = new PointF[lengthMiddle];
            arrayRight = new PointF[lengthThree];
            for (int i = 0; i < mPoints.length; i++) {
                if (i < pointX + item_contents) {
                    arrayMiddle[i] = mPoints[i];
                } else {
                    arrayRight[i - item_contents] = mPoints[i];
                }
            }
        } else if (pointX + item_contents >= totalSize) {
            // Here the gap would run past the end, so it stops at the last slot and nothing goes
            // right; 1080 points, pointX 1075 and a batch of 10 give left 0..1074 and middle
            // 1075..1079. When pointX equals the total, every point goes left and the middle holds
            // only nulls, which the path builder skips.
            int lengthTwo = pointX;
            int lengthMiddle = pointX + item_contents - totalSize;
            int lengthThree = 0;
            arrayLeft = new PointF[lengthTwo];
            arrayMiddle = new PointF[lengthMiddle];
            arrayRight = new PointF[lengthThree];
            for (int i = 0; i < mPoints.length; i++) {
                if (i < pointX) {
                    arrayLeft[i] = mPoints[i];
                } else {
                    if (i < pointX + lengthMiddle) {
                        arrayMiddle[i - pointX] = mPoints[i];
                    }
                }

            }
        } else {
            // Gap fully inside: 1080 points, pointX 30 and a batch of 10 give left 0..29, middle
            // 30..39 and right 40..1079, where lengthThree - (totalSize - i) works out to i - 40.
            int lengthTwo = pointX;
            int lengthMiddle = item_contents;
            int lengthThree = totalSize - pointX - item_contents;
            arrayLeft = new PointF[lengthTwo];
            arrayMiddle = new PointF[lengthMiddle];
            arrayRight = new PointF[lengthThree];
            for (int i = 0; i < mPoints.length; i++) {
                if (i < pointX) {
                    arrayLeft[i] = mPoints[i];
                } else {
                    if (i < pointX + item_contents) {
                        arrayMiddle[i - pointX] = mPoints[i];
                    } else {
                        arrayRight[lengthThree - (totalSize - i)] = mPoints[i];
                    }
                }

            }
        }


        // Painting the middle transparent leaves the gap blank, and drawing three separate paths
        // keeps the curve from being joined across it.
        drawCubicLine(canvas, arrayLeft, ecgLineColor);
        drawCubicLine(canvas, arrayMiddle, Color.TRANSPARENT);
        drawCubicLine(canvas, arrayRight, ecgLineColor);
        // Restores the shared paint colour, since drawCubicLine skips pieces with fewer than two
        // points and could otherwise leave it transparent for later draws, static mode included.
        mLinePiant.setColor(ecgLineColor);
    }

    /**
     * Each piece sets the shared paint colour before stroking; a null or one-point piece draws
     * nothing and leaves the colour unchanged.
     */
    private void drawCubicLine(Canvas canvas, PointF[] mPoints, int color) {
        if (mPoints != null && mPoints.length >= 2) {
            mLinePiant.setColor(color);
            Path mPath = getCubicLinePath(mPoints);
            canvas.drawPath(mPath, mLinePiant);
        }
    }

    /**
     * Joins each pair of points with a cubic whose two control points sit at the horizontal
     * midpoint, one at the start height and one at the end height, so the curve leaves and arrives
     * flat. E.g. (0,10) to (2,20) uses controls (1,10) and (1,20).
     */
    @NonNull
    private Path getCubicLinePath(PointF[] mPoints) {
        Path mPath = new Path();
        for (int j = 0; j < mPoints.length; j++) {
            PointF startp = mPoints[j];
            if (j != mPoints.length - 1) {
                PointF endp = mPoints[j + 1];
                // A null next point, as in the unfilled tail of a gap array, adds no segment.
                if (endp != null) {
                    float wt = (startp.x + endp.x) / 2;
                    PointF p3 = new PointF();
                    PointF p4 = new PointF();
                    p3.x = wt;
                    p3.y = startp.y;
                    p4.x = wt;
                    p4.y = endp.y;
                    // The path starts once at the first point; each later cubic continues from the
                    // previous end point.
                    if (j == 0) {
                        mPath.moveTo(startp.x, startp.y);
                    }
                    mPath.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
                }
            }
        }
        return mPath;
    }

    /**
     * Sets the column count, but calcDot recomputes it from the width on the next measure and in
     * setRecoder(true).
     */
    public void setCount(int columnCount) {
        this.columnRectCount = columnCount;
    }

    /**
     * Switching to static mode only redraws. Switching to recording resets the scroll, recomputes
     * the grid and allocates a fresh buffer of columnRectCount × dotCount slots at the baseline of
     * 3/5 of the height; e.g. width 1085 and cell 10 give 108 cells and 1080 slots.
     */
    public void setRecoder(boolean isRecoder) {
        this.isRecoder = isRecoder;
        if (!isRecoder) {
            invalidate();
        } else {
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            // Scrolling by -currX over 1 ms sends the position back to 0, which computeScroll
            // applies when the view next draws.
            int currX = mScroller.getCurrX();
            mScroller.startScroll(currX, 0, -currX, 0, 1);

            linePositionX = 0;
            calcDot();
            Logger.t(TAG).i("setRecoder: rowCount=" + rowRectCount + ",columnCount=" + columnRectCount);
            Logger.t(TAG).i("setRecoder: rowWidth=" + rowWidth + ",columnWidth=" + columnWidth);
            int columnDot = columnRectCount * dotCount;
            Logger.t(TAG).i("setRecoder: dotWidth=" + dotWidth + ",columnDot=" + columnDot);
            heartPositionY = new float[columnDot];
            mPoints = new PointF[columnDot];
            for (int i = 0; i < columnDot; i++) {
                heartPositionY[i] = mHeight / 5 * 3;
            }
        }
    }

    /**
     * Must follow setRecoder(true), since it reads heartPositionY. A batch that runs past the
     * buffer end is cut there and the index restarts at 0: with 1080 slots, index 1075 and 10
     * samples, slots 1075..1079 are written, the index goes to -10 and then 0, and the other 5
     * samples are dropped.
     */
    public void changeData(int[] data) {
        Logger.t(TAG).i("changeData: columnCount=" + columnRectCount * dotCount + ",data=" + data.length + ",linePositionX=" + linePositionX + ",heartPositionY=" + heartPositionY.length);

        item_contents = data.length;
        // Wraps an index that ended exactly at the buffer end, e.g. 1080 back to 0.
        linePositionX %= columnRectCount * dotCount;


        try {
            for (int i = linePositionX; i < linePositionX + item_contents; i++) {
                if (i >= heartPositionY.length) {
                    linePositionX = -item_contents;
                    break;
                }
                float rowY = getRowY(data[i - linePositionX]);
                heartPositionY[i] = rowY;
            }
            // After the cut-off case this brings -item_contents back to 0.
            linePositionX += item_contents;
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }

    private float mLasterY = 0;

    /**
     * Baseline at 3/5 of the height, one cell higher for every 175 units, so larger values are
     * drawn higher. E.g. height 800 and cell 10 give baseline 480, and a value of 350 gives y 460.
     */
    private float getRowY(float v) {
        return (mHeight / 5 * 3) - ((v / 175) * columnWidth);
    }

    private int mLastX = 0;

    boolean isRecoder = false;


    /**
     * Recording mode leaves touches to View. Static mode consumes every event: drags move the
     * scroller directly and a release or cancel may start a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        if (isRecoder) {
            consume = super.onTouchEvent(event);
        } else {

            int finalDx = 0;
            int finalDy = 0;
            int action = event.getAction();
            // Obtained on the first event of a gesture and recycled in countVelocityTracker, so
            // each gesture gets a fresh tracker.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen X is the reference for the next move delta.
                    lastMoveX=(int)event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    finalDx = mScroller.getCurrX();
                    finalDy = 0;
                    // Scroll x moves against the finger: a 20 px drag to the left gives moveDx 20
                    // and moves the content left. The bound check reads filterData.length, so
                    // setData must come before static-mode drags.
                    int rawX = (int) event.getRawX();
                    Logger.t(TAG).i("onTouchEvent: currX=" + finalDx);
                    // Allowed range is -mWidth/2 to the data width minus mWidth/2. Moves that would
                    // carry the position further outside it are consumed without scrolling.
                    int moveDx = -(rawX - lastMoveX);
                    if ((moveDx < 0 && finalDx + moveDx < -mWidth / 2) || (moveDx > 0 && finalDx + moveDx > (filterData.length * dotWidth) - mWidth / 2)) {
                        lastMoveX = rawX;
                        return true;
                    }
                    // The step runs as a 10 ms Scroller animation, which computeScroll turns into
                    // scrollTo calls.
                    mScroller.startScroll(finalDx, finalDy, -(rawX - lastMoveX), 0, 10);

                    lastMoveX=rawX;
                    invalidate();
                    break;
                // ACTION_UP has no break and falls through to the cancel handling.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:
                    countVelocityTracker();
                    invalidate();
                    break;
            }

            consume = true;
        }

        return consume;
    }
    int lastMoveX = 0;
    int lastCurrentX = 0;

    /**
     * Velocity is in pixels per second (units of 1000 ms). Above the minimum it flings at half the
     * release speed, reversed like drag deltas and clamped between -mWidth/2 and the data width
     * minus mWidth/2. The tracker is recycled and cleared either way.
     */
    private void countVelocityTracker() {
        mVelocityTracker.computeCurrentVelocity(1000);
        float xV = mVelocityTracker.getXVelocity();
        Log.i(TAG, "xVelocity: " + xV + ",mMinVelocity=" + mMinVelocity + ",mScroller scroll=" + mScroller.getCurrX());
        if (Math.abs(xV) > mMinVelocity) {
            mScroller.getCurrX();

            mScroller.fling(mScroller.getCurrX(), 0, (int) -xV / 2, 0, (int) (-mWidth / 2), (int) ((filterData.length * dotWidth) - mWidth / 2), 0, 0);
            invalidate();
        }
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, each frame copies its position to the view and asks for another
        // frame; passing the right bound stops the animation, while the left limit comes only from
        // the drag check and the fling minimum.
        if(mScroller.computeScrollOffset()){
            int currX = mScroller.getCurrX();
            scrollTo(currX, mScroller.getCurrY());
            postInvalidate();
            if (filterData != null && currX > (filterData.length * dotWidth) - mWidth / 2) {
                mScroller.abortAnimation();
            }
        }
    }
}
