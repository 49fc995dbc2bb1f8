/*
 * Draws a horizontal progress bar for a value between a minimum and a maximum. The bar is a
 * rounded background strip with a gradient-filled front strip on top, and the minimum and maximum
 * are printed at either end. A downward triangle and the value text can sit above the front
 * strip's end. Labelled tick marks appear below the bar for each sign value. setRoundObject turns
 * a RoundObject into strings, colours and rectangles. onMeasure rebuilds those rectangles from the
 * real size, and onDraw only paints what they hold.
 */
package com.velrivia.hband.view;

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

import com.velrivia.hband.R;

import java.util.ArrayList;
import java.util.List;

public class RoundRectView extends View {
    /**
     * Bounds of the text "00" measured in each text paint; they serve as reference sizes for the
     * end margins and the tick label boxes.
     */
    Rect mTopTextBoundRect = new Rect();
    Rect mLeftTextBoundRect = new Rect();
    Rect mBottomBoundRect = new Rect();
    /**
     * Tick mark rectangles, kept parallel to mStringList: index i of one belongs to index i of the
     * other, and onDraw reads both by the same index.
     */
    List<RectF> mLineRectList = new ArrayList<>();
    List<String> mStringList = new ArrayList<>();
    Paint mBgPaint;
    Paint mFrontPaint;
    Paint mLinePaint;
    Paint mBottomRectPaint;
    TextPaint mBottomTextPaint;
    TextPaint mTopTextPaint;
    TextPaint mLeftPaint;
    Paint mThreeShapePaint;
    RectF mRectRoundBack;
    RectF mRectRoundFront;
    RoundObject mRoundObject;
    int mWidth;
    int mHeight;
    int mRoundbgColor;
    int mTopTextColor;
    String mValueStr = "";
    String mMaxValueStr = "";
    String mMinValueStr = "";
    boolean drawTop = true;
    int mBreathStart;
    int mBreathEnd;
    int mFlagBgColor;
    /**
     * Width in pixels of each tick mark rectangle.
     */
    int mLineWidth = 5;
    /**
     * Horizontal space left of the bar where the minimum is drawn; the bar's left edge is at this
     * x.
     */
    float mLeftTextWidth = 0;
    float mTopTextWidth = 0;
    float mRightTextWidth = 0;
    /**
     * Length of the full bar in pixels, the measured width minus both end margins; 0 until
     * onMeasure runs.
     */
    float mRoundWidth = 0;

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are set first because initPaint reads mFlagBgColor for the label box paint.
        initColor(context);
        initPaint();
    }

    private void initColor(Context context) {
        mRoundbgColor = Color.WHITE;
        mBreathStart = Color.YELLOW;
        mBreathEnd = Color.BLUE;
        mFlagBgColor = context.getResources().getColor(R.color.flag_rect_bg);
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setAntiAlias(true);
        setBackGroudColor(mRoundbgColor);

        mFrontPaint = new Paint();
        mFrontPaint.setStyle(Paint.Style.FILL);
        mFrontPaint.setStrokeCap(Paint.Cap.ROUND);
        mFrontPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(10f);
        mLinePaint.setAntiAlias(true);

        mBottomRectPaint = new Paint();
        mBottomRectPaint.setColor(mFlagBgColor);
        mBottomRectPaint.setStyle(Paint.Style.FILL);
        mBottomRectPaint.setStrokeCap(Paint.Cap.ROUND);
        mBottomRectPaint.setStrokeWidth(10f);
        mBottomRectPaint.setAntiAlias(true);

        mBottomTextPaint = new TextPaint();
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mBottomTextPaint.setTextSize(20f);
        mBottomTextPaint.setColor(Color.WHITE);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mBottomTextPaint.setAntiAlias(true);

        mTopTextPaint = new TextPaint();
        mTopTextPaint.setStyle(Paint.Style.FILL);
        mTopTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mTopTextPaint.setTextAlign(Paint.Align.CENTER);
        mTopTextPaint.setAntiAlias(true);
        mTopTextPaint.setTextSize(35f);
        // mTopTextColor is still 0 here (fully transparent), so the value text is invisible until
        // a RoundObject supplies a colour.
        mTopTextPaint.setColor(mTopTextColor);


        mThreeShapePaint = new Paint();
        mThreeShapePaint.setStyle(Paint.Style.FILL);
        mThreeShapePaint.setStrokeCap(Paint.Cap.ROUND);
        mThreeShapePaint.setAntiAlias(true);
        mThreeShapePaint.setTextSize(25f);
        mThreeShapePaint.setColor(Color.BLACK);

        mLeftPaint = new TextPaint();
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setStrokeCap(Paint.Cap.ROUND);
        mLeftPaint.setTextAlign(Paint.Align.CENTER);
        mLeftPaint.setAntiAlias(true);
        mLeftPaint.setTextSize(35f);


        mTopTextPaint.getTextBounds("00", 0, 2, mTopTextBoundRect);
        mLeftPaint.getTextBounds("00", 0, 2, mLeftTextBoundRect);
        mBottomTextPaint.getTextBounds("00", 0, 2, mBottomBoundRect);

        mTopTextWidth = mTopTextBoundRect.width() * 2;
        // Margins scale with the size of "00" at 35px: if it measures 40px wide, each end margin
        // is 48px.
        mLeftTextWidth = mLeftTextBoundRect.width() * 1.2f;
        mRightTextWidth = mLeftTextWidth;
    }

    public void setDrawTop(boolean drawTop) {
        this.drawTop = drawTop;
    }

    /**
     * A null object is ignored and the previous state stays. Otherwise the strings, colours, front
     * strip and ticks are rebuilt and a redraw is requested. If this runs before layout, the
     * widths and heights are still 0; onMeasure later recomputes the geometry.
     */
    public void setRoundObject(RoundObject roundObject) {
        if (roundObject != null) {
            mRoundObject = roundObject;
            String specailStr = roundObject.getSpecailStr();
            if (!TextUtils.isEmpty(specailStr)) {
                mTopTextPaint.getTextBounds("00", 0, 2, mTopTextBoundRect);
                mLeftPaint.getTextBounds("00", 0, 2, mLeftTextBoundRect);
            }
            mValueStr = roundObject.getValue() + specailStr;
            mMaxValueStr = roundObject.getMaxValue() + "";
            mMinValueStr = roundObject.getMinValue() + "";
            setTopTextColor(roundObject.getTopTextColor());
            setBackGroudColor(roundObject.getBackColor());
            setFrontView(roundObject);
            setSign(roundObject);
            invalidate();
        }
    }

    private void setSign(RoundObject roundObject) {
        // Both lists are cleared together so they stay the same length.
        mLineRectList.clear();
        mStringList.clear();
        int[] signValues = roundObject.getSignValues();
        if (signValues != null && signValues.length > 0) {
            int maxValue = roundObject.getMaxValue();
            int minValue = roundObject.getMinValue();
            for (int i = 0; i < signValues.length; i++) {
                // Values outside [min, max] get no tick; the bounds themselves are kept.
                if (signValues[i] > maxValue || signValues[i] < minValue) {
                    continue;
                }
                // relative position of the sign mark within the range
                float lineProgress = (float) (signValues[i] - minValue) / (float) (maxValue - minValue);
                // With min 0, max 200, a sign of 50, a left margin of 40 and a bar of 400, the
                // tick spans x 140 to 145. It runs from mid-height down to the bar's bottom edge.
                RectF lineRect = new RectF(mLeftTextWidth + (mRoundWidth * lineProgress), mHeight / 2
                        , mLeftTextWidth + (mRoundWidth * lineProgress) + mLineWidth, mHeight / 4 * 3);
                // The label is the sign value followed by the same suffix used for the main value.
                mStringList.add(signValues[i] + roundObject.getSpecailStr());
                mLineRectList.add(lineRect);
            }
        }
    }

    private void setFrontView(RoundObject roundObject) {
        // Casting the value to float first makes the division fractional: value 75 with a range
        // 0..150 gives 0.5, so the front strip covers half the bar.
        float progress = ((float) roundObject.getValue() - roundObject.getMinValue()) / (roundObject.getMaxValue() - roundObject.getMinValue());
        float frontRoundWidth = mRoundWidth * progress;
        mRectRoundFront = new RectF(mLeftTextWidth, mHeight / 4 * 2, mLeftTextWidth + frontRoundWidth, mHeight / 4 * 3);
        // The gradient runs from the strip's top-left to its bottom-right, so the start and stop
        // colours span the current fill length rather than the whole bar.
        LinearGradient linearGradient = new LinearGradient(mRectRoundFront.left, mRectRoundFront.top, mRectRoundFront.right, mRectRoundFront.bottom
                , roundObject.getStartColor(), roundObject.getStopColor(), Shader.TileMode.CLAMP);
        mFrontPaint.setShader(linearGradient);
    }

    private void setTopTextColor(int topTextColor) {
        mTopTextColor = topTextColor;
        mTopTextPaint.setColor(mTopTextColor);
    }

    private void setBackGroudColor(int backColor) {
        mBgPaint.setColor(backColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bar occupies the third quarter of the height; with a height of 120 it spans y 60 to
        // 90, using integer division.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        mRoundWidth = mWidth - mLeftTextWidth - mRightTextWidth;
        mRectRoundBack = new RectF(mLeftTextWidth, mHeight / 4 * 2, mWidth - mRightTextWidth, mHeight / 4 * 3);
        // Zero-width placeholder so onDraw has a front rectangle before any RoundObject is set.
        mRectRoundFront = new RectF(mLeftTextWidth, mHeight / 4 * 2, mLeftTextWidth, mHeight / 4 * 3);
        // The front strip and ticks depend on mRoundWidth and mHeight, so they are rebuilt here
        // once the real size is known.
        if (mRoundObject != null) {
            setFrontView(mRoundObject);
            setSign(mRoundObject);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same corner radius is used for both strips, so the front strip's rounded end matches
        // the background.
        float x_radius = 30;
        canvas.drawRoundRect(mRectRoundBack, x_radius, x_radius, mBgPaint);
        canvas.drawRoundRect(mRectRoundFront, x_radius, x_radius, mFrontPaint);
        // The text is centre-aligned, so with a "00" width w and a margin of 1.2w the centre is at
        // 0.7w, and the minimum ends at the bar's left edge. The baseline sits one text height
        // below mid-height.
        canvas.drawText(mMinValueStr, mLeftTextWidth - mLeftTextBoundRect.width() / 2, mHeight / 2 + mLeftTextBoundRect.height(), mLeftPaint);
        // The centre is at mWidth - 0.58w, so the maximum starts 0.12w right of the bar's end,
        // where the bar ends at mWidth - 1.2w.
        canvas.drawText(mMaxValueStr, mWidth - mLeftTextWidth + mLeftTextBoundRect.width() / 2 + mLeftTextWidth * 0.1f, mHeight / 2 + mLeftTextBoundRect.height(), mLeftPaint);
        if (drawTop) {
            drawThree(canvas, mRectRoundFront);
            // The value is centred over the front strip's right end, with its baseline a sixth of
            // the height above the bar.
            canvas.drawText(mValueStr, mRectRoundFront.right, mRectRoundFront.top - mHeight / 6, mTopTextPaint);
        }

        for (int i = 0; i < mLineRectList.size(); i++) {
            RectF rectF = mLineRectList.get(i);
            canvas.drawRect(rectF, mLinePaint);
            // Label box centred on the tick's right edge, twice the "00" width wide. It runs from
            // a sixteenth of the height below the bar down to the view's bottom.
            RectF textRectBg = new RectF(rectF.right - mBottomBoundRect.width(), mHeight / 4 * 3 + mHeight / 16, rectF.right + mBottomBoundRect.width(), mHeight);
            canvas.drawRoundRect(textRectBg, 5, 5, mBottomRectPaint);

            float xCenter = (textRectBg.left + textRectBg.right) / 2f;
            float f = (textRectBg.bottom + textRectBg.top) / 2f;
            Paint.FontMetrics fontMetrics = mBottomTextPaint.getFontMetrics();
            // Offset from the box centre to the baseline that places the middle of the font's
            // top-to-bottom span at the centre, so the label is vertically centred in its box.
            float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseline = textRectBg.centerY() + distance;
            String text = mStringList.get(i);
            canvas.drawText(text, xCenter, baseline, mBottomTextPaint);
        }
    }

    private void drawThree(Canvas canvas, RectF rectF) {
        Path path = new Path();
        float right = rectF.right;
        float top = rectF.top - 5;
        path.moveTo(right, top);
        // The triangle scales with the height: at 120 it is 20px wide and 10px tall. Its tip is
        // 5px above the bar, pointing down at the end of the front strip.
        int size = mHeight / 12;
        path.lineTo(right - size, top - size);
        path.lineTo(right + size, top - size);
        path.close();
        canvas.drawPath(path, mThreeShapePaint);
    }
}
