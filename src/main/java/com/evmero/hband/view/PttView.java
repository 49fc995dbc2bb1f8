/*
 * Draws a time/value line chart: numeric labels with horizontal grid lines on the left, HH:MM:SS
 * labels along the bottom, and a polyline colored by horizontal bands. setData stores the tick
 * arrays, the sample list and the band colors, computes each axis's min and max, and asks for a
 * redraw. onDraw then runs drawLeftText, drawButtomText, drawCenterPath and drawPopAlert in that
 * order, stopping as soon as a needed input is null or empty. The two view-sized bitmaps made in
 * onMeasure are shared buffers: drawLeftText paints the bands into one, drawCenterPath draws the
 * line into the other, and a DST_IN blend leaves the line in the color of each band it crosses.
 * Text sizes measured in the constructor drive every margin and position.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * @Description:  波形统计
 */
public class PttView extends View {

    private final static String TAG = PttView.class.getSimpleName();

    /**
     * Used when inflating from XML. Field initializers such as leftRect, bottomRect and the
     * margins have already run when initPaint reads them, so paints and label sizes exist before
     * the first measure or draw.
     */
    public PttView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化画笔
        initPaint();
    }


    /**
     * mTextPaint draws axis labels and grid lines, mLinePaint the data line and the blend layer,
     * mPointPaint the popup dot, and mRectInnerPaint the band fills.
     */
    Paint mTextPaint;
    Paint mLinePaint;
    Paint mPointPaint;
    Paint mRectInnerPaint;
    //画圆角矩形
    Paint mRoundRectDataPaint;
    //画点击数据
    Paint mDataTextPaint;
    //画数据线段
    Paint mDataLinePaint;

    /**
     * Builds every paint once; only mRectInnerPaint changes color later, once per band.
     */
    public void initPaint() {
        //1.初始化文本画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        // The 30px size is the basis of all label measurements and of the font metrics used to
        // center popup text.
        mTextPaint.setTextSize(30);
        //测量左侧与底部文字的尺寸
        mTextPaint.getTextBounds("000", 0, 3, leftRect);
        mTextPaint.getTextBounds("00:00:00", 0, 8, bottomRect);
        // Must follow the two getTextBounds calls, because initParam copies those just-measured
        // bounds into the size fields.
        initParam();
        //2.初始化线画笔
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width decides how much band color survives the DST_IN mask in drawCenterPath.
        mLinePaint.setStrokeWidth(5);

        //3.初始化内部矩形画笔
        mRectInnerPaint = new Paint();
        mRectInnerPaint.setAntiAlias(true);
        mRectInnerPaint.setStyle(Paint.Style.FILL);
        // No color here; drawLeftText sets one per band before each fill.
        mRectInnerPaint.setStrokeWidth(1);

        //4点击点事件
        mPointPaint = new Paint();
        mPointPaint.setColor(Color.BLACK);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setStrokeWidth(5);

        //5.数据显示Alert框
        mRoundRectDataPaint = new Paint();
        mRoundRectDataPaint.setColor(Color.parseColor("#929292"));
        mRoundRectDataPaint.setAntiAlias(true);
        mRoundRectDataPaint.setStyle(Paint.Style.FILL);

        //六数据显示的mDataTextPaint
        mDataTextPaint = new Paint();
        mDataTextPaint.setAntiAlias(true);
        mDataTextPaint.setTextAlign(Paint.Align.CENTER);
        mDataTextPaint.setStyle(Paint.Style.FILL);
        mDataTextPaint.setColor(Color.WHITE);
        mDataTextPaint.setTextSize(30);


        //七数据显示的mDataLinePaint
        mDataLinePaint = new Paint();
        mDataLinePaint.setAntiAlias(true);
        mDataLinePaint.setTextAlign(Paint.Align.CENTER);
        mDataLinePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is left at the default hairline for the popup's divider.
        mDataLinePaint.setColor(Color.WHITE);
    }

    /**
     * Set in onMeasure; every layout rectangle in the draw methods is derived from these.
     */
    int width = 0;
    int height = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass replaces both bitmaps, so the buffers always match the view size used
        // in onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = getMeasuredHeight();
        //创建与View大小相同的位图,  Bitmap.Config.ARGB_8888 4字节8位共32位代表一个像素
        lineBitmapSRC = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rectBitmapDST = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * lineBitmapSRC holds the polyline (blend source) and rectBitmapDST the color bands (blend
     * destination); both are erased and redrawn on every onDraw.
     */
    Bitmap lineBitmapSRC;
    Bitmap rectBitmapDST;

    /**
     * leftDataArr and bottomDataArr are the axis ticks, bottom ones in seconds; each dataList map
     * holds "time" and "value"; shadeColors has one color per gap between adjacent left ticks.
     */
    int[] bottomDataArr;
    int[] leftDataArr;
    List<Map<String, Integer>> dataList;
    int[] shadeColors;
    /**
     * @Description:  数据获取。最大最小值
     */
    public void setData(int[] leftDataArr, int[] bottomDataArr, List<Map<String, Integer>> dataList, int[] shadeColors) {

        // The arrays are kept by reference, so later changes to them appear on the next draw.
        // Samples outside a tick range are clamped to that range's edge by the position helpers.
        // postInvalidate lets this run off the UI thread.
        Logger.t(TAG).i("setData");
        this.bottomDataArr = bottomDataArr;
        this.leftDataArr = leftDataArr;
        this.dataList = dataList;
        this.shadeColors = shadeColors;
        //设置最大值，最小值
        bottomMax = getMax(bottomDataArr);
        bottomMin = getMin(bottomDataArr);
        leftMax = getMax(leftDataArr);
        leftMin = getMin(leftDataArr);
        //重新获取数据为了清除弹框
        rawX = -1;
        postInvalidate();
    }

    Rect leftRect = new Rect();
    Rect bottomRect = new Rect();

    /**
     * @Description:  显示
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each step needs the one before it: the bands must exist in rectBitmapDST before
        // drawCenterPath blends the line over them.
        super.onDraw(canvas);
        Logger.t(TAG).i("onDraw");
        //1.画左侧数据值和分割线
        if (leftDataArr == null || leftDataArr.length <= 0) {
            return;
        }
        //填充色初始化
        if (shadeColors == null || shadeColors.length < leftDataArr.length - 1) {
            // Falls back to black for every band: 5 left ticks give 4 bands. A supplied array that
            // is too short is replaced entirely, not padded.
            shadeColors = new int[leftDataArr.length - 1];
            for (int i = 0; i < shadeColors.length; i++) {
                shadeColors[i] = Color.BLACK;
            }
        }
        drawLeftText(canvas, leftDataArr);
        //2.画下面的数据值
        if (bottomDataArr == null || bottomDataArr.length <= 0) {
            return;
        }
        drawButtomText(canvas, bottomDataArr);

        //3.画中心的折线
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // Must precede drawPopAlert, which indexes dataPointArr and dataList in parallel after
        // this rebuilds dataPointArr.
        drawCenterPath(canvas, dataList);
        //4.画提示
        drawPopAlert(canvas, rawX, dataPointArr);

        canvas.save();
    }

    //左侧文字与绘图区之间的间距
    int maginLine = 5;
    /**
     * bottomMax 坐标轴的最大值和最小值
     * bottomMin
     * leftMax
     * leftMin
     */
    int bottomMax = 0;
    int bottomMin = 0;
    int leftMax = 0;
    int leftMin = 0;
    //上下左右边距
    int magin = 10;

    /**
     * Pixel sizes of "00:00:00" (bottom) and "000" (left) in mTextPaint, filled by initParam; they
     * set label columns, plot margins and popup box size.
     */
    int bottomTextHeight;
    int bottomTextWidth = 0;
    int leftTextWidth;
    int leftTextHeight = 0;

    private void initParam() {
        //初始化文字尺寸参数
        bottomTextHeight = bottomRect.height();
        bottomTextWidth = bottomRect.width();
        leftTextWidth = leftRect.width();
        leftTextHeight = leftRect.height();

    }

    /**
     * @param canvas
     * @param bottomDataArr
     * @Description:  绘制底部文字
     */
    private void drawButtomText(Canvas canvas, int[] bottomDataArr) {
        // The strip starts right of the left label column and both gaps, ends magin from the right
        // edge, and is one time-label high; baselines sit on its bottom.
        RectF rectF = new RectF(leftTextWidth + magin + maginLine, height - bottomTextHeight - magin, width - magin, height - magin);
        // Counts how many whole time labels fit side by side: a 900px strip and 120px labels give
        // 7. With more ticks than that, only the first, middle and last are labelled.
        int maxCount = (int) rectF.width() / bottomTextWidth;
        if (bottomDataArr.length > maxCount) {
            for (int i = 0; i < bottomDataArr.length; i++) {
                // 1.3在底部画出数据(只画第一个、中间和最后一个)
                if (i == 0 || i == bottomDataArr.length - 1 || i == bottomDataArr.length / 2) {
                    int data = bottomDataArr[i];
                    if (i == bottomDataArr.length / 2) {
                        // The middle label shows the range midpoint rather than the middle tick:
                        // min 0 and max 7200 give 3600, "01:00:00".
                        data = (bottomMax + bottomMin) / 2;
                    }
                    canvas.drawText(getBottomTimeStr(data), getBottomTextXPosition(data, bottomMax, bottomMin, rectF), rectF.bottom, mTextPaint);
                }
            }
        } else {
            for (int i = 0; i < bottomDataArr.length; i++) {
                canvas.drawText(getBottomTimeStr(bottomDataArr[i]), getBottomTextXPosition(bottomDataArr[i], bottomMax, bottomMin, rectF), rectF.bottom, mTextPaint);
            }
        }
    }

    /**
     * @param canvas
     * @param leftArr
     * @Description:  绘制左侧文字、分割线和填充色块
     */
    private void drawLeftText(Canvas canvas, int[] leftArr) {
        // Grid y of every tick, later used as band edges; the crowded branch fills it for all
        // ticks even though only three lines are drawn.
        float[] heightY = new float[leftArr.length];
        //1.1.获取左侧RectF
        RectF rectF = new RectF(magin, magin, magin + leftTextWidth, height - leftTextHeight - magin);
        // Number of "000" labels that fit stacked in the column; more ticks than this switches to
        // labelling only first, middle and last.
        int maxCount = (int) rectF.height() / leftTextHeight;
        int startX = leftTextWidth + magin + maginLine;
        // Right-end x of every grid line, magin from the view's right edge.
        int startY = width - magin;
        if (leftArr.length > maxCount) {
            for (int i = 0; i < leftArr.length; i++) {
                heightY[i] = getLeftTextYPosition(leftArr[i], leftMax, leftMin, rectF) - leftTextHeight / 2;
                // 1.3在左侧画出数据(只画第一个、中间和最后一个)
                if (i == 0 || i == leftArr.length - 1 || i == leftArr.length / 2) {

                    int data = leftArr[i];
                    if (i == leftArr.length / 2) {
                        data = (leftMax + leftMin) / 2;
                    }

                    float YPosition = getLeftTextYPosition(data, leftMax, leftMin, rectF);
                    canvas.drawText(getFormatStr(data), rectF.left, YPosition, mTextPaint);
                    // Half a text height above the baseline puts the line level with the label's
                    // middle.
                    float y = YPosition - leftTextHeight / 2;
                    canvas.drawLine(startX, y, startY, y, mTextPaint);
                }
            }
        } else {
            for (int i = 0; i < leftArr.length; i++) {
                float YPosition = getLeftTextYPosition(leftArr[i], leftMax, leftMin, rectF);
                canvas.drawText(getFormatStr(leftArr[i]), rectF.left, YPosition, mTextPaint);
                //绘制分割线线
                float y = YPosition - leftTextHeight / 2;
                heightY[i] = y;
                canvas.drawLine(startX, y, startY, y, mTextPaint);
            }
        }
        if (shadeColors == null) {
            return;
        }
        //2.绘制内部
        Rect rectShade = new Rect(leftTextWidth + magin + maginLine, leftTextHeight / 2 + magin,
                width - magin, height - leftTextHeight - magin - leftTextHeight / 2);
        //在Bitmap的画布上绘制各分段的填充色块
        Canvas canvas2 = new Canvas(rectBitmapDST);
        // The bitmap is reused across draws, so the previous frame's bands are cleared first.
        rectBitmapDST.eraseColor(Color.TRANSPARENT);
        // Band i spans grid lines i and i+1 and uses shadeColors[i], which onDraw guarantees
        // exists. Drawn into the bitmap, not the view, so it shows only through the line mask.
        for (int i = 0; i < heightY.length - 1; i++) {
            RectF rect = new RectF(rectShade.left, heightY[i], rectShade.right, heightY[i + 1]);
            mRectInnerPaint.setColor(shadeColors[i]);
            canvas2.drawRect(rect, mRectInnerPaint);
        }
    }


    /**
     * Screen position of each dataList sample at the same index; rebuilt on every drawCenterPath.
     */
    PointF[] dataPointArr;

    private void drawCenterPath(Canvas canvas, List<Map<String, Integer>> originList) {
        //1.1.获取中心点坐标和获取中心坐标数组
        RectF rectF = new RectF(magin + leftTextWidth + maginLine, magin, width - magin, height - leftTextHeight - magin);

        int length = originList.size();
        dataPointArr = new PointF[length];
        for (int i = 0; i < dataPointArr.length; i++) {
            Map<String, Integer> map = originList.get(i);
            // Each map must hold both keys; a missing one unboxes null and throws
            // NullPointerException.
            int time = map.get("time");
            int value = map.get("value");
            PointF pointF = new PointF();
            // Uses the full plot width, unlike labels that leave room for their text, so a time
            // equal to bottomMax lands on the right edge.
            pointF.x = getDataXPosition(time, bottomMax, bottomMin, rectF);
            // Same half-height shift as the grid lines, so a value equal to a tick lies on that
            // tick's line.
            pointF.y = getLeftTextYPosition(value, leftMax, leftMin, rectF) - leftTextHeight / 2;
            dataPointArr[i] = pointF;
        }
        //1.2各个数据点绘制成折线，画在单独的Bitmap上
        Canvas c_data = new Canvas(lineBitmapSRC);
        lineBitmapSRC.eraseColor(Color.TRANSPARENT);
        // Joins samples in list order; one sample draws nothing.
        for (int i = 0; i < dataPointArr.length - 1; i++) {
            c_data.drawLine(dataPointArr[i].x, dataPointArr[i].y, dataPointArr[i + 1].x, dataPointArr[i + 1].y, mLinePaint);
        }
        //2.确定两个图片的混合关系
        //2.1 构建一个新的图层，两个Bitmap都绘制在这个新图层的范围内
        int saveLayer = canvas.saveLayer(0, 0, width, height, mLinePaint, Canvas.ALL_SAVE_FLAG);
        //2.2 绘制目标图(填充色块)
        canvas.drawBitmap(rectBitmapDST, 0, 0, mLinePaint);
        //2.3 设置混合模式为DST_IN
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // DST_IN keeps band pixels only where the line bitmap is opaque, so the line takes its
        // band's color and the rest of the bands disappear.
        mLinePaint.setXfermode(porterDuffXfermode);
        //2.4 绘制源图(折线)
        canvas.drawBitmap(lineBitmapSRC, 0, 0, mLinePaint);
        //2.5 完成混合后清除Xfermode
        mLinePaint.setXfermode(null);
        //2.6 恢复画布图层
        canvas.restoreToCount(saveLayer);
    }


    // 点击事件的X坐标
    float rawX = -1;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Software rendering makes the view's canvas handle the layer and blend in drawCenterPath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    //消费所有触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch event without reading it, so parents do not get the gesture.
        return true;
    }

    /**
     * 8.画提示框
     *
     * @param canvas
     * @param rawX
     * @param dataPointArr
     */
    private void drawPopAlert(Canvas canvas, float rawX, PointF[] dataPointArr) {
        if (rawX == -1) {
            return;
        }
        //1.1 获取已经画好线的Rect
        RectF rectDataF = new RectF(leftTextWidth + magin + maginLine, leftTextHeight / 2 + magin,
                width - magin, height - leftTextHeight - magin - leftTextHeight / 2);
        // Clamping to the plot area makes x values in the margins pick the first or last point.
        if (rawX < rectDataF.left) {
            rawX = rectDataF.left;
        }
        if (rawX > rectDataF.right) {
            rawX = rectDataF.right;
        }
        //2.获取选中点的坐标
        int pointIndex = getPointIndex(rawX, dataPointArr);
        // Reads the field drawCenterPath just refilled; the same index selects the sample from
        // dataList below.
        PointF pointF = this.dataPointArr[pointIndex];
        canvas.drawCircle(pointF.x, pointF.y, 6, mPointPaint);
        //3.画矩形
        RectF rectF = getAlertRectF(pointF, rectDataF);
        canvas.drawRoundRect(rectF, 10, 10, mRoundRectDataPaint);
        //4.画线
        canvas.drawLine(rectF.left, rectF.centerY(), rectF.right, rectF.centerY(), mDataLinePaint);
        //5 画数据
        Map<String, Integer> map = dataList.get(pointIndex);
        int time = map.get("time");
        int value = map.get("value");
        // 获取画笔的一些属性
        /**
         * top ascent baseline descent,bottom单位都是相对于y轴
         * baseline:线
         * bottom:底部线。下面一些
         * descent:底部的距离
         * ascend,top是负数，代表高于线头的高度，descent，bottom是正数，代表低于线头的高度
         * top,bottom决定了字体的整体高度
         * ascend,descend,baseline与文字无关，只与字体有关。
         * 决定了每行文字间的间隔
         * leading就是每行文字间需要的额外间距，默认为0
         */
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // 画数字
        RectF rectFTop = new RectF(
                rectF.left,
                rectF.top,
                rectF.right,
                rectF.top + rectF.height() / 2);
        // top is negative and bottom positive, so subtracting their mean centers the text: with
        // top -32 and bottom 8 the baseline sits 12px below the half's center. mTextPaint has the
        // same 30px size as mDataTextPaint.
        float baseLineY = rectFTop.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2;
        canvas.drawText(getFormatStr(value), rectFTop.centerX(), baseLineY, mDataTextPaint);

        // 画时间
        RectF rectFbottom = new RectF(
                rectF.left,
                rectF.top + rectF.height() / 2,
                rectF.right,
                rectF.bottom);
        float baseLineY2 = rectFbottom.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2;
        canvas.drawText(getBottomTimeStr(time), rectFbottom.centerX(), baseLineY2, mDataTextPaint);
    }

    //2.1 画提示框-获取Rect
    private RectF getAlertRectF(PointF pointF, RectF rectDataF) {
        // Box is 1.5 time-labels wide, three left-label heights tall, and sits half a label height
        // (integer division) away from the point.
        float rectWidth = bottomTextWidth * 1.5F;
        float rectHeight = leftTextHeight * 3.0F;
        float textRectPandding = leftTextHeight / 2;
        float rectLeft = pointF.x - rectWidth / 2;
        float rectRight = pointF.x + rectWidth / 2;
        // Keeps the box inside the plot area: left edge 100, width 180, point x 130 gives 40,
        // moved to span 100..280.
        if (rectLeft < rectDataF.left) {
            rectLeft = rectDataF.left;
            rectRight = rectLeft + rectWidth;
        }
        // Checked after the left shift, so a box wider than the plot area ends right-aligned.
        if (rectRight > rectDataF.right) {
            rectRight = rectDataF.right;
            rectLeft = rectRight - rectWidth;
        }
        RectF rectF;
        //折线如果在中线之上，矩形在下面，否则在上面
        if (rectDataF.centerY() >= pointF.y) {
            rectF = new RectF(rectLeft, pointF.y + textRectPandding, rectRight, pointF.y + textRectPandding + rectHeight);
        } else {
            rectF = new RectF(rectLeft, pointF.y - rectHeight - textRectPandding, rectRight, pointF.y - textRectPandding);
        }
        return rectF;
    }

    /**
     * 点击的某个X坐标所在的点
     *
     * @param x
     * @param pointFs
     * @return
     */
    private int getPointIndex(float x, PointF[] pointFs) {
        // Expects x coordinates ascending, i.e. dataList sorted by time. Returning here means the
        // loop never matches at i = 0, so pointFs[i - 1] is valid.
        if (x <= pointFs[0].x) {
            return 0;
        }
        PointF pointF = null;
        int index = 0;
        for (int i = 0; i < pointFs.length; i++) {
            if (x <= pointFs[i].x) {
                // Picks the nearer neighbor: points at 100, 200, 300 and x 260 give midpoint 250,
                // so index 2; x exactly 250 gives index 1.
                if (x > (pointFs[i].x + pointFs[i - 1].x) / 2) {
                    pointF = pointFs[i];
                    index = i;
                } else {
                    pointF = pointFs[i - 1];
                    index = i - 1;
                }
                break;
            }
        }
        // No point at or right of x, so x lies past the last point.
        if (pointF == null) {
            return pointFs.length - 1;
        }
        return index;
    }

    private int getMax(int[] Arr) {
        // Null or empty yields 0, so a missing axis gives a 0..0 range.
        if (Arr == null || Arr.length == 0) {
            return 0;
        }
        int temp = Arr[0];
        for (int i = 0; i < Arr.length; i++) {
            if (Arr[i] > temp) {
                temp = Arr[i];
            }
        }
        return temp;
    }

    private int getMin(int[] Arr) {
        if (Arr == null || Arr.length == 0) {
            return 0;
        }
        int temp = Arr[0];
        for (int i = 0; i < Arr.length; i++) {
            //当temp比arr[i]大的时候，temp总是最小值
            if (temp > Arr[i]) {
                temp = Arr[i];
            }
        }
        return temp;
    }

    /**
     * Pads 0..99 with leading spaces to three characters, the count measured from "000"; 5 becomes
     * "  5".
     */
    private String getFormatStr(int value) {
        if (value >= 100) {
            return String.valueOf(value);
        }
        if (value >= 10) {
            return " " + value;
        }

        return "  " + value;
    }

    private float getLeftTextYPosition(int y, int leftMax, int leftMin, RectF rectF) {
        // Clamped ratio from the top: max 100, min 0, value 25 gives 0.75; with top 10, height 500
        // and text height 20 the baseline is 10 + 20 + 480 * 0.75 = 390. Equal min and max divide
        // by zero.
        float value = (leftMax * 1F - (y > leftMax ? leftMax : (y < leftMin ? leftMin : y))) / (leftMax - leftMin);
        float position = rectF.top + leftTextHeight + (rectF.height() - leftTextHeight) * value;
        return position;
    }

    private float getBottomTextXPosition(int y, int max, int min, RectF rectF) {
        float value = (1F * (y > max ? max : (y < min ? min : y)) - min) / (max - min);
        // Subtracting the label width keeps the bottomMax label inside: min 0, max 3600, value
        // 1800, left 100, width 900, label 120 gives 100 + 780 * 0.5 = 490.
        float position = rectF.left + (rectF.width() - bottomTextWidth) * value;
        return position;
    }


    private float getDataXPosition(int y, int max, int min, RectF rectF) {
        float value = (1F * (y > max ? max : (y < min ? min : y)) - min) / (max - min);
        float position = rectF.left + rectF.width() * value;
        return position;
    }

    /**
     * @param second
     * @return
     * @Description:  得到底部时间
     */
    private String getBottomTimeStr(int second) {
        // Splits seconds into zero-padded hours, minutes and seconds: 3725 gives "01:02:05"; hours
        // above 99 get more digits.
        StringBuffer stringBuffer = new StringBuffer();
        int hourNum = second / 3600;
        if (hourNum < 10) {
            stringBuffer.append("0" + hourNum);
        } else {
            stringBuffer.append(hourNum);
        }
        stringBuffer.append(":");
        int remainTime = second - 3600 * hourNum;
        int minuteNum = remainTime / 60;
        if (minuteNum < 10) {
            stringBuffer.append("0" + minuteNum);
        } else {
            stringBuffer.append(minuteNum);
        }
        stringBuffer.append(":");
        int secondNum = remainTime - 60 * minuteNum;
        if (secondNum < 10) {
            stringBuffer.append("0" + secondNum);
        } else {
            stringBuffer.append(secondNum);
        }
        return stringBuffer.toString();
    }

    /**
     * Joins points with cubic curves whose controls sit at the horizontal midpoint, at the current
     * and next y, giving flat tangents at each point: (0,10) to (100,50) uses controls (50,10) and
     * (50,50). One point yields an empty path.
     */
    private Path getCubicLinePath(PointF[] pointFs) {
        Path path = new Path();
        for (int i = 0; i < pointFs.length; i++) {
            PointF center = pointFs[i];
            if (i != pointFs.length - 1) {
                PointF next = pointFs[i + 1];
                if (next != null) {
                    float mx = (center.x + next.x) / 2;
                    PointF manchorPoint1 = new PointF();
                    PointF manchorPoint2 = new PointF();
                    manchorPoint1.x = mx;
                    manchorPoint1.y = center.y;
                    manchorPoint2.x = mx;
                    manchorPoint2.y = next.y;
                    if (i == 0) {
                        path.moveTo(center.x, center.y);
                    }
                    path.cubicTo(manchorPoint1.x, manchorPoint1.y, manchorPoint2.x, manchorPoint2.y, next.x, next.y);
                }
            }
        }
        return path;
    }

}
