/*
 * Draws a sleep chart from a digit string in which each character is one time slot of sleep type 0
 * to 4. Each slot is drawn as a coloured bar in a horizontal band chosen by its type. setSleepLine
 * stores the string and groups consecutive equal characters into regions recorded in startIndex
 * and startLength. Touches move a dashed marker and a rounded tooltip; callbackData maps the
 * touched slot to its type and region time span, updates the tooltip text and notifies ICallBack.
 * mSleepProgress scales bar geometry for an animated reveal, and home mode hides the grid and
 * ignores touches.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velrivia.hband.R;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.Arrays;

public class PrecisionSleepView extends View {

    /**
     * Receives the whole line, the touched slot index, that slot's time text, its type character
     * and the "start-end" text of the region containing it.
     */
    interface ICallBack {
        void callBack(String sleepLine, int position, String time, char sleepType, String regionTime);//后面的参数为根据选中位置设定的可变内容
    }

    private static final String TAG = PrecisionSleepView.class.getSimpleName();
    String sleepLine = "";
    int viewHeight;
    int viewWidth;
    int sixHeight;
    int twelveHeight;
    int lineColor;
    int color4;
    int color3;
    int color2;
    int color1;
    int color0;
    int rectfBg;
    int rectfText;
    String deepTime;
    String lightTime;
    String insomnia;
    String eyeMove;
    String awakeTime;
    Paint bgPaint;
    Paint rectFPaint;
    float partWidth;
    Paint moveLinePaint;
    /**
     * Touch x position of the marker; -1 means no marker is drawn.
     */
    float rawX = -1;
    /**
     * Last valid touch x, kept so that a new sleep line re-fires the callback at the same place.
     */
    float lasterRawX = -1;
    TextPaint sleepDetailPaint;
    String sleepDetail = "";
    Context mContext;
    ICallBack callBack;
    boolean is24Model = true;
    int hmValue;
    int radiuValue = 10;
    /**
     * Region tables filled by handlerSleepLine: the start slot and run length of each run of equal
     * types. Slots after the last region stay 0.
     */
    int[] startIndex;
    int[] startLength;
    /**
     * Starts at 0, so every bar collapses to zero width or height until setSleepProgress supplies
     * a scale such as 1.
     */
    private float mSleepProgress;
    private boolean isHome = false;
    boolean isHomeView = false;

    public PrecisionSleepView(Context context) {
        super(context);
        // initColor must run first because initPaint reads lineColor, rectfBg, rectfText and
        // mContext.
        initColor(context);
        initPaint();
    }

    public PrecisionSleepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColor(context);
        initPaint();
    }

    private void initColor(Context context) {
        mContext = context;
        lineColor = context.getResources().getColor(R.color.sleepv1_color_line);
        color4 = context.getResources().getColor(R.color.sleepv1_color_revive);
        color3 = context.getResources().getColor(R.color.sleepv1_color_insomnia);
        color2 = context.getResources().getColor(R.color.sleepv1_color_eyemove);
        color1 = context.getResources().getColor(R.color.sleepv1_color_sleep_low);
        color0 = context.getResources().getColor(R.color.sleepv1_color_sleep_deep);
        rectfBg = context.getResources().getColor(R.color.rectf_backgroud);
        rectfText = context.getResources().getColor(R.color.white);
        deepTime = context.getResources().getString(R.string.history_sleep_deeptime);
        lightTime = context.getResources().getString(R.string.history_sleep_lighttime);
        insomnia = context.getResources().getString(R.string.ai_insomnia_time);
        eyeMove = context.getResources().getString(R.string.ai_eyemovement_time);
        awakeTime = context.getResources().getString(R.string.ai_awake_time);
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(2);
        bgPaint.setColor(lineColor);
        rectFPaint = new Paint();
        rectFPaint.setStrokeWidth(2);
        rectFPaint.setColor(rectfBg);
        moveLinePaint = new Paint();
        moveLinePaint.setARGB(255, 255, 255, 255);
        moveLinePaint.setStyle(Paint.Style.STROKE);
        // The marker line is drawn as 10 px dashes with 20 px gaps.
        moveLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        sleepDetailPaint = new TextPaint();
        sleepDetailPaint.setStrokeWidth(10);
        sleepDetailPaint.setTextSize(BaseUtil.spToPx(mContext));
        sleepDetailPaint.setAntiAlias(true);
        sleepDetailPaint.setColor(rectfText);

        int color = getResources().getColor(R.color.sleepv1_color_bg_0);
        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(color);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));
        mNullDataPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Six bands; e.g. a height of 600 gives sixHeight 100 and twelveHeight 50.
        sixHeight = viewHeight / 6;
        twelveHeight = sixHeight / 2;
        int length = sleepLine.length();
        // Plot width excludes a startLineWidth margin on each side, e.g. (500 - 40) / 230 slots
        // gives 2 px per slot.
        partWidth = (float) (viewWidth - startLineWidth * 2) / length;
    }

    public void setNullPaintColor(int color) {
        mNullDataPaint.setColor(color);
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public int getHmValue() {
        return hmValue;
    }

    public void setHmValue(int hmValue) {
        this.hmValue = hmValue;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
        handlerSleepLine();
    }

    public void setSleepLine(String sleepLine, int hmValue, boolean mModelIs24) {
        this.sleepLine = sleepLine;
        is24Model = mModelIs24;
        this.hmValue = hmValue;
        handlerSleepLine();
    }

    private void handlerSleepLine() {
        int length = sleepLine.length();

        if (length != 0) {
            partWidth = (float) (viewWidth - startLineWidth * 2) / length;
        } else {
            // An empty line clears the marker so onDraw shows only the no-data text.
            rawX = -1;
        }
        startIndex = new int[length];
        startLength = new int[length];
        char[] chars = sleepLine.toCharArray();
        if (chars.length != 0) {
            char firstType = chars[0];
            char reCount = 0;//每个区域的长度
            char typeCount = 0;//区分是那种类型的睡眠
            // Run-length grouping, e.g. "0011122" gives startIndex [0,2,5,...] and startLength
            // [2,3,2,...]. The last slot closes the open run in either branch.
            for (int i = 0; i < sleepLine.length(); i++) {
                char type = chars[i];
                if (firstType == type) {
                    //递增
                    reCount++;
                    if (i == length - 1) {
                        startLength[typeCount] = reCount;
                    }
                } else {
                    //保存当前区域长度reCount,区域下标，进入下一个区域
                    startLength[typeCount] = reCount;
                    typeCount++;
                    startIndex[typeCount] = i;

                    //恢复
                    reCount = 1;
                    if (i == length - 1) {
                        startLength[typeCount] = reCount;
                    }
                }
                firstType = type;
            }
            // Refreshes the tooltip and callback for the previously touched x against the new
            // data.
            if (lasterRawX != -1) {
                int index = (int) ((lasterRawX - startLineWidth) / partWidth);
                callbackData(index);
            }
        }
        invalidate();
        Log.i(TAG, "initSleepLine: " + sleepLine);
        Log.i(TAG, "startIndex: " + Arrays.toString(startIndex));
        Log.i(TAG, "startLength: " + Arrays.toString(startLength));
    }

    public void drawNodata(Canvas canvas) {
        String str = getContext().getString(R.string.command_nodata);
        Rect bounds = new Rect();
        mNullDataPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, (viewWidth - bounds.width()) / 2, (viewHeight - bounds.height()) / 2, mNullDataPaint);
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint.setColor(lineColor);
        if (TextUtils.isEmpty(sleepLine)) {
            drawNodata(canvas);
        } else {
            if (!isHomeView) {
                for (int i = 1; i < 6; i++) {
                    // Five grid lines at the band boundaries sixHeight * 1..5.
                    canvas.drawLine(startLineWidth , sixHeight * i, viewWidth - startLineWidth, sixHeight * i, bgPaint);
                }
            }
            char[] chars = sleepLine.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int type = 0;
                try {
                    // A character that is not a digit leaves type at 0 and is drawn as deep sleep.
                    type = Integer.valueOf("" + chars[i]);
                }catch (Exception e) {e.printStackTrace();}
                int top = getTopPosition(type);
                int color = getColor(type);
                float left = partWidth * i + startLineWidth ;
                bgPaint.setColor(color);
                // Bars in the lower half (types 0 and 1 when height is 600) grow horizontally with
                // progress, and higher bars grow vertically.
                if(top >= viewHeight/2){
                    canvas.drawRect(left *mSleepProgress , top, (left + partWidth)*mSleepProgress, top + sixHeight, bgPaint);
                }else {
                    canvas.drawRect(left ,top*mSleepProgress , left + partWidth, (top + sixHeight)*mSleepProgress, bgPaint);
                }
            }
            bgPaint.setColor(lineColor);
            if (rawX != -1) {
                Path mPath = new Path();
                // Marker runs from the tooltip's bottom edge (sixHeight + twelveHeight / 2) to
                // half a half-band above the view's bottom. The quad control point equals the
                // start, so the path is straight.
                mPath.moveTo(rawX, sixHeight + twelveHeight / 2);
                mPath.quadTo(rawX, sixHeight + twelveHeight / 2, rawX, viewHeight - twelveHeight / 2);
                canvas.drawPath(mPath, moveLinePaint);
                Rect rect = getRect();
                RectF rectRoundF = new RectF(rect);
                canvas.drawRoundRect(rectRoundF, radiuValue, radiuValue, rectFPaint);
                Rect rectText = new Rect();
                sleepDetailPaint.getTextBounds(sleepDetail, 0, sleepDetail.length(), rectText);
                int textWidth = rectText.width();
                int textHeight = rectText.height();
                // The text wraps to the tooltip width, which splits the type name and region time
                // onto their own lines.
                StaticLayout layout = new StaticLayout(sleepDetail, sleepDetailPaint, rect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                canvas.save();
                sleepDetailPaint.setTextAlign(Paint.Align.CENTER);
                // Moves the origin to the tooltip's horizontal centre, to match the centred text
                // alignment, and raises the text so its lines sit around the tooltip's middle.
                canvas.translate((rect.left + rect.right) / 2, rect.height() / 2 - textHeight * 3f / 2);
                layout.draw(canvas);
                canvas.restore();
            }
            if (!isHomeView) {
                int linewidth = 2;
                // Vertical border lines are drawn 2 px outside the plot margins in the line
                // colour.
                canvas.drawLine(startLineWidth - linewidth, 0, startLineWidth - linewidth, viewHeight, bgPaint);
                canvas.drawLine(viewWidth - startLineWidth + linewidth, 0, viewWidth - startLineWidth + linewidth, viewHeight, bgPaint);
            }
        }


    }

    private Rect getRect() {
        // Tooltip is twice as wide as it is tall, e.g. sixHeight 100 and twelveHeight 50 give a
        // 250 x 125 box.
        int rectHeight = (sixHeight + twelveHeight / 2);
        int rectWidth = rectHeight * 2;
        float left = rawX - rectWidth / 2;
        float right = rawX + rectWidth / 2;

        // Near an edge the box is pushed fully inside the view while keeping its width, e.g. rawX
        // 60 gives left 0 and right 250, and rawX 450 in a 500 px view gives left 250 and right
        // 500.
        if (left < 0) {
            left = 0;
        }
        if (right > viewWidth) {
            right = viewWidth;
        }
        if (left == 0) {
            right = rectWidth;
        }
        if (right == viewWidth) {
            left = viewWidth - rectWidth;
        }
        return new Rect((int) (left ), 0, (int) (right), rectHeight);
    }

    public int getViewHeight() {
        return viewHeight / 2;
    }

    /**
     * 睡眠类型对应的顶部位置
     *
     * @param type
     * @return
     */
    int getTopPosition(int type) {
        // Type 4 sits highest and type 0 lowest, e.g. with sixHeight 100 and twelveHeight 50, type
        // 4 starts at 50 and type 0 at 450.
        int top = twelveHeight + sixHeight * (4 - type);
        return top;
    }

    /**
     * 色彩
     *
     * @param type
     * @return
     */
    int getColor(int type) {
        int color;
        switch (type) {
            case 0:
                color = color0;
                break;
            case 1:
                color = color1;
                break;
            case 2:
                color = color2;
                break;
            case 3:
                color = color3;
                break;
            case 4:
                color = color4;
                break;
            default:
                color = color0;
        }
        return color;
    }


    public void setHomeView(boolean homeView) {
        isHomeView = homeView;
    }

    /**
     * Horizontal margin in px on each side of the plot area.
     */
    int startLineWidth = 20;

    Paint mNullDataPaint;

    /**
     * 滑动点击效果
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isHomeView) {
            return false;
        }
        int action = event.getAction();
        rawX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // x is clamped just inside the plot, e.g. with width 500, x 5 becomes 21 and x 495
                // becomes 479.
                rawX = rawX > startLineWidth ? rawX : startLineWidth + 1;
                rawX = rawX < viewWidth - startLineWidth ? rawX : viewWidth - startLineWidth - 1;
                if(rawX > startLineWidth && rawX < viewWidth -startLineWidth) {
                    // Slot under the finger, e.g. rawX 121 with partWidth 2 gives slot 50.
                    int index = (int) ((rawX - startLineWidth) / partWidth);
                    lasterRawX = rawX;
                    try {
                        // Any exception from callbackData, such as an index past the line's end,
                        // is swallowed, and the redraw is then skipped.
                        callbackData(index);
                        postInvalidate();
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void callbackData(int index) {
        // The type stays the raw character here, while onDraw parses it to an int.
        char type = sleepLine.toCharArray()[index];
        String realTime = getRealTime(index);
        String regionTime = getRegionTime(index);
        sleepDetail = getSleepTypeString(type) + "\n" + regionTime;
        if (callBack != null) {
            callBack.callBack(sleepLine, index, realTime, type, regionTime);
        }
    }

    String getSleepTypeString(char type) {
        // Characters outside '0' to '4' are labelled "unknow".
        return (type == '0' ? deepTime :
                type == '1' ? lightTime :
                        type == '2' ? eyeMove :
                                type == '3' ? insomnia :
                                        type == '4' ? awakeTime :
                                                "unknow"
        );
    }

    /**
     * 选中位置所在区域的时间段
     *
     * @param index
     * @return
     */
    private String getRegionTime(int index) {
        int regionIndext = getRegionIndext(index);
        // The end time uses the slot just past the region, e.g. slot 3 of "0011122" lies in region
        // 1 and gives times for slots 2 and 5.
        return getRealTime(startIndex[regionIndext]) + "-" + getRealTime(startIndex[regionIndext] + startLength[regionIndext]);
    }

    private int getRegionIndext(int index) {
        int postion = 0;
        // Returns the first region whose end exceeds index. Unused table slots have end 0 and
        // never match, and if nothing matches the result is region 0.
        for (int i = 0; i < startLength.length; i++) {
            int length = startIndex[i] + startLength[i];
            if (index < length) {
                postion = i;
                break;
            }
        }
        return postion;
    }

    public String getRealTime(int index) {
        // Adds the slot index to hmValue as the time offset. is24Model is set to true before
        // TimeBean formats the sum.
        int minuteSum = hmValue + index;
        is24Model = true;
        String name = TimeBean.getSleepLineString(minuteSum, is24Model);
        return name;
    }

    public float getSleepProgress() {
        return mSleepProgress;
    }

    public void setSleepProgress(float sleepProgress) {
        // Redraws right away, so repeated calls with rising values animate the bars in.
        mSleepProgress = sleepProgress;
        invalidate();
    }
}
