/*
 * Draws a sleep record string as adjacent columns, one per character: '2' fills the full height,
 * '0' five sixths and '1' half, each in its own colour, with any other character leaving a gap.
 * Column heights are multiplied by mSleepProgress, so 0 draws nothing and 1 draws them at full
 * size. After the three-argument setSleepCurve, touches place a vertical marker whose label is
 * startTime plus 5 per column, formatted by TimeBean. A null or empty string shows a no-data text
 * instead.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evmero.hband.R;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * 可以知道精确的睡眠节点
 */
public class SleepCustomView extends View {
    private static final String TAG = SleepCustomView.class.getSimpleName();
    Paint mPaintLow;
    Paint mPaintLine;//所点的线

    /**
     * Height multiplier for every column; it starts at 0, so nothing shows until setSleepProgress
     * is called.
     */
    private float mSleepProgress;
    private float mHeight;
    private float mWidth;
    Paint mPaintWakeup;
    Paint mPaintDeep;
    RectF mRectf;

    /**
     * X_MIN, X_MAX and indiv are recomputed on each drawSleepBlock and stay 0 until the first draw
     * with data.
     */
    private float X_MIN;
    private float X_MAX;
    private float indiv;
    /**
     * Set true only by the three-argument setSleepCurve and never cleared afterwards; it enables
     * the marker and touch consumption.
     */
    private boolean isCatchClick = false;

    String mSleepCurve = "";

    /**
     * Base time passed to TimeBean.getSleepLineString; each column adds 5 to it.
     */
    int startTime = 0;
    boolean is24Model = true;
    private int colorDeep;
    private int colorSlow;
    private int colorWakeup;
    private Paint mNullDataPaint;
    private int colorNull;
    private boolean isShowLine = false;

    /**
     * Marker x in view pixels; 0 means not yet placed, and drawLine then puts it on the first
     * column boundary.
     */
    private float Evenx = 0, Eveny;


    public SleepCustomView(Context context) {
        this(context, null);
    }

    Context mContext;

    public SleepCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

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

        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(5);
        mPaintLine.setTextSize(30);
        mPaintLine.setColor(Color.WHITE);

