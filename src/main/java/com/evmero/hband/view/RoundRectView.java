/*
 * Draws a horizontal gauge: a rounded track between two label margins, a gradient fill from the
 * track start to the current value, min and max labels at the ends, an optional pointer with value
 * text above the fill end, and tick marks with boxed labels below. setRoundObject stores the
 * object and derives the strings, colors, fill and ticks from it. onMeasure rebuilds the track
 * rectangles from the new size and re-runs the fill and tick layout from the stored object. onDraw
 * only paints what those two prepared, and relies on onMeasure having already created
 * mRectRoundBack.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evmero.hband.R;

import java.util.ArrayList;
import java.util.List;

public class RoundRectView extends View {

    /**
     * mBgPaint paints the track, mFrontPaint paints the fill through a gradient shader, and
     * mLinePaint and mBottomRectPaint paint the ticks and their label boxes.
     */
    Paint mBgPaint;
    Paint mFrontPaint;
    Paint mThreeShapePaint;
    Paint mLinePaint;
    Paint mBottomRectPaint;
    TextPaint mTopTextPaint;
    TextPaint mLeftPaint;
    TextPaint mBottomTextPaint;

    /**
     * Filled by getTextBounds with sample strings; their sizes set the margins and place the
     * labels.
     */
    Rect mTopTextBoundRect = new Rect();
    Rect mLeftTextBoundRect = new Rect();
    Rect mBottomBoundRect = new Rect();

    int mTopTextColor;
    int mRoundbgColor;
    int mFlagBgColor;
    int mBreathStart;
    int mBreathEnd;

    int mHeight;
    int mWidth;

    /**
     * Both rectangles share the track's vertical band, and the front one starts at the same left
     * edge as the back one.
     */
    RectF mRectRoundBack;
    RectF mRectRoundFront;

    /**
     * Parallel lists: the rectangle at index i is the tick for the label at index i, and setSign
     * clears and fills both together.
     */
    List<RectF> mLineRectList = new ArrayList<>();
    List<String> mStringList = new ArrayList<>();

    String mValueStr = "";
    String mMaxValueStr = "";
    String mMinValueStr = "";

    RoundObject mRoundObject;

    /**
     * When false, onDraw skips the pointer triangle and the value text.
     */
    boolean drawTop = true;

    /**
     * Tick width in pixels, so each tick ends 5 px after its start.
     */
    int mLineWidth = 5;

    float mLeftTextWidth = 0;
    float mTopTextWidth = 0;
    float mRightTextWidth = 0;

    /**
     * Track length in pixels, for example 600 wide minus two 60 px margins gives 480.
     */
    float mRoundWidth = 0;



    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor(context);
        initPaint();
    }

    /**
     * Must run before initPaint, because initPaint reads mRoundbgColor and mFlagBgColor.
     */
    private void initColor(Context mContext) {
        mRoundbgColor = Color.WHITE;
        mBreathStart = 0xFFFFFF00;
        mBreathEnd = 0xFF0000FF;

        mFlagBgColor = mContext.getResources().getColor(R.color.flag_rect_bg);
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setAntiAlias(true);
        // Needs mBgPaint created on the line above, since the setter only recolors it.
        setBackGroudColor(mRoundbgColor);

        mFrontPaint = new Paint();
        mFrontPaint.setStyle(Paint.Style.FILL);
        mFrontPaint.setStrokeCap(Paint.Cap.ROUND);
        mFrontPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(10);
        mLinePaint.setAntiAlias(true);

        mBottomRectPaint = new Paint();
        mBottomRectPaint.setColor(mFlagBgColor);
        mBottomRectPaint.setStyle(Paint.Style.FILL);
        mBottomRectPaint.setStrokeCap(Paint.Cap.ROUND);
        mBottomRectPaint.setStrokeWidth(10);
        mBottomRectPaint.setAntiAlias(true);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mBottomTextPaint.setTextSize(20);
        mBottomTextPaint.setColor(Color.WHITE);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mBottomTextPaint.setAntiAlias(true);

        mTopTextPaint = new TextPaint();
        mTopTextPaint.setStyle(Paint.Style.FILL);
        mTopTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mTopTextPaint.setTextAlign(Paint.Align.CENTER);
        mTopTextPaint.setAntiAlias(true);
        mTopTextPaint.setTextSize(35);
        // mTopTextColor is still 0 here, so the value text color really comes from setRoundObject.
        mTopTextPaint.setColor(mTopTextColor);

        mThreeShapePaint = new Paint();
        mThreeShapePaint.setStyle(Paint.Style.FILL);
        mThreeShapePaint.setStrokeCap(Paint.Cap.ROUND);
        mThreeShapePaint.setAntiAlias(true);
        mThreeShapePaint.setTextSize(25);
        mThreeShapePaint.setColor(Color.BLACK);

        mLeftPaint = new TextPaint();
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setStrokeCap(Paint.Cap.ROUND);
        mLeftPaint.setTextAlign(Paint.Align.CENTER);
        mLeftPaint.setAntiAlias(true);
        mLeftPaint.setTextSize(35);


        // The width of the three-character sample sizes both label margins.
        mTopTextPaint.getTextBounds("00", 0, 2, mTopTextBoundRect);
        mLeftPaint.getTextBounds("000", 0, 3, mLeftTextBoundRect);
        mBottomTextPaint.getTextBounds("00", 0, 2, mBottomBoundRect);

        mTopTextWidth = mTopTextBoundRect.width() * 2;
        // For example, if "000" measures 50 px, each margin is 60 px, leaving room for a
        // three-digit label.
        mLeftTextWidth = mLeftTextBoundRect.width() * 1.2f;
        mRightTextWidth = mLeftTextWidth;

    }

    public void setDrawTop(boolean drawTop) {
        this.drawTop = drawTop;
    }

    /**
     * Fill and tick positions use mHeight and mRoundWidth from the latest measure pass. Each
     * measure pass recomputes them from the last object set here.
     */
    public void setRoundObject(RoundObject obj) {
        if (obj == null) return;
        mRoundObject = obj;
        String specailStr = obj.getSpecailStr();
        // With a suffix, both label paints are re-measured with "00". Only the positions of the
        // min and max labels change, because the margins were fixed in initPaint.
        if (!TextUtils.isEmpty(specailStr)) {
            mTopTextPaint.getTextBounds("00", 0, 2, mTopTextBoundRect);
            mLeftPaint.getTextBounds("00", 0, 2, mLeftTextBoundRect);
        }
        // The suffix is appended as it is, so a value of 72 with "%" shows "72%".
        mValueStr = obj.getValue() + specailStr;
        mMaxValueStr = obj.getMaxValue() + "";
        mMinValueStr = obj.getMinValue() + "";
        setTopTextColor(obj.getTopTextColor());
        setBackGroudColor(obj.getBackColor());
        setFrontView(obj);
        setSign(obj);
        // Only schedules a redraw and does not request layout, so the geometry uses the last
        // measured size.
        this.invalidate();
    }

    private void setSign(RoundObject obj) {
        // Cleared first so repeated calls replace the ticks instead of adding to them.
        mLineRectList.clear();
        mStringList.clear();
        int[] signValues = obj.getSignValues();
        // A null or empty array leaves both lists empty, so no ticks are drawn.
        if (signValues == null || signValues.length <= 0) return;
        int maxValue = obj.getMaxValue();
        int minValue = obj.getMinValue();

        for (int i = 0; i < signValues.length; i++) {
            // Values are read in order, and any value outside min..max is skipped.
            if (signValues[i] > maxValue || signValues[i] < minValue) continue;
            //绘制出一个矩形
            float persent = (signValues[i] - minValue) / (float) (maxValue - minValue);

            // With min 0, max 200 and a value of 50, the fraction is 0.25. With a 60 px margin and
            // a 480 px track, start = 60 + 120 = 180 and end = 185.
            float start = mLeftTextWidth + mRoundWidth * persent;
            float end = start + mLineWidth;

            // The tick spans from half to three-quarters of the height, the same band as the
            // track. Integer division gives 50..75 for a height of 100.
            RectF rectF = new RectF(start, mHeight / 2, end, mHeight / 4 * 3);
            mStringList.add(signValues[i] + obj.getSpecailStr());
            mLineRectList.add(rectF);
        }

    }

    private void setFrontView(RoundObject obj) {
        // The fraction is not clamped, so a value outside min..max puts the fill end outside the
        // track.
        float persent = (obj.getValue() - obj.getMinValue()) / (float) (obj.getMaxValue() - obj.getMinValue());
        float width = mRoundWidth * persent;
        mRectRoundFront = new RectF(mLeftTextWidth, mHeight / 4 * 2, mLeftTextWidth + width, mHeight / 4 * 3);
        // The gradient runs from the fill's top-left to its bottom-right corner, so it must be
        // rebuilt whenever the fill rectangle changes. CLAMP repeats the end colors past those
        // points.
        LinearGradient linearGradient = new LinearGradient(mRectRoundFront.left, mRectRoundFront.top, mRectRoundFront.right, mRectRoundFront.bottom,
                obj.getStartColor(), obj.getStopColor(), Shader.TileMode.CLAMP);
        mFrontPaint.setShader(linearGradient);
    }

    private void setTopTextColor(int topTextColor) {
        this.mTopTextColor = topTextColor;
        mTopTextPaint.setColor(topTextColor);
    }

    private void setBackGroudColor(int backColor) {
        mBgPaint.setColor(backColor);
    }

    /**
     * 测量View宽高，Match_Parent时或动态设定大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽高
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        mRoundWidth = mWidth - mLeftTextWidth - mRightTextWidth;
        // The track's top and bottom use integer division: a height of 160 gives 80..120.
        mRectRoundBack = new RectF(mLeftTextWidth, mHeight / 4 * 2, mWidth - mRightTextWidth, mHeight / 4 * 3);
        // A zero-width fill, so onDraw has a rectangle to draw even before any object is set.
        mRectRoundFront = new RectF(mLeftTextWidth, mHeight / 4 * 2, mLeftTextWidth, mHeight / 4 * 3);
        if (mRoundObject != null) {
            // The fill and the ticks depend on mHeight and mRoundWidth, so they are recomputed
            // after every size change.
            setFrontView(mRoundObject);
            setSign(mRoundObject);
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The back is drawn first so the fill overlays it. Both use a 30 px corner radius.
        canvas.drawRoundRect(mRectRoundBack, 30, 30, mBgPaint);
        canvas.drawRoundRect(mRectRoundFront, 30, 30, mFrontPaint);

        // The min label is center-aligned half its width left of the track start. With a 60 px
        // margin and a 50 px label, x = 35, so the text spans 10..60. Its baseline is one text
        // height below mid-height.
        canvas.drawText(mMinValueStr, mLeftTextWidth - mLeftTextBoundRect.width() / 2, mHeight / 2 + mLeftTextBoundRect.height(), mLeftPaint);
        // With width 600, margin 60 and a 50 px label, x = 600 - 60 + 25 + 6 = 571, so the text
        // spans 546..596 inside the right margin.
        canvas.drawText(mMaxValueStr, mWidth - mLeftTextWidth + mLeftTextBoundRect.width() / 2 + mLeftTextWidth * 0.1f, mHeight / 2 + mLeftTextBoundRect.height(), mLeftPaint);

        if (drawTop) {
            drawThree(canvas, mRectRoundFront);
            // Centered on the fill end, with its baseline a sixth of the height above the fill
            // top.
            canvas.drawText(mValueStr, mRectRoundFront.right, mRectRoundFront.top - mHeight / 6, mTopTextPaint);
        }
        for (int i = 0; i < mLineRectList.size(); i++) {
            RectF rectF = mLineRectList.get(i);
            canvas.drawRect(rectF, mLinePaint);

            // The box is two "00" widths wide, centered on the tick's right edge. It runs from 3/4
            // + 1/16 of the height to the bottom, so a height of 160 gives 130..160.
            RectF rect = new RectF(rectF.right - mBottomBoundRect.width(), mHeight / 4 * 3 + mHeight / 16, rectF.right + mBottomBoundRect.width(), mHeight);
            canvas.drawRoundRect(rect, 5, 5, mBottomRectPaint);


            float centerX = (rect.left + rect.right) / 2;
            float centY = rect.bottom;
            float top = rect.top;

            Paint.FontMetrics fontMetrics = mBottomTextPaint.getFontMetrics();
            // Offset from the box center to a baseline that vertically centers the text in the
            // box.
            float delta = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            centY = rect.centerY() + delta;


            canvas.drawText(mStringList.get(i), centerX, centY, mBottomTextPaint);
        }

    }

    /**
     * Draws a downward triangle whose tip sits 5 px above the fill's top-right corner. For a
     * height of 120, h = 10, so the base lies 15 px above the fill top and spans the fill end ±10
     * px.
     */
    private void drawThree(Canvas canvas, RectF rf) {
        // 创建三角形路径
        Path path = new Path();
        path.moveTo(rf.right, rf.top - 5);  // 此点为多边形的起点
        int height = mHeight / 12;
        path.lineTo(rf.right - height, rf.top - height - 5);
        path.lineTo(rf.right + height, rf.top - height - 5);
        path.close();

        canvas.drawPath(path, mThreeShapePaint);

    }

}
