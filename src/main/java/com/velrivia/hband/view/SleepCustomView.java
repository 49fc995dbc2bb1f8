/*
 * Draws a sleep-stage bar chart from a string in which each character is one equal-width column:
 * '1' (deep) fills half the height, '0' (light) five sixths and '2' (awake) the full height, all
 * scaled by an animation progress value. Callers pass the string through setSleepCurve, which also
 * reloads the skin colors and hides any touch marker, then call setSleepProgress to grow the bars.
 * After the three-argument setter has enabled touch handling, pressing or dragging stores an x
 * position that onDraw turns into a vertical line and a clock label computed from startTime in
 * five-minute steps. A null or empty string draws a centered no-data text instead.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velrivia.hband.R;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SleepCustomView extends View {
    private static final String TAG = SleepCustomView.class.getSimpleName();
    /**
     * 浅睡睡眠画笔
     */
    Paint mPaintLow;
    /**
     * 深睡睡眠画笔
     */
    Paint mPaintDeep;
    /**
     * 清醒状态画笔
     */
    Paint mPaintWakeup;
    /**
     * 选中时的时间线画笔
     */
    Paint mPaintLine;
    /**
     * 睡眠界面矩形框
     */
    RectF mRectf;
    /**
     * 无数据时的画笔
     */
    private Paint mNullDataPaint;
    /**
     * 浅睡的颜色
     */
    private int colorSlow;
    /**
     * 深睡的颜色
     */
    private int colorDeep;
    /**
     * 清醒的颜色
     */
    private int colorWakeup;

    /**
     * 无数据时的颜色
     */
    private int colorNull;
    /**
     * Taken straight from the measure spec size in onMeasure, and used as the drawing width for
     * columns, clamping and the no-data text.
     */
    private float mWidth;

    private float mHeight;
    /**
     * 点是否可以点击
     */
    private boolean isCatchClick = false;
    /**
     * 睡眠曲线
     */
    String mSleepCurve = "";

    /**
     * 睡眠开始时间
     */
    int startTime = 0;
    /**
     * 24小时模式开关
     */
    boolean is24Model = true;
    /**
     * 点击时时间线是否可见的标志
     */
    private boolean isShowLine = false;

    /**
     * 点击时的有效位置
     */
    private float Evenx, Eveny;
    /**
     * 单个矩形框横向宽度
     */
    private float indiv;

    /**
     * X坐标可承受的最小值     超出则强制X坐标的值为此值
     */
    private float X_MIN = 0f;
    /**
     * X坐标可承受的最大值     超出则强制X坐标的值为此值
     */
    private float X_MAX = 0f;


    /**
     * Kept for BaseUtil.spToPx when sizing the no-data text.
     */
    Context mContext;

    /**
     * Delegates with null attributes so both constructors create the paints the same way.
     */
    public SleepCustomView(Context context) {
        this(context, null);
    }

    public SleepCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initPaint();
    }

    /**
     * Only creates the paints; the three stage paints get their colors later from
     * setPaintSkinColor, when a curve is supplied.
     */
    private void initPaint() {
        mPaintLow = new Paint();
        mPaintLow.setAntiAlias(false);
        mPaintLow.setStyle(Paint.Style.FILL);
        mPaintLow.setStrokeWidth(1);

        mPaintDeep = new Paint();
        mPaintDeep.setAntiAlias(false);
        mPaintDeep.setStyle(Paint.Style.FILL);

        mPaintWakeup = new Paint();
        mPaintWakeup.setAntiAlias(false);
        mPaintWakeup.setStyle(Paint.Style.FILL);

        // One paint draws both the touch line and its time label, so its text alignment is changed
        // on every drawLine call.
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(5);
        mPaintLine.setTextSize(30);
        mPaintLine.setColor(Color.WHITE);

        // Gives the no-data paint a color at once, since onDraw can run before any setter.
        colorNull = getResources().getColor(R.color.app_color_helper_two);

        mNullDataPaint = new Paint();
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));
        mNullDataPaint.setAntiAlias(true);
        mNullDataPaint.setColor(colorNull);
    }

    /**
     * Reads the stage colors from the app's own resources, ignoring the active skin.
     */
    private void setPaintColor() {

        colorDeep = getResources().getColor(R.color.fragment_home_sleep_deep);
        colorSlow = getResources().getColor(R.color.fragment_home_sleep_slow);
        colorWakeup = getResources().getColor(R.color.fragment_home_sleep_wakeup);
        colorNull = getResources().getColor(R.color.app_color_helper_two);
        mPaintLow.setColor(colorSlow);
        mPaintDeep.setColor(colorDeep);
        mPaintWakeup.setColor(colorWakeup);
        mNullDataPaint.setColor(colorNull);

    }

    /**
     * Stage colors come from the skin library so they follow the current skin, while the no-data
     * color is still read from app resources.
     */
    private void setPaintSkinColor() {
        colorDeep = SkinResourcesUtils.getColor(R.color.fragment_home_sleep_deep);
        colorSlow = SkinResourcesUtils.getColor(R.color.fragment_home_sleep_slow);
        colorWakeup = SkinResourcesUtils.getColor(R.color.fragment_home_sleep_wakeup);
        colorNull = getResources().getColor(R.color.app_color_helper_two);
        mPaintLow.setColor(colorSlow);
        mPaintDeep.setColor(colorDeep);
        mPaintWakeup.setColor(colorWakeup);
        mNullDataPaint.setColor(colorNull);
    }



    /**
     * Width and height are the spec sizes offered by the parent, not the measured dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * Leaves isCatchClick, startTime and is24Model as they were, so the touch line only appears if
     * the three-argument version enabled it earlier.
     */
    public void setSleepCurve(String s) {
        isShowLine = false;
        Evenx = 0f;
        mSleepCurve = s;
        setPaintSkinColor();
        invalidate();
    }
    /**
     * startTime is a minute value; drawLine adds five minutes per column to it, and isCatchClick
     * turned on here lets touches draw the line.
     */
    public void setSleepCurve(String s,int startTime,boolean is24Model) {
        Evenx = 0f;
        isShowLine = false;
        isCatchClick = true;
        mSleepCurve = s;
        this.is24Model = is24Model;
        this.startTime = startTime;
        setPaintSkinColor();
        invalidate();
    }
    /**
     * The color lasts until the next setSleepCurve, whose setPaintSkinColor call resets it.
     */
    public void setNullPaintColor(int color){
        mNullDataPaint.setColor(color);
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (mSleepCurve == null || TextUtils.isEmpty(mSleepCurve)) {
            drawNodata(canvas);

        } else {
            // The column count is the string length, one column per character.
            int mSleepCurveWidth = mSleepCurve.length();
            drawSleepBlock(canvas, mSleepCurveWidth);
            if (isCatchClick && isShowLine) {
                drawLine(canvas, mSleepCurveWidth);
            }
        }


    }

    /**
     * The text is centered horizontally from its bounds; the computed y is used as the baseline,
     * so the glyphs sit above it.
     */
    public void drawNodata(Canvas canvas) {
        String nullDataText = getContext().getString(R.string.command_nodata);
        Rect bound = new Rect();
        mNullDataPaint.getTextBounds(nullDataText, 0, nullDataText.length(), bound);
        canvas.drawText(nullDataText, (mWidth - bound.width()) / 2, (mHeight - bound.height()) / 2, mNullDataPaint);
    }

    private void drawSleepBlock(Canvas canvas, int mSleepCurveWidth) {

        // Column width and clamp limits are recomputed every frame. Example: 96 characters on 480
        // px gives indiv 5, X_MIN 5 and X_MAX 475, so a touch maps to positions 1 through 95 and
        // never to column 0.
        indiv = mWidth / mSleepCurveWidth;
        X_MIN = indiv;
        X_MAX = mWidth - indiv;
        for (int i = 0; i < mSleepCurveWidth; i++) {
            char ponit = mSleepCurve.charAt(i);
            mRectf = new RectF(i * indiv, 0, (i + 1) * indiv, mHeight);


            // With progress p, a deep bar's top is h - (h/2)·p, so at p = 1 it spans the lower
            // half; at the default p = 0 no bar has height.
            if (ponit == '1') {// 深睡
                // 画矩形      (左边/上边/右边/下边/画笔)
                canvas.drawRect(
                        mRectf.left,
                        (mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 2)) * mSleepProgress),
                        mRectf.right,
                        mRectf.bottom,
                        mPaintDeep);
            } else if (ponit == '0') {// 浅睡
                // A light bar's top is h - (5h/6)·p, filling five sixths of the height at p = 1.
                canvas.drawRect(
                        mRectf.left,
                        (mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 6)) * mSleepProgress),
                        mRectf.right,
                        mRectf.bottom,
                        mPaintLow);
            } else if (ponit == '2') {// 清醒
                // An awake bar's top is h - h·p, reaching the top edge at p = 1; characters other
                // than '0', '1' or '2' leave their column empty.
                canvas.drawRect(
                        mRectf.left,
                        (mRectf.bottom - (mRectf.bottom - mRectf.top) * mSleepProgress),
                        mRectf.right,
                        mRectf.bottom,
                        mPaintWakeup);
            }
        }
    }

    /**
     * Evenx is 0 only when no touch has happened since the last setSleepCurve, so the line then
     * defaults to the first clamped column, X_MIN.
     */
    private void drawLine(Canvas canvas, int mSleepCurveWidth) {

        if (Evenx == 0f) {
            Evenx = indiv;
        }
        int position = getPosition(Evenx);
        canvas.drawLine(Evenx, 0, Evenx, mHeight, mPaintLine);
        //根据点击的位置计算时间

        int sleepMinute = startTime + 5 * (position - 1);

        // Example: startTime 1320 and position 4 give 1320 + 5·3 = 1335; position 1 maps exactly
        // to startTime.
        String sleepTimeString = TimeBean.getSleepLineString(sleepMinute, is24Model);
        Rect bound2 = new Rect();
        mPaintLine.getTextBounds(sleepTimeString, 0, sleepTimeString.length(), bound2);
        //获取字体高度
        int Bound2Height = bound2.height();
        // Labels in the left half are drawn left-aligned 10 px right of the line and the others
        // right-aligned 10 px left of it, keeping the text inside the view; the baseline sits half
        // a text height below the middle of the top sixth.
        if (position < (mSleepCurveWidth / 2)) {
            mPaintLine.setTextAlign(Paint.Align.LEFT);
            //居左绘制
            canvas.drawText(
                    sleepTimeString,
                    0,
                    sleepTimeString.length(),
                    Evenx + 10 * 1,
                    (mHeight / 6) / 2 + Bound2Height / 2,
                    mPaintLine);
        } else {
            mPaintLine.setTextAlign(Paint.Align.RIGHT);
            //居右绘制
            canvas.drawText(
                    sleepTimeString,
                    0,
                    sleepTimeString.length(),
                    Evenx - 10 * 1,
                    (mHeight / 6) / 2 + Bound2Height / 2,
                    mPaintLine);

        }
    }

    //根据像素的x坐标值获取当前的点在所在格子的位置
    public int getPosition(float evenx) {
        // Truncates, so any x inside a column maps to that column's index.
        return (int) (evenx / indiv);
    }

    /**
     * isShowLine turns on for every event, including up. DOWN falls through to MOVE so a press
     * also places the line, and UP leaves the position unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "onTouchEvent");
        isShowLine = true;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.w(TAG, "Acition_down");
            case MotionEvent.ACTION_MOVE:
                Log.w(TAG, "Acition_Move");
                getEventX(event);
                break;
            case MotionEvent.ACTION_UP:
                Log.w(TAG, "Acition_up");
            default:
                break;
        }
        // Without isCatchClick the position is still stored but onDraw skips the line, and the
        // event goes to the default View handling; returning true otherwise keeps the move events
        // coming.
        if (!isCatchClick) {
            return super.onTouchEvent(event);
        }

        return true;

    }

    /**
     * Clamps x to X_MIN..X_MAX, which drawSleepBlock sets; before the first drawn curve both are
     * 0, so x becomes 0.
     */
    private void getEventX(MotionEvent event) {
        Evenx = event.getX();
        if (Evenx <= X_MIN) {
            Evenx = X_MIN;
        }
        if (Evenx > X_MAX) {
            Evenx = X_MAX;
        }
        Eveny = event.getY();
        invalidate();
    }

    //动画
    private float mSleepProgress;

    public float getSleepProgress() {
        return mSleepProgress;
    }

    /**
     * A fraction applied to every bar height; each call redraws, so an animator can drive it frame
     * by frame.
     */
    public void setSleepProgress(float mSleepProgress) {
        this.mSleepProgress = mSleepProgress;
        invalidate();
    }


}