        colorNull = getResources().getColor(R.color.app_color_helper_two);
        mNullDataPaint = new Paint();
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));
        mNullDataPaint.setAntiAlias(true);
        mNullDataPaint.setColor(colorNull);
    }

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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int needWith = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the spec sizes whatever their mode, so under wrap_content these are the maximum
        // sizes the parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setSleepCurve(String sleepCurve) {
        // Hides the marker for new data but keeps the earlier startTime, is24Model and
        // isCatchClick values.
        isShowLine = false;
        Evenx = 0;
        mSleepCurve = sleepCurve;
        setPaintSkinColor();
        invalidate();
    }

    public void setSleepCurve(String sleepCurve, int startTime, boolean is24ModelInSleepModule) {
        Evenx = 0;
        isShowLine = false;
        isCatchClick = true;
        mSleepCurve = sleepCurve;
        is24Model = is24ModelInSleepModule;
        this.startTime = startTime;
        setPaintSkinColor();
        invalidate();
    }

    public void setNullPaintColor(int color) {
        mNullDataPaint.setColor(color);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Null or empty data takes the no-data branch, which also keeps length from being 0 in the
        // division below.
        if (mSleepCurve == null || mSleepCurve.isEmpty()) {
            drawNodata(canvas);
        } else {
            int length = mSleepCurve.length();
            drawSleepBlock(canvas, length);
            if (isCatchClick && isShowLine) {
                drawLine(canvas, length);
            }
        }
    }

    /**
     * 没有睡眠数据时候的文字.暂无数据
     *
     * @param canvas
     */
    public void drawNodata(Canvas canvas) {
        String text = getContext().getString(R.string.command_nodata);
        Rect rect = new Rect();
        mNullDataPaint.getTextBounds(text, 0, text.length(), rect);
        // drawText takes a baseline, so the glyphs sit just above (mHeight - rect.height()) / 2
        // rather than centred on it.
        canvas.drawText(text, (mWidth - rect.width()) / 2, (mHeight - rect.height()) / 2, mNullDataPaint);
    }


    private void drawSleepBlock(Canvas canvas, int lengh) {
        // Example: width 720 and 144 characters give indiv 5, so the marker is limited to x
        // between 5 and 715.
        indiv = mWidth / lengh;
        X_MIN = indiv;
        X_MAX = mWidth - indiv;
        for (int pre = 0; pre < lengh; pre++) {
            char sleepState = mSleepCurve.charAt(pre);
            int index = pre + 1;
            mRectf = new RectF(indiv * pre, 0, indiv * index, mHeight);
            if (sleepState == '1') {
                // top = mHeight - (mHeight / 2) * progress; at progress 1 this column rises to
                // mid-height, and the '0' and '2' branches reach mHeight / 6 and 0.
                float top = mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 2)) * mSleepProgress;
                canvas.drawRect(mRectf.left, top, mRectf.right, mRectf.bottom, mPaintDeep);
            } else if (sleepState == '0') {
                float top = mRectf.bottom - (mRectf.bottom - (mRectf.top + mHeight / 6)) * mSleepProgress;
                canvas.drawRect(mRectf.left, top, mRectf.right, mRectf.bottom, mPaintLow);
            } else if (sleepState == '2') {
                float top = mRectf.bottom - (mRectf.bottom - (mRectf.top)) * mSleepProgress;
                canvas.drawRect(mRectf.left, top, mRectf.right, mRectf.bottom, mPaintWakeup);
            }
        }

    }

    private void drawLine(Canvas canvas, int lengh) {
        if (Evenx == 0) {
            Evenx = indiv;
        }
        // Truncates to a column number; the default Evenx = indiv gives 1, so timeMaster is 0 and
        // the label shows startTime itself.
        int currrent = getPosition(Evenx);
        canvas.drawLine(Evenx, 0, Evenx, mHeight, mPaintLine);//绘制线

        // Example: Evenx 52 with indiv 5 gives column 10, so the label is startTime + 45.
        int timeMaster = (currrent - 1) * 5;
        String sleepLineString = TimeBean.getSleepLineString(startTime + timeMaster, is24Model);
        Rect rect = new Rect();
        mPaintLine.getTextBounds(sleepLineString, 0, sleepLineString.length(), rect);
        int textHeight = rect.height();
        // In the left half the label goes right of the line, otherwise left of it, so it stays
        // inside the view; its baseline sits at mHeight / 12 plus half the text height.
        if (currrent < lengh / 2) {
            mPaintLine.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(sleepLineString, 0, sleepLineString.length(), Evenx + 10, mHeight / 6 / 2 + textHeight / 2, mPaintLine);
        } else {
            mPaintLine.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(sleepLineString, 0, sleepLineString.length(), Evenx - 10, mHeight / 6 / 2 + textHeight / 2, mPaintLine);
        }
    }

    public int getPosition(float x) {
        float v = x / indiv;
        return (int) v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "onTouchEvent");

        // Any touch turns the marker on, but onDraw only draws it when isCatchClick is also true.
        isShowLine = true;
        int acition = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (acition) {
            // No break here, so a press also positions the marker, like a move.
            case MotionEvent.ACTION_DOWN:
                Log.w(TAG, "Acition_down");
            case MotionEvent.ACTION_MOVE:
                Log.w(TAG, "Acition_Move");
                getEventX(event);
                break;
            case MotionEvent.ACTION_UP:
                Log.w(TAG, "Acition_up");
                break;
        }

        // Consuming the gesture only when markers are enabled keeps MOVE events arriving;
        // otherwise the default View handling decides.
        if (isCatchClick) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    private void getEventX(MotionEvent event) {
        Evenx = event.getX();
        // Clamps the marker to one column inside each edge, so getPosition gives at least 1 and
        // timeMaster is never negative.
        if (Evenx <= X_MIN) {
            Evenx = X_MIN;
        }
        if (Evenx > X_MAX) {
            Evenx = X_MAX;
        }
        Eveny = event.getY();
        invalidate();
    }

    /**
     * 获取睡眠的进度 以及设置进度
     *
     * @return
     */
    public float getSleepProgress() {
        return mSleepProgress;
    }

    /**
     * Each change redraws, so raising the value step by step from 0 to 1 grows the columns up from
     * the bottom.
     */
    public void setSleepProgress(float sleepProgress) {
        this.mSleepProgress = sleepProgress;
        invalidate();
    }
}
