/*
 * Draws a day of step counts as up to 48 rounded bars over a time axis, or a centred no-data
 * message when there is nothing to show. setSportData stores the counts and their maximum.
 * onMeasure derives bar width, gap and usable height from the view size. onDraw scales each count
 * against the maximum and multiplies it by barAnimaProgress. setBarAnimaProgress updates that
 * shared progress and redraws, so an animator driving it from 0 to 1 makes the bars grow upward.
 * The axis labels use 24-hour or am/pm text according to the flag passed with the data.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmero.hband.R;
import com.velrivia.hband.util.BaseUtil;

public class SportBarView extends View {

    private static final String TAG = "SportBarView";
    Context mContext;


    /**
     * Fraction of each bar's target height that is drawn; it starts at 0, so bars stay at the base
     * until setBarAnimaProgress raises it.
     */
    private float barAnimaProgress;    //用于属性动画效果

    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mNullDataPaint;

    private float mWidth;
    private float mHeight;

    private float mBarWidth = 10F;
    private float mBarMaginLeft = 10F;
    private float mBarMaxHeight = 150F;
    private float mBarMaginTop = 10F;
    /**
     * Space kept under the bars for the time labels and dots; onMeasure subtracts it from the
     * usable bar height.
     */
    private float mTextHeight = 35F;
    private float mCirlceRaduis = 5F;



    private float roundWidthX = 5f;
    private float roundWidthY = roundWidthX;
    /**
     * Number of bar slots across the width; onMeasure divides the width by it, and entries in the
     * step array past this many are never drawn.
     */
    private int mBarCount = 48;
    private boolean mModelIs24;

    private int[] mStepArray;
    /**
     * Largest count in mStepArray, used as the full-height reference; it stays 0 when no count is
     * positive.
     */
    private int mStepMaxValue;

    /**
     * Labels in the order start, end, then the three inner ticks, matching the indices drawText
     * reads; the am/pm array below follows the same order.
     */
    private String[] mTimeString = new String[]
            {
                    "00:00", "23:59", "06:00", "12:00", "18:00"
            };
    private String[] mTimeStringFormat = new String[]
            {
                    "12:00am", "11:59pm", "06:00am", "12:00pm", "06:00pm"
            };


    public SportBarView(Context context) {
        this(context, null);
    }

    public SportBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPiant();
    }

    private void initPiant() {
        int color = getResources().getColor(R.color.app_color_helper_one);
        mBarPaint = new Paint();
        mBarPaint.setColor(color);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(5);
        mBarPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setColor(color);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(20F);
        mTextPaint.setAntiAlias(true);

        mNullDataPaint=new Paint();
        mNullDataPaint.setColor(color);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));
        mNullDataPaint.setAntiAlias(true);
    }

    /**
     * Applies one colour to the bar, label and no-data paints; it does not invalidate, so the
     * change appears on the next redraw.
     */
    public void setNullPaintColor(int color){
        mNullDataPaint.setColor(color);
        mTextPaint.setColor(color);
        mBarPaint.setColor(color);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Each slot is mWidth / mBarCount wide, split into two thirds bar and one third gap; a
        // 480-pixel width gives 10-pixel slots, with bars of about 6.67 and gaps of about 3.33.
        mBarWidth = mWidth / mBarCount / 3 * 2;//宽度是白线的2倍
        mBarMaginLeft = mWidth / mBarCount / 3;//左边距是白线的0.5倍
        // Bars fit between two margins of mBarMaginTop and above the label strip; a 200-pixel
        // height leaves 200 - 20 - 35 = 145.
        mBarMaxHeight = mHeight - 2 * mBarMaginTop - mTextHeight;
    }



    public void setSportData(int[] array, boolean is24) {
        // Clears the old data first, so a null or empty array sends onDraw to the no-data message.
        mStepArray = null;
        this.mStepMaxValue=0;
        mModelIs24 = is24;
        if (array != null && array.length != 0) {
            // Keeps the caller's array itself, so later writes to it show on the next draw.
            mStepArray = array;
            //计算缩放最大值
            for (int i = 0; i < array.length; i++) {
                if(array[i]>mStepMaxValue){
                    mStepMaxValue=array[i];
                }
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mStepArray == null || mStepArray.length == 0) {
            drawNodata(canvas);
        } else {
            int length = mStepArray.length;
            for (int i = 0; i < mBarCount; i++) {
                if (i < length) {
                    // 柱顶随动画进度从底部升到目标高度
                    RectF rectf = new RectF(mBarMaginLeft * i + mBarWidth * i, mBarMaxHeight - (mBarMaxHeight - getMaginTop(mStepArray[i])) * barAnimaProgress + mBarMaginTop, mBarMaginLeft * i + mBarWidth * (i + 1), mBarMaxHeight + mBarMaginTop - 10);
                    canvas.drawRoundRect(rectf, roundWidthX, roundWidthY, mBarPaint);
                }
            }
            //刻度
            drawText(canvas);
        }
    }

    /**
     * The text is centred horizontally, and its baseline is placed at half the height left over
     * after the text height.
     */
    public void drawNodata(Canvas canvas){
        String str=getContext().getString(R.string.command_nodata);
        Rect rect=new Rect();
        mNullDataPaint.getTextBounds(str,0,str.length(),rect);
        canvas.drawText(str,(mWidth-rect.width())/2,(mHeight-rect.height())/2,mNullDataPaint);
    }

    private void drawText(Canvas canvas) {
        // Spacing is measured from a sample string in the current mode, so the nine axis positions
        // spread evenly over the width minus one label's width.
        String[] tempText = mModelIs24 ? mTimeString : mTimeStringFormat;
        String s="00:00";
        if(!mModelIs24){
            s="00:00am";
        }
        Rect rect = new Rect();
        mTextPaint.getTextBounds(s, 0, s.length(), rect);
        // Positions 0, 2, 4, 6 and 8 draw labels, and the odd positions draw dots centred where a
        // label would sit. With width 480 and a 40-pixel sample the step is 55, so the noon label
        // starts at x = 220.
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                canvas.drawText(tempText[0], (mWidth - rect.width()) / 8 * i, mHeight - mTextHeight + rect.height() / 2, mTextPaint);
            } else if (i == 8) {
                // The end label is moved 10 pixels left of its slot.
                canvas.drawText(tempText[1], (mWidth - rect.width()) / 8 * i-10, mHeight - mTextHeight + rect.height() / 2, mTextPaint);
            } else if (i == 2) {
                canvas.drawText(tempText[2], (mWidth - rect.width()) / 8 * i, mHeight - mTextHeight + rect.height() / 2, mTextPaint);
            } else if (i == 4) {
                canvas.drawText(tempText[3], (mWidth - rect.width()) / 8 * i, mHeight - mTextHeight + rect.height() / 2, mTextPaint);
            } else if (i == 6) {
                canvas.drawText(tempText[4], (mWidth - rect.width()) / 8 * i, mHeight - mTextHeight + rect.height() / 2, mTextPaint);
            }
            else if(i == 1)
            {
                // The first dot gets an extra 5-pixel shift to the right that the other dots do
                // not get.
                canvas.drawCircle((mWidth - rect.width()) / 8+5 + rect.width() / 2, mHeight-mTextHeight, mCirlceRaduis, mTextPaint);
            }
            else {
                canvas.drawCircle((mWidth - rect.width()) / 8 * i + rect.width() / 2, mHeight-mTextHeight, mCirlceRaduis, mTextPaint);
            }
        }

    }

    /**
     * Returns the gap from the bar area's top to a bar's top at full progress; a zero maximum
     * returns the full height, which gives a zero-height bar.
     */
    private float getMaginTop(float step) {
        if (mStepMaxValue == 0) {
            return mBarMaxHeight;
        }
        return (mBarMaxHeight - (float) (step) / (float)mStepMaxValue * mBarMaxHeight);
    }

    public float getBarAnimaProgress() {
        return barAnimaProgress;
    }

    public void setBarAnimaProgress(float barAnimaProgress) {
        this.barAnimaProgress = barAnimaProgress;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
