/*
 * Draws a ring progress gauge: a full background circle, a foreground arc whose sweep follows the
 * inner progress, an optional outer band of radial tick marks whose highlighted span follows the
 * outer progress, and optional centred percentage text. Attributes from XML are read first and
 * then copied into the paints, so initPaint must run after initProperty. onMeasure derives the
 * centre and the inset arc rectangle that onDraw draws into. Both sweeps are multiplied by
 * mCircleProgress, which starts at 0, so no foreground shows until setCircleProgress gives it a
 * value. Most setters change a paint or field and then call invalidate to redraw.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmero.hband.R;

public class HomeCircleView extends View {

    private Paint mPaintBehind;
    private Paint mPaintFront;
    private Paint mPaintCircle;
    private Paint mLinePaintBehind;
    private Paint mLinePaintFront;

    private Paint mPaintText;//展示百分比的画笔

    private RectF mArcRectF;
    private int mWidth;
    private int mHeight;
    private int mCenterX;
    private int mCenterY;

    //默认控件宽度
    private float mArcWidth = 25;//圆弧的宽度
    private float mCircleRadius = 8;
    private float mCircleArcWidth = 5;
    private float mTextSize = 30;//数字百分比的大小

    private float maxValueWidth = 15;

    private float outMaxCircle = 15;


    /**
     * Field initialisers run in declaration order, so both widths start from the 25 default above,
     * and initProperty can later override them.
     */
    private float mBehindArcWidth = mArcWidth;//反面圆弧的宽度
    private float mFrontArcWidth = mArcWidth;//正面圆弧的宽度

    /**
     * Instance initialisers run after the superclass constructor, so getResources already has the
     * context here.
     */
    int behindColor = getResources().getColor(R.color.fragment_home_circle_behind);
    int frontColor = getResources().getColor(R.color.white);
    private int mFrontColor = frontColor; //正面圆弧的画笔颜色
    private int mBehindColor = behindColor;//反面圆弧的画笔颜色
    private int mCircleColor = Color.WHITE;
    private int mTextColor = mCircleColor;//数字颜色


    /**
     * Canvas angles start at three o'clock and grow clockwise, so 270 puts the front arc's start
     * at twelve o'clock.
     */
    private float mInnerStartAngle = 270;
    private float mOuterStartAngle = 0;

    /**
     * Full-turn factor: a progress in 0..1 times this gives degrees. setStartAngle resets it to
     * 360.
     */
    private float mSweepAngle = 360;//总共的角度
    private float mInnerProgress = 00;
    private float mOutProgress = 00;

    public static final int CAP_ROUND = 0;
    public static final int CAP_SQUARE = 1;
    public static final int CAP_BUTT = 2;
    public static final int STYLE_FILL = 0;
    public static final int STYLE_STROKE = 1;
    public static final int STYLE_FILL_AND_STROKE = 2;
    private int capModle = CAP_ROUND;
    private int styleModle = STYLE_FILL;


    /**
     * Without attributes, initProperty is skipped and the paints take the field defaults.
     */
    public HomeCircleView(Context context) {
        super(context);
        initPaint();

        // drawTheCenterText measures into this rectangle, so each constructor creates it before
        // the first draw.
        mTextRect = new Rect();
    }

    public HomeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProperty(context, attrs);
        initPaint();

        mTextRect = new Rect();
    }

    /**
     * Values are fetched by positional index into the ArcView styleable array, so each number must
     * follow that array's order. Each read falls back to the current field value. The array is
     * recycled at the end and must not be used after that.
     */
    private void initProperty(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);

        mInnerProgress = typedArray.getFloat(10, mInnerProgress);

        mArcWidth = typedArray.getDimension(2, mArcWidth);
        // Front and behind widths first follow the shared width, and their own attributes below
        // can then override each one.
        mFrontArcWidth = mArcWidth;
        mBehindArcWidth = mArcWidth;
        mInnerStartAngle = typedArray.getFloat(11, mInnerStartAngle);

        // Besides storing the angle, this resets the sweep factor to 360.
        setStartAngle(mInnerStartAngle);

        mFrontArcWidth = typedArray.getDimension(8, mFrontArcWidth);
        mFrontColor = typedArray.getColor(9, mFrontColor);

        mBehindArcWidth = typedArray.getDimension(3, mBehindArcWidth);
        mBehindColor = typedArray.getColor(4, mBehindColor);

        mTextSize = typedArray.getDimension(13, mTextSize);
        mTextColor = typedArray.getColor(12, mTextColor);

        mCircleRadius = typedArray.getDimension(7, mCircleRadius);
        mCircleColor = typedArray.getColor(6, mCircleColor);

        mCircleArcWidth = typedArray.getDimension(7, mCircleArcWidth);

        capModle = typedArray.getInteger(0, capModle);
        styleModle = typedArray.getInteger(1, styleModle);

        typedArray.recycle();
    }

    /**
     * Creates six paints from the current field values. The arc paints stroke only, the text paint
     * fills, and the two line paints are 2 px wide for the tick marks. Cap and circle style are
     * applied last, once mPaintCircle, mPaintBehind and mPaintFront exist, because those setters
     * write to them.
     */
    private void initPaint() {
        mPaintBehind = new Paint();
        mPaintBehind.setStrokeWidth(mBehindArcWidth);
        mPaintBehind.setColor(mBehindColor);
        mPaintBehind.setStyle(Paint.Style.STROKE);
        mPaintBehind.setAntiAlias(true);

        mPaintFront = new Paint();
        mPaintFront.setStrokeWidth(mFrontArcWidth);
        mPaintFront.setColor(mFrontColor);
        mPaintFront.setStyle(Paint.Style.STROKE);
        mPaintFront.setAntiAlias(true);

        mPaintCircle = new Paint();
        mPaintCircle.setColor(mCircleColor);
        mPaintCircle.setStrokeWidth(mCircleArcWidth);
        mPaintCircle.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setStrokeWidth(16);
        mPaintText.setColor(mTextColor);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setAntiAlias(true);

        mLinePaintBehind = new Paint();
        mLinePaintBehind.setColor(mBehindColor);
        mLinePaintBehind.setStrokeWidth(2);
        mLinePaintBehind.setAntiAlias(true);

        mLinePaintFront = new Paint();
        mLinePaintFront.setColor(mFrontColor);
        mLinePaintFront.setStrokeWidth(2);
        mLinePaintFront.setAntiAlias(true);


        setArcCapModel(capModle);
        setCircleStyle(styleModle);

    }

    /**
     * Computes the centre and the arc rectangle from the measured size. The inset is the larger of
     * arc width and circle radius, plus outMaxCircle, which leaves room for the stroke and the
     * tick band. Example: a 300 by 300 view with defaults gives maxValueWidth 25 and an inset of
     * 40, so the rectangle runs from 40,40 to 260,260. Later width or radius changes only take
     * effect on the next measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

        maxValueWidth = mArcWidth > mCircleRadius ? mArcWidth : mCircleRadius;

        mArcRectF = new RectF(maxValueWidth + outMaxCircle, maxValueWidth + outMaxCircle, mWidth - maxValueWidth - outMaxCircle, mHeight - maxValueWidth - outMaxCircle);
    }


    /**
     * Multiplier applied to both the inner arc sweep and the outer tick span. It is not clamped
     * and is 0 by default.
     */
    private float mCircleProgress;

    public void setCircleProgress(float circleProgress) {
        this.mCircleProgress = circleProgress;
        invalidate();
    }

    public float getCircleProgress() {
        return this.mCircleProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: inner progress 0.75 and circle progress 1 give a 270 degree sweep, which runs
        // clockwise from twelve o'clock to nine o'clock.
        double sweepAngle = mInnerProgress * mSweepAngle;
        // The background ring is drawn first so the front arc paints over it.
        canvas.drawArc(mArcRectF, 0, 360, false, mPaintBehind);
        canvas.drawArc(mArcRectF, mInnerStartAngle, (float) sweepAngle * mCircleProgress, false, mPaintFront);

        if (isDrawOutCircle) {
            drawOutCircle(canvas);
        }
        if (isDrawCententv) {
            drawTheCenterText(canvas);
        }
    }


    private boolean isDrawCententv = false;

    /**
     * The text is inner progress times 100, truncated by the int cast, so 0.756 becomes "75%". It
     * is not scaled by mCircleProgress. The left edge is moved back by half the measured width to
     * centre the text horizontally. The y value is the baseline, so the glyphs sit above the
     * centre line.
     */
    private void drawTheCenterText(Canvas canvas) {
        String str = (int) (mInnerProgress * 100) + "%";
        mPaintText.getTextBounds(str, 0, str.length(), mTextRect);
        int textWidth = mTextRect.right - mTextRect.left;
        canvas.drawText(str, mCenterX - textWidth / 2, mCenterY, mPaintText);

    }

    public void setDrawCententv(boolean is) {
        this.isDrawCententv = is;
        invalidate();
    }

    /**
     * Draws the tick band in two passes. The first draws 240 ticks, one every 1.5 degrees, in the
     * behind colour. The second draws over the progress span in the front colour. Each tick runs
     * from a radius of mCenterX minus 1.5 times outMaxCircle (22.5 px with the default) out to
     * mCenterX, and the outer end is nudged by 1 px.
     */
    private void drawOutCircle(Canvas canvas) {

        for (float i = 0; i < 360; i += 1.5) {
            // Degrees to radians. With sin for x and cos for y, i equal to 0 points straight down
            // in this pass.
            double angle = Math.PI * i / 180.0;
            float x0 = (float) (mCenterX + (mCenterX - outMaxCircle * 1.5) * Math.sin(angle));
            float y0 = (float) (mCenterX + (mCenterX - outMaxCircle * 1.5) * Math.cos(angle));
            float x1 = (float) (mCenterX + mCenterX * Math.sin(angle) + 1);
            float y1 = (float) (mCenterX + mCenterX * Math.cos(angle) + 1);
            canvas.drawLine(x0, y0, x1, y1, mLinePaintBehind);
        }

        // angle = PI - i makes i = 0 point straight up, and increasing i moves clockwise. The
        // multiplier scales only the swept part. Example: start 0, out progress 0.5 and circle
        // progress 1 give i in [0, 180), which is 120 ticks from top to bottom.
        for (float i = mOuterStartAngle; i < mOuterStartAngle + (mOutProgress * 360) * mCircleProgress; i += 1.5) {
            double angle = Math.PI - Math.PI * i / 180.0;
            float x0 = (float) (mCenterX + (mCenterX - outMaxCircle * 1.5) * Math.sin(angle));
            float y0 = (float) (mCenterX + (mCenterX - outMaxCircle * 1.5) * Math.cos(angle));
            float x1 = (float) (mCenterX + mCenterX * Math.sin(angle) + 1);
            float y1 = (float) (mCenterX + mCenterX * Math.cos(angle) + 1);
            canvas.drawLine(x0, y0, x1, y1, mLinePaintFront);
        }
    }


    private boolean isDrawOutCircle = true;

    public void setDrawOutCircle(boolean isDraw) {
        this.isDrawOutCircle = isDraw;
        invalidate();
    }


    /**
     * Returns true for every event, so this view consumes each touch gesture it receives.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        event.getX();
        return true;
    }

    /**
     * 获得使点顺时针在圆弧上的坐标
     *
     * @param angle 与初始位置的角度
     * @return 坐标
     */
    private double[] getCirclePosition(double angle) {
        // The angle is in canvas degrees, with 0 at three o'clock. x and y use separate radii,
        // each the centre coordinate minus the inset, so a non-square view yields a point on an
        // ellipse.
        double[] position = new double[2];
        position[0] = mCenterX + Math.cos(Math.toRadians(angle)) * (mCenterX - maxValueWidth - outMaxCircle);
        position[1] = mCenterY + Math.sin(Math.toRadians(angle)) * (mCenterY - maxValueWidth - outMaxCircle);
        return position;
    }

    public void setInnerProgress(float mProgress) {
        // Clamps to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        float progress = mProgress <= 0 ? 0 : mProgress;
        progress = progress >= 1 ? 1 : progress;
        this.mInnerProgress = progress;
        invalidate();
    }


    public void setOutProgress(float mProgress) {
        // Same clamp as the inner progress; this value sets the highlighted tick span.
        float progress = mProgress <= 0 ? 0 : mProgress;
        progress = progress >= 1 ? 1 : progress;
        this.mOutProgress = progress;
        invalidate();
    }

    public float getProgress() {
        return mInnerProgress;
    }


    public void setStartAngle(float mStartAngle) {
        this.mInnerStartAngle = mStartAngle;
        this.mSweepAngle = 360;
        invalidate();
    }

    public void setStartAngleOut(float mStartAngleOut) {
        // This is where the highlighted ticks start. In drawOutCircle, 0 is twelve o'clock and
        // angles grow clockwise.
        this.mOuterStartAngle = mStartAngleOut;
        invalidate();
    }

    //设置圆弧宽度
    public void setArcWidth(float mArcWidth) {
        // Updates both arc paints but not the rectangle inset, which onMeasure recomputes from
        // mArcWidth.
        this.mArcWidth = mArcWidth;
        mPaintBehind.setStrokeWidth(mArcWidth);
        mPaintFront.setStrokeWidth(mArcWidth);
        invalidate();
    }

    /**
     * 设置圆弧的样式是否带半圆形端口等
     *
     * @param style
     */
    public void setArcCapModel(int style) {
        // Unknown values keep the ROUND default. The cap applies to the circle and both arc paints
        // but not to the tick paints, and this setter does not call invalidate.
        Paint.Cap cap = Paint.Cap.ROUND;
        switch (style) {
            case CAP_ROUND:
                cap = Paint.Cap.ROUND;
                break;
            case CAP_SQUARE:
                cap = Paint.Cap.SQUARE;
                break;
            case CAP_BUTT:
                cap = Paint.Cap.BUTT;
                break;
        }
        mPaintCircle.setStrokeCap(cap);
        mPaintBehind.setStrokeCap(cap);
        mPaintFront.setStrokeCap(cap);
    }

    //设置背后圆弧宽度
    public void setBehindArcWidth(float mBehindArcWidth) {
        this.mBehindArcWidth = mBehindArcWidth;
        mPaintBehind.setStrokeWidth(mBehindArcWidth);
        invalidate();
    }

    //设置背后圆弧颜色
    public void setBehindColor(int behindColor) {
        // Also recolours the background ticks, because mLinePaintBehind shares this colour.
        mPaintBehind.setColor(behindColor);
        mLinePaintBehind.setColor(behindColor);
        invalidate();
    }

    //设置正面圆弧宽度
    public void setFrontArcWidth(float mFrontArcWidth) {
        this.mFrontArcWidth = mFrontArcWidth;
        mPaintFront.setStrokeWidth(mFrontArcWidth);
        invalidate();
    }

    //设置正面圆弧颜色
    public void setFrontColor(int color) {
        // Also recolours the highlighted ticks through mLinePaintFront.
        mPaintFront.setColor(color);
        mLinePaintFront.setColor(color);
        invalidate();
    }

    //设置百分比字体大小
    public void setTextSize(float textSize) {
        mPaintText.setTextSize(textSize);
        invalidate();
    }

    public void setTextColor(int color) {
        mPaintText.setColor(color);
        invalidate();
    }


    public void setCircleColor(int color) {
        mPaintCircle.setColor(color);
        invalidate();
    }

    public void setCircleRadius(float circleRadius) {
        // Read only in onMeasure, where it widens the arc inset whenever it exceeds the arc width.
        mCircleRadius = circleRadius;
        invalidate();
    }


    private Rect mTextRect;


    public void setCircleArcWidth(Float circleArcWidth) {
        // The boxed Float is unboxed on assignment, so passing null throws NullPointerException.
        this.mCircleArcWidth = circleArcWidth;
        mPaintCircle.setStrokeWidth(mCircleArcWidth);
    }

    /**
     * 设置圆弧的样式是否为实心圆
     *
     * @param style
     */
    public void setCircleStyle(int style) {
        // Unknown values keep FILL.
        Paint.Style stylea = Paint.Style.FILL;
        switch (style) {
            case STYLE_FILL:
                stylea = Paint.Style.FILL;
                break;
            case STYLE_STROKE:
                stylea = Paint.Style.STROKE;
                break;
            case STYLE_FILL_AND_STROKE:
                stylea = Paint.Style.FILL_AND_STROKE;
                break;
        }
        mPaintCircle.setStyle(stylea);
        invalidate();
    }


}
