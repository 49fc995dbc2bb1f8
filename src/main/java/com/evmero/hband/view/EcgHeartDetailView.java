/*
 * Draws an ECG trace in one of two modes chosen by isRecoder, using the same square cell geometry
 * as the grid view. In live mode, setRecoder(true) sizes a ring buffer holding one y value per dot
 * across the view, changeData writes incoming samples into it at a moving write position, and
 * onDraw draws the buffer as smoothed curves with the samples just past that position hidden,
 * leaving a gap that sweeps forward. In review mode, setData supplies a whole recording that
 * onDraw draws as straight segments, and drags and flings move the view's scroll offset through a
 * Scroller that computeScroll applies.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;

/**
 * 画心电的view
 */
public class EcgHeartDetailView extends View {
    private static final String TAG = "EcgHeartDetailView";

    Paint mLinePiant;
    Paint mGridLinePiant;
    Paint mDotPaint;
    Paint mGridLineBlackPiant;

    float mWidth;
    float mHeight;

    float rowWidth;
    float columnWidth;
    int rowRectCount = (int) (400 / 5f);
    int columnRectCount = 1;    //具体计算时候再计算
    //一个格子有10个点
    int dotCount = 10;
    float dotWidth;    //每个点的宽度
    /**
     * Whole recording for review mode, one sample per dot; its length also sets the scroll bounds
     * in onTouchEvent, countVelocityTracker and computeScroll.
     */
    int[] filterData;

    int ecgLineColor;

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
     * Uses the same derivation as the grid view so samples line up with grid cells: a height of
     * 800 px gives 10 px cells and 1 px per sample. It also overwrites any count set through
     * setCount.
     */
    private void calcDot() {

        rowWidth = mHeight / rowRectCount;  //横线每格的高

        columnWidth = rowWidth;         //纵线每格宽,假设格子是正方形，所以和一格的高一样
        dotWidth = columnWidth / dotCount;
        columnRectCount = (int) (mWidth / columnWidth);


    }

    /**
     * Stores the array reference; this does not call invalidate, so the caller must trigger a
     * redraw. The data is drawn only while isRecoder is false.
     */
    public void setData(int[] dataInt) {
        filterData = dataInt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Points are rebuilt from heartPositionY on every draw so x follows the current dotWidth;
        // setRecoder gives mPoints and heartPositionY the same length.
        if (isRecoder) {
            if (mPoints!=null&&mPoints.length>0) {
                Logger.t(TAG).i("ondraw="+linePositionX);
                for (int i = 0; i < mPoints.length; i++) {
                    PointF mPoint = new PointF(dotWidth * i, heartPositionY[i]);
                    mPoints[i] = mPoint;
                }
                drawPath(canvas, mPoints, linePositionX, item_contents);
            }
            return;
        }
        // Sample i sits at x = i × dotWidth in content coordinates, so the scroll offset set in
        // computeScroll decides which part is visible; a single sample draws nothing because each
        // segment needs two points.
        if (filterData!=null&&filterData.length>0) {
            PointF[] pointFs = new PointF[filterData.length];
            for (int i = 0; i < filterData.length; i++) {
                float y = getRowY(filterData[i]);
                PointF mPoint = new PointF(dotWidth * i, y);
                pointFs[i] = mPoint;
            }
            for (int i = 0; i < pointFs.length - 1; i++) {
                canvas.drawLine(pointFs[i].x, pointFs[i].y, pointFs[i + 1].x, pointFs[i + 1].y, mLinePiant);
            }
            return;
        }
    }

