/*
 * Draws a titled bar chart of one history series, with a max-value guide line, a zero baseline, an
 * average label, and date labels under the bars. setData stores the values and labels, computes
 * the average and a rounded-up axis maximum from the item kind, then asks for a redraw. onDraw
 * lays bars out across the width, records each bar's rectangle, and falls back to a no-data
 * message when values or labels are missing or differ in length. onTouchEvent hit-tests those
 * recorded rectangles to pick a bar whose value is then printed above it on the next draw.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryBarView extends View {
    private Paint mBarPaint;
    private float mBarStart = 1;//每个柱状图x轴开始绘制的位置
    private float mBarWidth = 6;//柱状图的宽度
    private float mBarMaginLeft = 5;//每个柱状图左边间隔
    private float mBarMaxHeight = 150;//柱状图最大高度
    private float mBarMaginTop = 10;//最大高度离上边缘的距离
    private float mTextHeight = 35;//每行柱状图下方的文字区域高度
    /**
     * Field initializers run after the View constructor has set the context, so these
     * getContext-based conversions are available here; at density 2, 50 becomes 100 px.
     */
    private float mTitleHeigth = convertPixelsToDp(50);//头部统计文字区域高度
    private float roundWidthX = 5;//柱状图圆角的宽度
    private float roundWidthY = roundWidthX;//柱状图圆角的高度
    private Paint mTextPaint;//下方文字画笔
    private Paint mTextPaintValue;//数值文字画笔
    private int mBarCount = 1;//需要绘制的柱状图个数
    private String mTitleString = "";//最顶部文字信息
    private static final String TAG = "HistoryBarView";
    /**
     * Null after setData receives null or empty data, which makes onDraw show the no-data message.
     */
    private float[] mArray;//柱状图数值
    private String[] mArrStr;//柱状图对应日期
    float maginlefttext = convertPixelsToDp(30);
    float maginLeft = convertPixelsToDp(7);
    float maginrighttext = convertPixelsToDp(15);
    int whiteColor = 0;//白色
    int color_50 = 0;//半透明白色
    /**
     * Counts values that are zero or negative; these are left out of the average's divisor.
     */
    int zeroCount = 0;
    private static final int DEFAULT_COUNT = 10;
    private float mWidth;
    private float mHeight;
    /**
     * Filled by onDraw with one rectangle per bar and read by onTouchEvent, so touches before the
     * first draw after setData find it empty.
     */
    List<RectF> mRetanglesList = null;
    /**
     * Index of the tapped bar whose value is printed; -1 means none and is reset by every setData
     * call.
     */
    int mSelectItem = -1;

    public HistoryBarView(Context context) {
        this(context, null);
    }

    public HistoryBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPiant();
    }

    private void initPiant() {
        whiteColor = getResources().getColor(R.color.white);
        color_50 = getResources().getColor(R.color.white_50);
        mBarPaint = new Paint();
        mBarPaint.setColor(whiteColor);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(1);
        mBarPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(whiteColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(20);
        mTextPaint.setAntiAlias(true);
        
        mTextPaintValue = new Paint();
        mTextPaintValue.setColor(whiteColor);
        mTextPaintValue.setStyle(Paint.Style.FILL);
        mTextPaintValue.setStrokeWidth(2);
        mTextPaintValue.setTextSize(20);
        mTextPaintValue.setAntiAlias(true);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(whiteColor);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(40);
        mNullDataPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Bar area is what remains after two top margins, the label strip and the title strip; for
        // a 400 px height and a 100 px title: 400 - 20 - 35 - 100 = 245.
        mBarMaxHeight = mHeight - mBarMaginTop * 2 - mTextHeight - mTitleHeigth;
    }

    private double mAverageValue;
    private int mMaxValue;
    HistoryViewItem itemType;

    /**
     * @param data        data
     * @param str         列名
     * @param titleString 标题
     * @param item        柱状图种类
     */
    public void setData(float[] data, String[] str, String titleString, HistoryViewItem item) {
        itemType = item;
        // Cleared first so an empty or null input leaves no stale values to draw; mBarCount and
        // the rectangle list keep their old contents in that case.
        mArray = null;
        float maxVale = 0;
        mAverageValue = 0;
        zeroCount = 0;
        mSelectItem = -1;
        mTitleString = titleString;
        mArrStr = str;
         /*重置参数*/
        if (data != null && data.length != 0) {
            mRetanglesList = new ArrayList<>(data.length);
            mBarCount = data.length;
            mArray = data;
            for (int i = 0; i < data.length; i++) {
                if (data[i] > maxVale) {
                    maxVale = data[i];
                }
                if (data[i] <= 0) {
                    zeroCount++;
                }
                mAverageValue += data[i];
            }
            // The sum covers every value, but the divisor counts only values above zero; for {4,
            // 0, 6} the average is 10 / 2 = 5, and all-zero input gives 0 rather than dividing by
            // zero.
            if (zeroCount != data.length) {
                mAverageValue = mAverageValue / (data.length - zeroCount);
            } else {
                mAverageValue = 0;
            }
            mAverageValue = BaseUtil.getPositionDouble(mAverageValue, 1);
        }
        // Runs even for empty data, where maxVale stays 0 and the axis falls back to the item's
        // floor value.
        mMaxValue = getMaxValue(maxVale, item);
        invalidate();
    }

    /**
     * Pads the data maximum upward to the axis top: SPORT 5000 gives 8000 and 7000 gives 9000,
     * SLEEP 12 gives 15, HEART 130 gives 160. The result is truncated to int.
     */
    public int getMaxValue(float value, HistoryViewItem item) {
        switch (item) {
            case SPORT:
                if (value < 6000) {
                    value = 8000;
                } else {
                    value += 2000;
                }
                break;
            case SLEEP:
                if (value < 13) {
                    value = 15;
                } else {
                    value += 2;
                }
                break;
            case HEART:
                if (value < 120) {
                    value = 150;
                } else {
                    value += 30;
                }
                break;
        }
        return (int) value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //绘制头部文字和统计信息
        drawTitle(canvas);

        // Each of these three guards shows an average of "0" plus the no-data text; the length
        // check keeps mArrStr[i] in bounds in the loop below.
        if (mArray == null || mArray.length == 0) {
            drawAverageText(canvas, "0");
            drawNodata(canvas);
            return;
        }

        if (mArrStr == null || mArrStr.length == 0) {
            drawAverageText(canvas, "0");
            drawNodata(canvas);
            return;
        }
        if (mArray.length != mArrStr.length) {
            drawAverageText(canvas, "0");
            drawNodata(canvas);
            return;
        }
        // SLEEP keeps the one-decimal average; other kinds show it truncated to an integer.
        if (itemType == HistoryViewItem.SLEEP) {
            drawAverageText(canvas, "" + mAverageValue);
        } else {
            drawAverageText(canvas, "" + (int) mAverageValue);
        }
        // The usable width is split into mBarCount + 1 equal slots, two thirds to mBarStart and
        // one third to the gap, so each bar advances one slot; width 720, side margin 60 and 7
        // bars give a slot of 75, so 50 + 25.
        mBarStart = (mWidth - 2 * maginlefttext) / (mBarCount + 1) / 3 * 2;
        mBarMaginLeft = (mWidth - 2 * maginlefttext) / (mBarCount + 1) / 3;

        // A fixed sample date sets label width and height, so every label is centred by the same
        // offset whatever its own text.
        String text = "10/11";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        String testvalue = "10";//解决数据小于10，上下标不居中
        Rect boundsValue = new Rect();
        mTextPaintValue.getTextBounds(testvalue, 0, testvalue.length(), boundsValue);
        // Labels go on every jiange-th bar: up to 9 bars label each one, 25 bars label every
        // third.
        int jiange = mBarCount / DEFAULT_COUNT + 1;//十个数据以内每个都绘制x轴坐标
        mRetanglesList.clear();
        for (int i = 0; i < mBarCount; i++) {
            float maginTop = getMaginTop(mArray[i]);
            // Bar i starts (i + 1) slots in from the left margin, leaving the first slot empty;
            // the bar itself has the fixed mBarWidth.
            float left = (mBarStart + mBarMaginLeft) * (i + 1) + maginlefttext;
            float right = (mBarStart + mBarMaginLeft) * (i + 1) + mBarWidth + maginlefttext;
            // All bars share this bottom edge, which is the zero baseline drawn by drawDownLine.
            float bottom = mBarMaxHeight + mTitleHeigth;
            RectF recf = new RectF(left, maginTop, right, bottom);
            mRetanglesList.add(recf);
            /*绘制柱状图*/
            Paint paint = getPaint(recf);
            canvas.drawRoundRect(recf, roundWidthX, roundWidthY, paint);
            /*绘制日期文字*/
            if (i % jiange == 0) {
                int textWidht = bounds.width();
                int textheight = bounds.height();
                canvas.drawText(mArrStr[i], right - textWidht / 2, mHeight - mTextHeight + textheight / 2, mTextPaint);
            }
             /*显示当前值*/
            if (i == mSelectItem) {
                // SLEEP values print as floats; SPORT and HEART print truncated to int. The text
                // sits one text height above the bar top and is centred on the bar's left edge.
                if (itemType != HistoryViewItem.SPORT && itemType != HistoryViewItem.HEART) {
                    String valueStr = "" + mArray[i];
                    mTextPaintValue.getTextBounds(valueStr, 0, valueStr.length(), boundsValue);
                    canvas.drawText("" + mArray[i], left - boundsValue.width() / 2, maginTop - boundsValue.height(), mTextPaintValue);
                } else {
                    String valueStr = "" + (int) mArray[i];
                    mTextPaintValue.getTextBounds(valueStr, 0, valueStr.length(), boundsValue);
                    canvas.drawText(valueStr, left - boundsValue.width() / 2, maginTop - boundsValue.height(), mTextPaintValue);
                }
            }
        }
    }

    /**
     * 柱状图画笔
     *
     * @return
     */
    @NonNull
    private Paint getPaint(RectF recf) {
        // Builds a new gradient per bar, running corner to corner from white at the top-left to
        // half-transparent white at the bottom-right, with clamped colours outside that span.
        float startX = recf.left;
        float startY = recf.top;
        float endX = recf.right;
        float endY = recf.bottom;
        Shader shad = new LinearGradient(startX, startY, endX, endY,
                whiteColor, color_50, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shad);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * 头部绘制
     *
     * @param canvas
     */
    public void drawTitle(Canvas canvas) {
        // Order matters: drawUpLine sets mNullDataPaint to 10 dp text, and drawDownLine reuses
        // that size for its "0" label.
        drawItemText(canvas);
        drawUpLine(canvas);
        drawDownLine(canvas);
    }


    /**
     * 下面线和0值
     *
     * @param canvas
     */
    private void drawDownLine(Canvas canvas) {
        Rect bounds = new Rect();
        String txt = "0";
        mNullDataPaint.getTextBounds(txt, 0, txt.length(), bounds);
        // Same y as the bars' bottom edge, so the baseline lines up with every bar.
        float startY = mBarMaxHeight + mTitleHeigth;
        canvas.drawText(txt, maginlefttext / 2 + maginLeft, startY + bounds.height() / 2, mNullDataPaint);
        canvas.drawLine(maginlefttext + maginLeft, startY, mWidth - maginrighttext, startY, mTextPaint);
    }

    /**
     * 上面线和最大值
     *
     * @param canvas
     */
    private void drawUpLine(Canvas canvas) {
        Rect bounds = new Rect();
        // mNullDataPaint is shared by all header and message drawing, so each method resets its
        // text size before measuring.
        mNullDataPaint.setTextSize(convertPixelsToDp(10));
        String txt = mMaxValue + "";
        mNullDataPaint.getTextBounds(txt, 0, txt.length(), bounds);

        // The max label is centred in the left margin on the line at the top of the bar area,
        // which getMaginTop maps to mMaxValue.
        canvas.drawText(txt, maginlefttext / 2 - bounds.width() / 2 + maginLeft, mTitleHeigth + bounds.height() / 2, mNullDataPaint);
        canvas.drawLine(maginlefttext + maginLeft, mTitleHeigth, mWidth - maginrighttext, mTitleHeigth, mTextPaint);
    }

    /**
     * 绘制标题
     *
     * @param canvas
     */
    private void drawItemText(Canvas canvas) {
        Rect bounds = new Rect();
        mNullDataPaint.setTextSize(convertPixelsToDp(14));
        mNullDataPaint.getTextBounds(mTitleString, 0, mTitleString.length(), bounds);
        // The title baseline sits one text height above the top guide line, left-aligned with the
        // lines.
        canvas.drawText(mTitleString, maginlefttext + maginLeft, mTitleHeigth - bounds.height(), mNullDataPaint);
    }

    /**
     * 绘制平均值
     *
     * @param canvas
     */
    private void drawAverageText(Canvas canvas, String mAverageValue) {
        mNullDataPaint.setTextSize(convertPixelsToDp(14));
        Rect bounds = new Rect();
        String averageStr = getContext().getString(R.string.history_average);
        averageStr += mAverageValue;
        mNullDataPaint.getTextBounds(averageStr, 0, averageStr.length(), bounds);
        // Right-aligned inside the right margin on the same baseline as the title.
        canvas.drawText(averageStr, mWidth - bounds.width() - maginrighttext, mTitleHeigth - bounds.height(), mNullDataPaint);
    }

    private Paint mNullDataPaint;

    /**
     * 无数据 显示文字
     *
     * @param canvas
     */
    public void drawNodata(Canvas canvas) {
        mNullDataPaint.setTextSize(convertPixelsToDp(20));
        String str = getContext().getString(R.string.command_nodata);
        Rect bounds = new Rect();
        mNullDataPaint.getTextBounds(str, 0, str.length(), bounds);
        //垂直居中
        float voffset = (mTitleHeigth + mBarMaxHeight / 2);
        canvas.drawText(str, (mWidth - bounds.width()) / 2, voffset, mNullDataPaint);
    }

    /**
     * 获取柱形的上边缘位置
     *
     * @param step 对应柱形的值
     * @return
     */
    private float getMaginTop(float step) {
        // Maps a value linearly between the top guide line (value == mMaxValue) and the baseline
        // (value 0); with max 8000, value 2000, title 100 and bar height 245: 100 + 6000 / 8000 *
        // 245 = 283.75. The float step makes this float division.
        return mTitleHeigth + (mMaxValue - step) / (mMaxValue) * mBarMaxHeight;
    }

    private float barAnimaProgress;

    public float getBarAnimaProgress() {
        return barAnimaProgress;
    }

    public void setBarAnimaProgress(float mBarAnimaProgress) {
        this.barAnimaProgress = mBarAnimaProgress;
        invalidate();
    }

    /**
     * dp转像素
     * @return
     */
    public float convertPixelsToDp(float px) {
        float screen_density = getContext().getResources().getDisplayMetrics()
                .density;
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel; 15 at density 1.5 gives 22.5 + 0.5 = 23.
        int px_size = (int) (px * screen_density + 0.5f);
        return px_size;
    }

    public enum HistoryViewItem {
        /**
         * Chooses the axis padding in getMaxValue and the number format in onDraw.
         */
        SPORT(0), SLEEP(1), HEART(2),;
        int order;

        HistoryViewItem(int i) {
            this.order = i;
        }

        int getOrder() {
            return order;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.t(TAG).e("onTouchEvent");
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Only the down event selects; moves and ups fall through to the View's default
            // handling.
            case MotionEvent.ACTION_DOWN:
                if (mRetanglesList == null || mRetanglesList.isEmpty()) {
                    return super.onTouchEvent(event);
                }
                for (int i = 0; i < mRetanglesList.size(); i++) {
                    RectF rect = mRetanglesList.get(i);
                    //柱状图较窄不易点中，左右各扩展相邻柱状图间距的一半
                    float f = (mBarStart + mBarMaginLeft) / 2.0f;
                    RectF newRect = new RectF(rect.left - f, rect.top, rect.right + f, rect.bottom);
                    // The first matching bar wins, and the touch point is truncated to whole
                    // pixels before the test.
                    if (newRect.contains((int) x, (int) y)) {
                        mSelectItem = i;
                        Logger.t(TAG).e("Ontouch-" + mSelectItem);
                        this.invalidate();
                        break;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
