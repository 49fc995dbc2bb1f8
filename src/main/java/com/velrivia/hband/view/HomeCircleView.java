/*
 * Draws a ring progress indicator: a full background circle, a foreground arc whose sweep is 360
 * degrees times the inner progress times an animation factor, an optional outer ring of radial
 * tick lines whose highlighted part tracks the outer progress, and an optional centered
 * percentage. XML attributes are read into fields first, and the paints copy those fields when
 * they are created. onMeasure derives the center and the arc bounds that onDraw uses. The public
 * setters update fields or paints, clamp progress values to 0..1 and mostly call invalidate to
 * trigger a redraw.
 */
package com.velrivia.hband.view;

import android.annotation.SuppressLint;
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

import com.velrivia.hband.R;

public class HomeCircleView extends View {
    /**
     * Cap codes that setArcCapModel maps to Paint.Cap: 0 is ROUND, 1 is SQUARE and 2 is BUTT.
     */
    public static final int CAP_ROUND = 0;
    public static final int CAP_SQUARE = 1;
    public static final int CAP_BUTT = 2;

    /**
     * Style codes that setCircleStyle maps to Paint.Style: 0 is FILL, 1 is STROKE and 2 is
     * FILL_AND_STROKE.
     */
    public static final int STYLE_FILL = 0;
    public static final int STYLE_STROKE = 1;
    public static final int STYLE_FILL_AND_STROKE = 2;


    //背景圆弧默认颜色
    int behindColor=getResources().getColor(R.color.fragment_home_circle_behind);
    //前景圆弧默认颜色
    int frontColor=getResources().getColor(R.color.white);
    /**
     * Bounds shared by the background and foreground arcs; it is built in onMeasure, so it stays
     * null until the first measure pass.
     */
    private RectF mArcRectF;
    /**
     * Center and size come from the measured dimensions and are refreshed on every measure.
     */
    private int mCenterX;
    private int mCenterY;
    private int mHeight;
    private int mWidth;
    /***动画进度，与内外环进度相乘**/
    private float mCicleProgress;
    /***圆弧宽度**/
    private float mArcWidth=25; // 圆弧宽度
    private float mCircleRadius=8;//中心圆半径
    private float mCircleArcWidth=5;
    private float mTextSize=30;
    /**
     * Recomputed in onMeasure as the larger of the arc width and the dot radius; it sets how far
     * the arc rectangle is inset.
     */
    private float maxValueWidth=15;//最大宽度
    /**
     * Margin kept outside the arc for the tick ring; the ticks span radii from mCenterX - 1.5 *
     * outMaxCircle out to mCenterX.
     */
    private float outMaxCircle=15; //外环预留宽度
    /**
     * Both widths start at the arc width's initial value; XML attributes can override each of them
     * separately.
     */
    private float mBehindArcWidth=mArcWidth; // 背景圆弧宽度
    private float mFrontArcWidth=mArcWidth; // 前景圆弧宽度
    private int mFrontColor=frontColor;
    private int mBehindColor=behindColor;
    private int mCircleColor=Color.WHITE;
    private int mTextColor=mCircleColor;
    private Paint mPaintBehind;//背白的画笔
    private Paint mPaintFront;//前景画笔
    private Paint mPaintCircle;//中心园画笔
    private Paint mPaintText;//文字画笔
    private Paint mLinePaintBehind;//背白的画笔
    private Paint mLinePaintFront;//前景画笔
   /***控制CircleView的圆弧开始的角度***/
    private float mInnerStartAngle=270f; // 内圆弧起始角度
    private float mOuterStartAngle=0f; // 外圆弧起始角度
    /**
     * Full-circle sweep that the inner progress scales; setStartAngle resets it to 360.
     */
    private float mSweepAngle =360; // 内部扫描度数
    /**
     * Both progress values are kept in 0..1 by their setters.
     */
    private float mInnerProgress =0;   //内环进度
    private float mOutProgress =0;//外环进度
    private int capModle =CAP_ROUND;
    private int styleModle =STYLE_FILL;
    private boolean isDrawOutCircle=true;
    private boolean isDrawCententv=false;

    public HomeCircleView(Context context) {
        super(context);
        initPaint();
        // Allocated once and reused by drawTheCenterText, so measuring the text does not allocate
        // a Rect on each draw.
        mTextRect = new Rect();
    }