    /**
     * Splits the buffer into three runs around the write position: the points before it, the count
     * points after it, and the rest. The middle run is drawn with color 0, which is fully
     * transparent, so the oldest samples, the next to be overwritten, vanish. Example: 100 points,
     * startIndex 40 and count 10 give runs 0–39, 40–49 hidden and 50–99.
     */
    private void drawPath(Canvas canvas, PointF[] data, int startIndex, int count) {
        int dataCount=data.length;
        PointF[] precontents;
        PointF[] calcontents;
        PointF[] afcontents;
        // The write position has just wrapped to 0, so nothing comes before the gap and the gap
        // covers the first count points.
        if (startIndex <= 0) {
            precontents=new PointF[0];
            calcontents = new PointF[count];
            afcontents = new PointF[dataCount-count];
            for (int i =0;i<data.length;i++) {
                if(i<startIndex+count){
                    calcontents[i]=data[i];
                }else
                    afcontents[i-count]=data[i];
            }
        } else if (startIndex + count < dataCount) {
            int ac=dataCount - startIndex - count;
            precontents = new PointF[startIndex];
            calcontents = new PointF[count];
            afcontents = new PointF[ac];
            for (int i =0;i<data.length;i++) {
                if(i<startIndex){
                 precontents[i]=data[i];
                }else if (i<startIndex+count){
                    calcontents[i-startIndex]=data[i];
                }else
                    afcontents[ac-(dataCount-i)]=data[i];
            }
        } else {
                int ac=startIndex + count - dataCount ;
                precontents = new PointF[startIndex];
                calcontents = new PointF[ac];
                afcontents = new PointF[0];
                for (int i =0;i<data.length;i++) {
                    if(i<startIndex){
                        precontents[i]=data[i];
                    }else if (i<startIndex+ac){
                        calcontents[i-startIndex]=data[i];
                    }
            }
        }
        // Each run becomes its own path so the gap breaks the trace instead of being bridged;
        // drawCubicLine skips any run with fewer than two points.
        drawCubicLine(canvas, precontents, ecgLineColor);
        drawCubicLine(canvas, calcontents, 0);
        drawCubicLine(canvas, afcontents, ecgLineColor);
        // drawCubicLine returns before setting the color when a run is short, so without this the
        // shared paint could stay transparent after the middle run.
        mLinePiant.setColor(ecgLineColor);

    }

    private void drawCubicLine(Canvas canvas, PointF[] contents, int color) {
        if (contents == null || contents.length < 2) {
            return;
        }
        mLinePiant.setColor(color);
        Path path = getCubicLinePath(contents);
        canvas.drawPath(path, mLinePiant);
    }

    /**
     * Joins consecutive points with cubic curves whose two control points share the midpoint x,
     * the first at the current y and the second at the next y, which gives flat tangents at every
     * sample. Example: (0,10) to (2,20) uses control points (1,10) and (1,20). moveTo is issued
     * only at index 0.
     */
    @NonNull
    private Path getCubicLinePath(PointF[] points) {
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            PointF firstCtrlPoint;
            PointF secondCtrlPoint;
            PointF currentPoint = points[i];
            if (i != points.length - 1) {
                PointF nextPoint = points[i + 1];

                if (nextPoint != null) {

                    float wt = (currentPoint.x + nextPoint.x) / 2;
                    firstCtrlPoint = new PointF();
                    secondCtrlPoint = new PointF();
                    firstCtrlPoint.x = wt;
                    firstCtrlPoint.y = currentPoint.y;
                    secondCtrlPoint.x = wt;
                    secondCtrlPoint.y = nextPoint.y;


                    if (i == 0) {
                        path.moveTo(currentPoint.x, currentPoint.y);
                    }
                    path.cubicTo(
                            firstCtrlPoint.x, firstCtrlPoint.y,
                            secondCtrlPoint.x, secondCtrlPoint.y,
                            nextPoint.x, nextPoint.y);

                }

            }
        }

