/*
 * Draws a day's heart-rate chart: up to 48 readings are placed in evenly spaced slots across the
 * width, with a shaded block over the left part and a time axis along the bottom. setHeartData
 * stores the readings and the 12 or 24 hour label mode, and onMeasure derives the slot spacing and
 * plot height from the view size. setHeartProgress drives an animation: the fraction both limits
 * how many points are revealed and scales their heights. Zero readings draw no dot, and the line
 * joins each non-zero reading to the previous non-zero one.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrivia.hband.R;
import com.velrivia.hband.util.BaseUtil;

public class HeartRateView extends View {


    private Paint mTextPaint;//底部时间文字的paint
    private Paint mLinePiant;
    private Paint mCirclePaint;//画圆的paint
    private Paint mNullDataPaint;//画没有数据的paint
    private Paint mBlockNightPaint;
    private float mBarWidth = 10;//一竖线的宽
    private float mBarMaginLeft = 10;//没竖线的左边距
    private float mBarMaxHeight = 150;//竖线的最大高度
    private float mBarMaginTop = 10; //竖线最大高度距离头部的下围
    private float mTextHeight = 15;  //距离屏幕底部的高度
    private float mCirlceTextRaduis = 5;//底部文字上方圆圈的半径
    private float mCirlceHeartRaduis = 7;//每个心率点的圆的半径，也是线的宽度。
    private int[] mHeartArray;
    private int mHeartMaxValue;//记录传进来的数据最大值。

    private int mBarCount = 48;//竖线数量
    private float mWidth;
    private float mHeight;
    private float mHeartProgress;//动画进度
    private boolean mModelIs24;

    private String[] mTimeString = {"00:00", "23:59", "06:00", "12:00", "18:00"};
    private String[] mTimeStringFormat = {"12:00am", "11:59pm", "06:00am", "12:00pm", "06:00pm"};

    private static final String TAG = "HeartRateView";
    private static final int MAX_VALUE = 240;
    private static final int MIN_VALUE = 30;
    Context mContext;

    public HeartRateView(Context context) {
        this(context, null);
    }

    public HeartRateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initPiant();
    }


    private void initPiant() {
        int color = getResources().getColor(R.color.app_color_helper_three);
        int color_40 = getResources().getColor(R.color.app_color_helper_three_40);
        int color_night = getResources().getColor(R.color.fragment_home_heart_night);
        mLinePiant = new Paint();
        mLinePiant.setColor(color_40);
        mLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mLinePiant.setStrokeWidth(7);
        mLinePiant.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(color);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(color);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(5);
        mCirclePaint.setAntiAlias(true);

        mBlockNightPaint = new Paint();
        mBlockNightPaint.setColor(color_night);
        mBlockNightPaint.setStrokeCap(Paint.Cap.ROUND);
        mBlockNightPaint.setStrokeWidth(15);
        mBlockNightPaint.setAntiAlias(true);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(color);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));
        mNullDataPaint.setAntiAlias(true);
    }

    public void setHeartProgress(float progress) {
        this.mHeartProgress = progress;
        invalidate();
    }

    public float getHeartProgress() {
        return mHeartProgress;
    }

    public void setPaintColor(int def, int without) {
        mLinePiant.setColor(without);
        mNullDataPaint.setColor(def);
        mCirclePaint.setColor(def);
        mTextPaint.setColor(def);

    }

    public void setCirclePaintColor(int def) {
        mNullDataPaint.setColor(def);
        mCirclePaint.setColor(def);
        mTextPaint.setColor(def);
    }

    public void setLinePiantColor(int without) {
        mLinePiant.setColor(without);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Each of the 48 slots is width / 48, split two thirds bar and one third margin. For
        // example, 1080 px gives 22.5 px slots, a 15 px bar and a 7.5 px margin.
        mBarWidth = ((mWidth / mBarCount) / 3) * 2;
        mBarMaginLeft = (mWidth / mBarCount) / 3;
        // The plot height leaves the top margin twice plus the text strip at the bottom.
        mBarMaxHeight = mHeight - mBarMaginTop * 2 - mTextHeight;
    }

    public void setHeartData(int[] heartData, boolean is24) {
        mHeartArray = null;
        // Null or empty input leaves the array null, so onDraw shows the no-data text.
        if (heartData != null && heartData.length != 0) {
            mHeartArray = heartData;
            for (int i = 0; i < heartData.length; i++) {
                if (heartData[i] > mHeartMaxValue) {
                    mHeartMaxValue = heartData[i];
                }
            }
        }
        mModelIs24 = is24;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (mHeartArray == null || mHeartArray.length == 0) {
            drawNodata(canvas);
            return;
        }
        int count = mHeartArray.length;
        // The shaded block is drawn first, so the line and dots paint over it; the labels come
        // last.
        drawNightBlock(canvas);
        drawLine(canvas, count);
        drawText(canvas);
    }


    public void drawNodata(Canvas canvas) {
        String text = this.getContext().getString(R.string.command_nodata);
        Rect bounds = new Rect();
        mNullDataPaint.getTextBounds(text, 0, text.length(), bounds);
        // The text is centred horizontally; the y value is its baseline, placed at half of the
        // height minus the text height.
        canvas.drawText(text, (mWidth - bounds.width()) / 2, (mHeight - bounds.height()) / 2, mNullDataPaint);
    }

    private void drawLine(Canvas canvas, int count) {
        float startX = 0;
        float startY = 0;
        int isNotZeroCount = 0;
        for (int i = 0; i < mBarCount; i++) {
            // Only the first count * progress slots are drawn. For example, 48 readings at
            // progress 0.5 show slots 0 to 23.
            if (i < count * mHeartProgress) {
                float maginTop = getMaginTop(mHeartArray[i]);
                if (mHeartArray[i] != 0) {
                    // The y value is multiplied by progress, so at progress 0 the points sit at
                    // the top edge and they move down to their final height as progress reaches 1.
                    canvas.drawCircle((mBarWidth + mBarMaginLeft) * i + mCirlceHeartRaduis, (maginTop + mBarMaginTop - mCirlceHeartRaduis) * mHeartProgress, mCirlceHeartRaduis, mCirclePaint);
                    isNotZeroCount++;
                    // The first non-zero reading only becomes the start point; each later one
                    // draws a line from the previous non-zero point, bridging any zero slots in
                    // between.
                    if (isNotZeroCount == 1) {
                        startX = (mBarWidth + mBarMaginLeft) * i + mCirlceHeartRaduis;
                        startY = (maginTop + mBarMaginTop - mCirlceHeartRaduis) * mHeartProgress;
                    }

                    if (isNotZeroCount > 1) {
                        canvas.drawLine(startX, startY, (mBarWidth + mBarMaginLeft) * i + mCirlceHeartRaduis, (maginTop + mBarMaginTop - mCirlceHeartRaduis) * mHeartProgress, mLinePiant);
                        startX = (mBarWidth + mBarMaginLeft) * i + mCirlceHeartRaduis;
                        startY = (maginTop + mBarMaginTop - mCirlceHeartRaduis) * mHeartProgress;
                    }
                }

            }
        }
    }

    private void drawNightBlock(Canvas canvas) {
        // The block covers the first 17 slots, 17 bars plus the 16 margins between them, from the
        // top down to the bottom of the plot area. For example, 17 * 15 + 16 * 7.5 = 375 px.
        RectF recf = new RectF(0, 0, 17 * mBarWidth + 16 * mBarMaginLeft, mBarMaxHeight + mBarMaginTop);
        canvas.drawRect(recf, mBlockNightPaint);
    }

    private void drawText(Canvas canvas) {
        String maxText = "00:00";
        String[] texts = mTimeString;
        if (!mModelIs24) {
            maxText = "00:00am";
            texts = mTimeStringFormat;
        }
        Rect bounds = new Rect();
        // One sample label is measured so the axis can be split into 8 equal steps over the width
        // minus one label width, giving 9 stops.
        mTextPaint.getTextBounds(maxText, 0, maxText.length(), bounds);

        // The even stops carry labels, with the first array entry at stop 0, the second at stop 8,
        // and the rest at stops 2, 4 and 6. The odd stops get a small circle centred over a
        // label's width; stop 1 is nudged 5 px right and the last label 10 px left.
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                canvas.drawText(texts[0], (mWidth - bounds.width()) / 8 * i, mHeight - mTextHeight + bounds.height() / 2, mTextPaint);
            } else if (i == 8) {
                canvas.drawText(texts[1], (mWidth - bounds.width()) / 8 * i - 10, mHeight - mTextHeight + bounds.height() / 2, mTextPaint);
            } else if (i == 2) {
                canvas.drawText(texts[2], (mWidth - bounds.width()) / 8 * i, mHeight - mTextHeight + bounds.height() / 2, mTextPaint);
            } else if (i == 4) {
                canvas.drawText(texts[3], (mWidth - bounds.width()) / 8 * i, mHeight - mTextHeight + bounds.height() / 2, mTextPaint);
            } else if (i == 6) {
                canvas.drawText(texts[4], (mWidth - bounds.width()) / 8 * i, mHeight - mTextHeight + bounds.height() / 2, mTextPaint);
            } else if (i == 1) {
                canvas.drawCircle(((mWidth - bounds.width()) / 8 + 5) + bounds.width() / 2, mHeight - mTextHeight, mCirlceTextRaduis, mTextPaint);
            } else {
                canvas.drawCircle((mWidth - bounds.width()) / 8 * i + bounds.width() / 2, mHeight - mTextHeight, mCirlceTextRaduis, mTextPaint);
            }
        }
    }


    /**
     * 计算按照比例，该value处于屏幕的位置，根据value返回y值的参数
     */
    private float getMaginTop(float value) {
        // Readings from 30 to 240 map linearly to a top offset from the plot height down to 0, and
        // values outside are clamped. For example, 135 in a 200 px plot gives (1 - 105 / 210) *
        // 200 = 100.
        float magintop = 0;
        if (value >= MAX_VALUE) {
            magintop = 0;
        } else if (value <= MIN_VALUE) {
            magintop = mBarMaxHeight;
        } else {
            magintop = ((1 - ((value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE))) * mBarMaxHeight);
        }
        return magintop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