    public HomeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaint, because the paints copy the width and color
        // fields when they are created; in the reverse order the XML values would not reach the
        // paints.
        initProperty(context,attrs);
        initPaint();
        mTextRect = new Rect();
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   参数
     */
    private void initProperty(Context context, AttributeSet attrs) {
        // Reads attributes by their index in the ArcView styleable array; each read falls back to
        // the current field value when the attribute is absent.
        TypedArray typeArray = context.obtainStyledAttributes(attrs,R.styleable.ArcView);

        mInnerProgress = typeArray.getFloat(0, mInnerProgress);
        mArcWidth = typeArray.getDimension(2, mArcWidth);
        mInnerStartAngle = typeArray.getFloat(1, mInnerStartAngle);
        // Also resets the sweep to 360 and requests a redraw.
        setStartAngle(mInnerStartAngle);
        //前景圆弧
        mFrontArcWidth = typeArray.getDimension(5, mArcWidth);
        mFrontColor = typeArray.getColor(6, mFrontColor);
        //背景圆弧
        mBehindArcWidth = typeArray.getDimension(3, mArcWidth);
        mBehindColor = typeArray.getColor(4, mBehindColor);
        //中间文字
        mTextSize=typeArray.getDimension(7, mTextSize);
        mTextColor=typeArray.getColor(8, mTextColor);
        //转动小圆点
        mCircleRadius=typeArray.getDimension(10,mCircleRadius);
        mCircleColor=typeArray.getColor(9, mCircleColor);
        mCircleArcWidth=typeArray.getDimension(10, mCircleArcWidth);
        //圆弧两端
        capModle =typeArray.getInteger(12, capModle);
        styleModle =typeArray.getInteger(13, styleModle);

        // The TypedArray is returned to the pool and must not be read after this call.
        typeArray.recycle();
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        //背景弧线
        mPaintBehind = new Paint();
        // The background arc is drawn as an outline whose width is mBehindArcWidth, not a filled
        // wedge.
        mPaintBehind.setStrokeWidth(mBehindArcWidth);
        mPaintBehind.setColor(mBehindColor);
        mPaintBehind.setStyle(Paint.Style.STROKE);
        mPaintBehind.setAntiAlias(true);
        //前景弧线
        mPaintFront = new Paint();
        mPaintFront.setStrokeWidth(mFrontArcWidth);
        mPaintFront.setColor(mFrontColor);
        mPaintFront.setStyle(Paint.Style.STROKE);
        mPaintFront.setAntiAlias(true);
        //中心转动点
        mPaintCircle = new Paint();
        mPaintCircle.setColor(mCircleColor);
        mPaintCircle.setStrokeWidth(mCircleArcWidth);
        mPaintCircle.setAntiAlias(true);
        //文字
        mPaintText= new Paint();
        mPaintText.setStrokeWidth(16);
        mPaintText.setColor(mTextColor);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setAntiAlias(true);
        //外环背部未变化线条
        mLinePaintBehind=new Paint();
        mLinePaintBehind.setColor(mBehindColor);
        mLinePaintBehind.setStrokeWidth(2);
        mLinePaintBehind.setAntiAlias(true);
        //外环前景线条
        mLinePaintFront=new Paint();
        mLinePaintFront.setColor(mFrontColor);
        mLinePaintFront.setStrokeWidth(2);
        mLinePaintFront.setAntiAlias(true);
        // Cap and style are applied last, because both setters touch paints that must already
        // exist.
        setArcCapModel(capModle);
        setCircleStyle(styleModle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures from the specs; the fields below read the resulting size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
        //是否画中心点 ,选取最大值
        maxValueWidth=mArcWidth>mCircleRadius?mArcWidth:mCircleRadius;
        mArcRectF = new RectF(maxValueWidth+outMaxCircle
                , maxValueWidth+outMaxCircle
                , mWidth - maxValueWidth-outMaxCircle
                , mHeight - maxValueWidth-outMaxCircle);
    }

    /**
     * Animation factor multiplied into both the inner sweep and the outer tick span; it is not
     * clamped.
     */
    public void setCircleProgress(float cicleProgress){
        mCicleProgress =cicleProgress;
        invalidate();
    }
    public float getCircleProgress(){
         return mCicleProgress;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: an inner progress of 0.75 gives 270 degrees; with the factor at 0.5 the arc
        // sweeps 135 degrees from the start angle. Canvas angles run clockwise from three o'clock,
        // so the default 270 starts at the top.
        double pSweepAngle = mSweepAngle * mInnerProgress;

        //画圆弧
        canvas.drawArc(mArcRectF, 0, 360, false, mPaintBehind);
        canvas.drawArc(mArcRectF, mInnerStartAngle,mCicleProgress *(float) pSweepAngle,false, mPaintFront);
        if (isDrawOutCircle){
            drawOutCircle(canvas);
        }
        if (isDrawCententv){
            drawTheCenterText(canvas);
        }
    }

    private Rect mTextRect;

    private void drawTheCenterText(Canvas canvas) {
        // Truncates rather than rounds: 0.756 becomes 75 and the text "75%".
        int progressInt= (int)( mInnerProgress *100);
        String text =progressInt+"%";
        mPaintText.getTextBounds(text,0,text.length(),mTextRect);
        int pTextWidth=mTextRect.right-mTextRect.left;
        // Subtracting half the measured width centers the text horizontally; mCenterY is the
        // baseline, so the glyphs sit above the center.
        canvas.drawText(text,mCenterX-pTextWidth/2,mCenterY,mPaintText);
    }
    public void setDrawCententv(boolean flag){
        isDrawCententv=flag;
        invalidate();
    }
    public void setDrawOutCircle(boolean flag){
        isDrawOutCircle =flag;
        invalidate();
    }


    private void drawOutCircle(Canvas canvas) {
        // Background ticks every 1.5 degrees, 240 in all, each a radial segment from the inner
        // tick radius to mCenterX. Example: a width of 300 and outMaxCircle 15 give radii from
        // 127.5 to 150. Using sin for x and cos for y puts angle 0 at the bottom.
        for (float i=0; i<360; i+=1.5){
            double rad=i*Math.PI/180;
            float startX=(float) (mCenterX+(mCenterX-outMaxCircle*1.5)*Math.sin(rad));
            float startY=(float) (mCenterX+(mCenterX-outMaxCircle*1.5)*Math.cos(rad));
            float stopX =(float)(mCenterX+mCenterX*Math.sin(rad)+1);
            float stopY =(float)(mCenterX+mCenterX*Math.cos(rad)+1);
            canvas.drawLine(startX,startY,stopX,stopY,mLinePaintBehind);
        }
        // The highlighted span covers 360 * outer progress * factor degrees past mOuterStartAngle.
        // Example: 0.5, 1 and 0 highlight angles 0 up to 178.5, which is 120 ticks.
        for (float i=mOuterStartAngle;i<360*mOutProgress*mCicleProgress+mOuterStartAngle; i+=1.5){
            // Mapping the angle to PI minus the angle puts 0 at the top, and increasing angles
            // move clockwise: 90 lands at the right edge.
            double rad=Math.PI-i*Math.PI/180;
            float startX=(float) (mCenterX+(mCenterX-outMaxCircle*1.5)*Math.sin(rad));
            float startY=(float) (mCenterX+(mCenterX-outMaxCircle*1.5)*Math.cos(rad));
            float stopX =(float)(mCenterX+mCenterX*Math.sin(rad)+1);
            float stopY =(float)(mCenterX+mCenterX*Math.cos(rad)+1);
            canvas.drawLine(startX,startY,stopX,stopY,mLinePaintFront);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so this view consumes each gesture that starts on it and its
        // parent gets no click; no state changes.
        int action =event.getAction();
        event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return true;
    }

    /**
     * 角度转坐标
     */
    private double[] getCirclePosition(double arcAngle) {
        double[] circle = new double[2];
        circle[0] = mCenterX + Math.cos(Math.toRadians(arcAngle)) * (mCenterX - maxValueWidth-outMaxCircle);
        circle[1] = mCenterY + Math.sin(Math.toRadians(arcAngle)) * (mCenterY - maxValueWidth-outMaxCircle);
        return circle;
    }



    public void setInnerProgress(float progress){
        // Out-of-range values are pinned: 1.3 becomes 1 and -0.2 becomes 0.
        if (progress<=0f){
            progress=0;
        }
        if (progress>=1f){
            progress=1f;
        }
        mInnerProgress=progress;
        invalidate();
    }
    public void setOutProgress(float progress){
        if (progress<=0f){
            progress=0;
        }
        if (progress>=1f){
            progress=1f;
        }
        mOutProgress=progress;
        invalidate();
    }
    /**
     * Returns the inner progress only, not the outer progress.
     */
    public float getProgress() {
        return mInnerProgress;
    }
   /*设置圆弧起始弧度*/
    public void setStartAngle(float startAngle){
        mInnerStartAngle =startAngle;
        // Sweep goes back to a full circle, so the progress keeps scaling from 360.
        mSweepAngle =360;
        invalidate();
    }
    /*设置外环起始弧度*/
    public void setStartAngleOut(float startAngleOut){
        mOuterStartAngle=startAngleOut;
        invalidate();
    }
    /**
     * 设置圆弧周围宽度
     */
    public void setArcWidth(float arcWidth) {
        // Updates both arc paints; the arc rectangle's inset is recomputed from mArcWidth only in
        // onMeasure, so the bounds follow after the next measure pass.
        this.mArcWidth = arcWidth;
        mPaintBehind.setStrokeWidth(mArcWidth);
        mPaintFront.setStrokeWidth(mArcWidth);
        invalidate();
    }
    /**
     * Unknown codes keep ROUND. The cap applies to the dot and both arcs but not to the tick
     * paints; this method does not invalidate, so the change shows on the next redraw.
     */
    public void setArcCapModel(int model){
        Paint.Cap capModel=Paint.Cap.ROUND;
        switch (model){
            case 0:
                capModel=Paint.Cap.ROUND;
                break;
            case 1:
                capModel=Paint.Cap.SQUARE;
                break;
            case 2:
                capModel=Paint.Cap.BUTT;
                break;
            default:
                break;
        }
        mPaintCircle.setStrokeCap(capModel);
        mPaintBehind.setStrokeCap(capModel);
        mPaintFront.setStrokeCap(capModel);
    }


    /**
     * 设置背景圆弧周围宽度
     */
    public void setBehindArcWidth(float behindWidth) {
        this.mBehindArcWidth = behindWidth;
        mPaintBehind.setStrokeWidth(mBehindArcWidth);
        invalidate();
    }

    /**
     * 设置背景颜色
     */
    public void setBehindColor(int behindColor) {
        // The arc paint and the tick paint both take the color, so the background ring and the
        // background ticks stay the same color.
        mPaintBehind.setColor(behindColor);
        mLinePaintBehind.setColor(behindColor);
        invalidate();
    }

    /**
     * 设置前景圆弧宽度
     */
    public void setFrontArcWidth(float frontArcWidth) {
        this.mFrontArcWidth = frontArcWidth;
        mPaintFront.setStrokeWidth(mFrontArcWidth);
        invalidate();
    }

    /**
     * 设置前景颜色
     */
    public void setFrontColor(int frontColor) {
        // The foreground arc and the highlighted ticks share this color.
        mPaintFront.setColor(frontColor);
        mLinePaintFront.setColor(frontColor);
        invalidate();
    }


    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        mPaintText.setTextSize(textSize);
        invalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        mPaintText.setColor(textColor);
        invalidate();
    }

    /**
     * 设置圆点的颜色
     */
    public void setCircleColor(int circleColor){
        mPaintCircle.setColor(circleColor);
        invalidate();
    }


    /**
     * 设置圆点的大小
     */
    public void setCircleRadius(float circleRadius){
        this.mCircleRadius=circleRadius;
        invalidate();
    }

    /**
     * 设置圆点的弧度
     */
    public void setCircleArcWidth(Float circleArcWidth) {
        // Unboxing a null argument throws a NullPointerException.
        mCircleArcWidth=circleArcWidth;
        mPaintCircle.setStrokeWidth(mCircleArcWidth);
    }

    /**
     * Unknown codes fall back to FILL.
     */
    public void setCircleStyle(int style){
        Paint.Style  paintStyle = Paint.Style.FILL;
        switch (style){
            case 0:
                paintStyle=Paint.Style.FILL;
                break;
            case 1:
                paintStyle=Paint.Style.STROKE;
                break;
            case 2:
                paintStyle=Paint.Style.FILL_AND_STROKE;
                break;
            default:
                break;
        }
        mPaintCircle.setStyle(paintStyle);
        invalidate();
    }
}