        return path;
    }

    // 最近一次传入的数据个数
    private int item_contents;

    /**
     * Sets the column count that fixes the live buffer size, but calcDot recomputes it from the
     * width on measure and in setRecoder(true).
     */
    public void setCount(int count) {
        this.columnRectCount = count;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 实时心电
    ///////////////////////////////////////////////////////////////////////////
    boolean isRecoder = false;
    PointF mPoints[];
    /**
     * One y per dot across the view, reused as a ring buffer; the slots are filled with the
     * baseline until samples arrive.
     */
    float[] heartPositionY;
    /**
     * Index just after the newest written sample; drawPath hides the count samples that start
     * here.
     */
    int linePositionX = 0;

    /**
     * Turning live mode on returns the scroll to 0 over 1 ms, recomputes the geometry and refills
     * the buffer with the baseline at 3/5 of the height. The view must already be measured, or the
     * width divides to zero columns and the buffer is empty. Turning it off only redraws, which
     * shows filterData again.
     */
    public void setRecoder(boolean recoder) {
        isRecoder = recoder;
        if (!isRecoder) {
            invalidate();
        } else {
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            int startX = mScroller.getCurrX();
            mScroller.startScroll(startX, 0, -startX, 0, 1);
            linePositionX = 0;
            calcDot();
            Logger.t(TAG).i("setRecoder: rowCount="+rowRectCount
                    +",columnCount=" +columnRectCount);
            Logger.t(TAG).i("setRecoder: rowWidth="+rowWidth
                    +",columnWidth=" +columnWidth);
            int columnDot=columnRectCount*dotCount;
            Logger.t(TAG).i("setRecoder: dotWidth="+dotWidth
                    +",columnDot=" +columnDot);
            heartPositionY=new float[columnDot];
            mPoints=new PointF[columnDot];
            for (int i=0;i< columnDot;i++){
                heartPositionY[i]=mHeight / 5f * 3f;
            }
        }
    }

    /**
     * Writes one batch of live samples. Requires setRecoder(true) on a measured view first,
     * because heartPositionY must exist and the modulo below divides by the buffer size.
     */
    public void changeData(int[] data) {
        Logger.t(TAG).i("changeData: columnCount="+(columnRectCount*dotCount)
        +",data="+data.length
        +",linePositionX="+linePositionX
        +",heartPositionY="+heartPositionY.length);
        item_contents = data.length;
        linePositionX = linePositionX % (columnRectCount * dotCount);
        try {
            for (int i = linePositionX; i < linePositionX + item_contents; i++) {
                // When a batch reaches the end of the buffer, its remaining samples are not
                // written, and the position is set so that adding the batch length below leaves it
                // at 0. Example: buffer 100, position 95, 10 samples: slots 95–99 are written,
                // then -10 + 10 = 0.
                if (i >= heartPositionY.length) {
                    linePositionX = -item_contents;
                    break;
                }
                float newY = getRowY(data[i - linePositionX]);
                heartPositionY[i] = newY;
            }
            linePositionX += data.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * Puts the baseline at 3/5 of the height and moves the trace up one grid cell per 175 units. A
     * height of 800 gives a baseline of 480 and 10 px cells, so 175 maps to 470 and -350 maps to
     * 500.
     */
    private float getRowY(float f) {
        return mHeight / 5f * 3f - f / 175 * columnWidth;

    }


    ///////////////////////////////////////////////////////////////////////////
    // 回顾心电
    ///////////////////////////////////////////////////////////////////////////
    private int mLastX=0;
    private float mLasterY=0;
    private VelocityTracker mVelocityTracker;

    private Scroller mScroller;
    private int mMinVelocity;
    private float mDensity;
    int lastMoveX = 0;
    int lastCurrentX = 0;

    /**
     * Handles scrolling in review mode only; live mode passes events to the default View handling.
     * Returns true for other events so the whole gesture is delivered. MOVE reads filterData, so
     * setData must have supplied it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRecoder){
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        //初始化追踪管理对象
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        //将触摸事件交给VelocityTracker
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMoveX = (int) event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move starts a 10 ms scroll from the Scroller's current position. dx is
                // negated so dragging right lowers the offset and shows earlier samples.
                int currentX = mScroller.getCurrX();
                int xPosition = (int) event.getRawX();
                Logger.t(TAG).i("onTouchEvent: currX=" + currentX);
                // Drags further outward are ignored once the offset leaves -mWidth/2 to the trace
                // length minus mWidth/2, so either end of the trace stops at mid-view. For example,
                // 2000 samples with 1 px dots in a 1080 px view give -540 to 1460.
                int dx = -(xPosition - lastMoveX);
                if ((currentX < -mWidth / 2f && dx < 0) || (currentX > filterData.length * dotWidth - mWidth / 2f && dx > 0)) {

                } else {
                    mScroller.startScroll(currentX, 0, dx, 0, 10);
                    // lastMoveX changes only when a move is accepted, so after a blocked drag the
                    // finger must return past the point where the block began before scrolling
                    // resumes.
                    lastMoveX = xPosition;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                countVelocityTracker();
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * 根据X轴速度控制Scroller滑动
     */
    private void countVelocityTracker() {
        // Velocity is in pixels per second. A fast enough release flings at half that speed,
        // negated like the drag, within the same bounds as onTouchEvent. The tracker is recycled
        // and cleared on every release so the next gesture obtains a new one.
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        Log.i(TAG, "xVelocity: " + xVelocity + ",mMinVelocity=" + mMinVelocity
                + ",mScroller scroll=" + mScroller.getCurrX());
        if (Math.abs(xVelocity) > mMinVelocity) {
            mScroller.getCurrX();
            mScroller.fling(mScroller.getCurrX(), 0, (int) -xVelocity / 2, 0, (int) (-mWidth / 2),
                    (int) (filterData.length * dotWidth - mWidth / 2f), 0, 0);
            invalidate();
        }
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * Applies each Scroller step as the view's scroll offset and keeps requesting frames until the
     * Scroller finishes. This also carries out setRecoder's 1 ms return to 0, and it stops any
     * animation that passes the right bound.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        //判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            int newMoveX = mScroller.getCurrX();
            scrollTo(newMoveX, mScroller.getCurrY());
            //通知View重绘-invalidate()->onDraw()->computeScroll()
            postInvalidate();
            if (filterData != null && newMoveX > filterData.length * dotWidth - mWidth / 2f) {
                mScroller.abortAnimation();
            }
        }
    }


}
