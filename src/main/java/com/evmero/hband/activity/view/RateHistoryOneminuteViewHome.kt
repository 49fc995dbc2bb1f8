/*
 * Draws one day of heart-rate history as a chart: per-minute rates become a line whose pixels take
 * the color of the rate band they pass through, and one activity value per record becomes a filled
 * area behind it. onMeasure stores the view size, and initSpec turns it into the layout rectangles
 * that every drawing helper reads, so nothing is drawn until the view has a nonzero size. onDraw
 * paints the colored bands into one offscreen bitmap and the rate line into another, merges them
 * on a layer with DST_IN, then adds the hour labels. Callers feed data through setExeclProperty,
 * setDataColor and setExeclData, and each of these only invalidates.
 */
package com.evmero.hband.activity.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.evmero.hband.R
import com.evmero.hband.modle.RateHistoryData
import com.evmero.hband.util.DpUtil

class RateHistoryOneminuteViewHome @JvmOverloads constructor(var mContext: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(mContext, attributeSet, defStyleAttr) {

    var TAG: String = "RateHistoryMainView"
    /**
     * Rates are clamped to 30..220 on the y axis: values above 220 map to the chart top, and
     * values below 30 map to the bottom.
     */
    val MIN_VALUE_RATE = 30.0f//心率最小值
    val MAX_VALUE_RATE = 220.0f//心率最大值
    /**
     * Step between y labels. In layout it only sets the slot height, so a new value takes effect
     * at the next measure pass, not at the invalidate in setExeclProperty.
     */
    var UNIT_VALUE_RATE = 20.0f//y轴心率单位
    /**
     * Activity values scale linearly from MIN_VALUE_SPORT at the chart bottom to 600 at the top,
     * and larger values stick to the top.
     */
    val MAX_VALUE_SPORT = 600.0f//运动量最大值
    var MIN_VALUE_SPORT = 0.0f//运动量最小值
        private set

    var mPaddingLeft: Float = 0.toFloat()
    var mPaddingRight: Float = 0.toFloat()
    var mPaddingTop: Float = 0.toFloat()
    var mPaddingButtom: Float = 0.toFloat()
    var mPadding: Float = 0.toFloat()
    var mLeftExeclTvWidth: Float = 0.toFloat()//左边y轴文字宽度
    var mLeftExeclTvHeight: Float = 0.toFloat()//左边y轴文字高度
    var mExeclTvPaddingHeight: Float = 0.toFloat()
    var mSportTvHeight: Float = 0.toFloat()//底部运动量文字高度
    var mTimeTvHeight: Float = 0.toFloat()//底部时间文字高度
    var mTimePaddingLeft: Float = 0.toFloat()//底部时间文字view偏移量
    var mPaintBottomSportTvSize: Float = 0.toFloat()
    var mPaintBottomTimeTextSize: Float = 0.toFloat()
    var mPaintLeftTextSize: Float = 0.toFloat()
    /**
     * Hold the measured pixel width and height taken from MeasureSpec.getSize; while either is
     * zero, onDraw draws nothing.
     */
    var mWidthMeasureSpec: Float = 0.toFloat()
    var mHeightMeasureSpec: Float = 0.toFloat()

    var mTextColor: Int = 0//view中的Text的颜色
    var mBaseLineColor: Int = 0//基准线的颜色
    var mLineRateColor: Int = 0//心率曲线的颜色
    var mLineSportColor: Int = 0//动量曲线的颜色
    var mBgColor: Int = 0//背景颜色
    var mBlackColor: Int = 0
    var mPaintShowRectColor: Int = 0
    var mPaintShowRect: Paint = Paint()
    var mPaintLeftExeclText: Paint = Paint()
    var mPaintBottomTimeText: Paint = Paint()
    var mPaintBottomSportTv: Paint = Paint()
    var mPaintBg: Paint? = null
    var mPaintCenterBaseLine: Paint = Paint()//基准线
    var mPaintCenterRateLine: Paint = Paint()//心率曲线
    var mPaintCenterSportLine: Paint = Paint()//运动线
    var mPaintCenterColorRect: Paint = Paint()//带颜色的矩形

    var defaultTimeRect = Rect()//时间文字
    var defaultExeclTvRect = Rect()//Y轴文字

    /**
     * Built in initSpec during onMeasure. The zero-size check in onDraw keeps them from being read
     * before the first measure.
     */
    lateinit var rectFContent: RectF//整个内容区域
    lateinit var rectFSport: RectF//下方运动量
    lateinit var rectFLeftText: RectF//左边y轴文字view
    lateinit var rectFExecl: RectF//一天的心率变化区域view
    lateinit var rectFTime: RectF//底部文字的时间view

    /**
     * Height of one y-label slot, recomputed in initSpec; the chart is also inset by half a slot
     * at its top and bottom.
     */
    var oneRateRectHeight: Float = 10f

    /**
     * Thresholds in bpm between color bands, set by setExeclProperty. When empty, no bands or y
     * labels are drawn.
     */
    var mYValueArr: FloatArray = FloatArray(0)
    /**
     * setExeclData stores the caller's list itself, so later edits to that list appear on the next
     * draw.
     */
    var mExeclData: ArrayList<RateHistoryData> = ArrayList()

    /**
     * When true, onDraw outlines the computed layout rectangles.
     */
    var debug = false

    /**
     * Colors are loaded before the paints are built, because initPaint copies them into the Paint
     * objects.
     */
    init {
        initColor()
        initPaintSize()
        initPaint()
    }

    private fun initPaintSize() {
        mPaintBottomSportTvSize = DpUtil.getSpVlaue(mContext, 0f)
        mPaintBottomTimeTextSize = DpUtil.getSpVlaue(mContext, 8f)
        mPaintLeftTextSize = DpUtil.getSpVlaue(mContext, 0f)
    }

    /**
     * mBgColor feeds the time-label, base-line and rate-line paints, so the paints are rebuilt to
     * carry the new color into the redraw.
     */
    fun setBgColor(heartBackColor: Int) {
        mBgColor = heartBackColor
        initPaintSize()
        initPaint()
        invalidate()
    }


    private fun initColor() {
        mBgColor = mContext.resources.getColor(R.color.white)
        mTextColor = mContext.resources.getColor(R.color.white)
        mBaseLineColor = mContext.resources.getColor(R.color.white)
        mLineRateColor = mContext.resources.getColor(R.color.white)
        mLineSportColor = mContext.resources.getColor(R.color.white_80)
        mBlackColor = mContext.resources.getColor(R.color.text_five)

        mPaintShowRectColor = mContext.resources.getColor(R.color.white)
        mPaintShowRectColor = mContext.resources.getColor(R.color.white_0)
    }


    /**
     * Builds every paint from the current color and size fields, so it must run after initColor
     * and initPaintSize. mPaintBg and mPaintCenterColorRect are replaced with new objects, which
     * also resets any band color that drawLeftTv left on the latter; the other paints are updated
     * in place.
     */
    private fun initPaint() {

        mPaintBg = Paint()
        mPaintBg?.setStrokeCap(Paint.Cap.BUTT)
        mPaintBg?.setStrokeWidth(2f)
        mPaintBg?.setAntiAlias(true)

        mPaintCenterColorRect = Paint()
        mPaintCenterColorRect.color = mPaintShowRectColor
        mPaintCenterColorRect.strokeCap = Paint.Cap.BUTT
        mPaintCenterColorRect.strokeWidth = 2f
        mPaintCenterColorRect.isAntiAlias = true

        mPaintShowRect.color = mPaintShowRectColor
        mPaintShowRect.strokeCap = Paint.Cap.BUTT
        mPaintShowRect.strokeWidth = 1f
        mPaintShowRect.isAntiAlias = true
        mPaintShowRect.style = Paint.Style.STROKE

        mPaintBottomSportTv.color = mTextColor
        mPaintBottomSportTv.strokeCap = Paint.Cap.BUTT
        mPaintBottomSportTv.strokeWidth = 2f
        mPaintBottomSportTv.isAntiAlias = true
        mPaintBottomSportTv.textAlign = Paint.Align.LEFT
        mPaintBottomSportTv.textSize = mPaintBottomSportTvSize


        resources.getColor(R.color.app_color_helper_three)

        mPaintBottomTimeText.color = mBgColor
        mPaintBottomTimeText.strokeCap = Paint.Cap.BUTT
        mPaintBottomTimeText.strokeWidth = 2f
        mPaintBottomTimeText.isAntiAlias = true
        mPaintBottomTimeText.textAlign = Paint.Align.LEFT
        mPaintBottomTimeText.textSize = mPaintBottomTimeTextSize

        mPaintLeftExeclText.color = mTextColor
        mPaintLeftExeclText.strokeCap = Paint.Cap.BUTT
        mPaintLeftExeclText.strokeWidth = 2f
        mPaintLeftExeclText.isAntiAlias = true
        mPaintLeftExeclText.textAlign = Paint.Align.LEFT
        mPaintLeftExeclText.textSize = mPaintLeftTextSize

        mPaintCenterBaseLine.color = mBgColor
        mPaintCenterBaseLine.strokeCap = Paint.Cap.BUTT
        mPaintCenterBaseLine.strokeWidth = 2f
        mPaintCenterBaseLine.isAntiAlias = true
        mPaintCenterBaseLine.textAlign = Paint.Align.LEFT

        mPaintCenterRateLine.color = mBgColor
        mPaintCenterRateLine.strokeCap = Paint.Cap.ROUND
        mPaintCenterRateLine.strokeWidth = 4f
        mPaintCenterRateLine.isAntiAlias = true

        mPaintCenterSportLine.color = mLineSportColor
        mPaintCenterSportLine.strokeCap = Paint.Cap.ROUND
        mPaintCenterSportLine.strokeWidth = 4f
        mPaintCenterSportLine.isAntiAlias = true
        mPaintCenterSportLine.style = Paint.Style.FILL

    }


    /**
     * Only the sizes are read from the specs; the measured dimensions stay as super.onMeasure set
     * them, and the layout is recomputed on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        initSpec()
    }


    /**
     * Layout from top to bottom is: top padding, the chart with its y labels on the left, a row of
     * hour labels, then the activity caption row at the bottom edge. Sample strings are measured
     * first because label centering later uses their bounds.
     */
    private fun initSpec() {
        mPaintBottomTimeText.getTextBounds("00:00", 0, 5, defaultTimeRect)
        mPaintLeftExeclText.getTextBounds("000", 0, 3, defaultExeclTvRect)

        mPadding = DpUtil.getDpVlaue(mContext, 5f)
        mPaddingLeft = DpUtil.getDpVlaue(mContext, 2f)
        mPaddingTop = mPadding
        mPaddingButtom = 0f
        mPaddingRight = DpUtil.getDpVlaue(mContext, 15f)
        mSportTvHeight = mPaintBottomSportTvSize + DpUtil.getDpVlaue(mContext, 0f)
        mTimeTvHeight = mPaintBottomTimeTextSize + DpUtil.getDpVlaue(mContext, 6f)
        mLeftExeclTvWidth = defaultExeclTvRect.width() * 1.0f + DpUtil.getDpVlaue(mContext, 10f)

        mExeclTvPaddingHeight = 0f
        // Height left for the y-label column after the time row, the caption row and two paddings
        // are taken from the view height.
        mLeftExeclTvHeight = mHeightMeasureSpec - (mTimeTvHeight + mPadding + mSportTvHeight + mPadding)

        rectFContent = RectF(mPaddingLeft, mPaddingTop,
                mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom)
        rectFSport = RectF(mPaddingLeft, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight,
                mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom)
        rectFLeftText = RectF(mPaddingLeft, mPaddingTop,
                mLeftExeclTvWidth + mPaddingLeft,
                mLeftExeclTvHeight + mPaddingTop)

        // There is one slot per y label. With the defaults, (220 - 30) / 20 = 9.5 truncates to 9,
        // plus 1 gives 10 slots, so a 200 px column yields 20 px per slot.
        oneRateRectHeight = rectFLeftText.height() / ((((MAX_VALUE_RATE - MIN_VALUE_RATE) / UNIT_VALUE_RATE)).toInt()+1)
        // The chart starts right of the label column and is inset half a slot at top and bottom,
        // so labels centred on the 220 and 30 lines still fit inside the column.
        rectFExecl = RectF(mPaddingLeft + mLeftExeclTvWidth, mPaddingTop + oneRateRectHeight/2,
                mWidthMeasureSpec - mPaddingRight,
                mHeightMeasureSpec - mPaddingButtom - mSportTvHeight - mTimeTvHeight-oneRateRectHeight/2)
        rectFTime = RectF(mPaddingLeft + mTimePaddingLeft, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight - mTimeTvHeight,
                mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight)

    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Before the first measure the layout rectangles do not exist yet, so drawing stops here.
        if (mWidthMeasureSpec.toInt() == 0 || mHeightMeasureSpec.toInt() == 0) {
            return
        }

        if (debug) {
            //绘制范围
            canvas?.drawRect(rectFContent, mPaintShowRect)
            //绘制运动量
            canvas?.drawRect(rectFSport, mPaintShowRect)
            //绘制左侧YTextView的
            canvas?.drawRect(rectFLeftText, mPaintShowRect)
            //绘制数据
            canvas?.drawRect(rectFExecl, mPaintShowRect)
        }

        //绘制底部单位
        drawSportDes(canvas, rectFSport)

        //绘制数据+++++++++++++++++++++++++++
        mRectBitmapDST = Bitmap.createBitmap(mWidthMeasureSpec.toInt(), mHeightMeasureSpec.toInt(), Bitmap.Config.ARGB_4444)
        // Both offscreen bitmaps cover the whole view and are allocated anew on each draw. Band
        // rectangles go into the DST bitmap and the rate line into the SRC bitmap, so the two can
        // be merged later.
        mLineBitmapSRC = Bitmap.createBitmap(mWidthMeasureSpec.toInt(), mHeightMeasureSpec.toInt(), Bitmap.Config.ARGB_4444)

        // drawLeftTv draws labels on the view canvas and band rectangles on this bitmap canvas.
        val rectBitmapCanvas = Canvas(mRectBitmapDST)
        //绘制背景的带颜色的矩形区域
        drawLeftTv(canvas, rectBitmapCanvas, rectFExecl, oneRateRectHeight)

        //绘制点线
        val lineBitmapCanvas = Canvas(mLineBitmapSRC)
        // The rate line goes to the SRC bitmap, while the activity area is painted straight onto
        // the view canvas, so it sits beneath the merged layer.
        drawExeclData(canvas, lineBitmapCanvas, rectFExecl)

        //叠加两个bitmap
        drawDuffXferView(canvas)

        canvas?.drawRect(rectFTime, mPaintShowRect)
        drawTimeDes(canvas, rectFExecl, rectFTime)

    }

    /**
     * These are overwritten on each onDraw, and drawDuffXferView reads them, so it must run after
     * both are filled.
     */
    lateinit var mRectBitmapDST: Bitmap
    lateinit var mLineBitmapSRC: Bitmap
    /**
     * Merges the two bitmaps on an offscreen layer. The bands are drawn first as the destination;
     * the line is then drawn with DST_IN, which keeps band pixels only where the line is opaque.
     * Each part of the line therefore shows the color of the band it crosses, and the layer keeps
     * this blend apart from what is already on the view canvas.
     */
    private fun drawDuffXferView(canvas: Canvas?) {
        val rect = RectF(0f, 0f, mWidthMeasureSpec, mHeightMeasureSpec)
        // The layer paint is applied again when the layer is composited back at restoreToCount.
        val saveCount = canvas!!.saveLayer(rect, mPaintCenterRateLine, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(mRectBitmapDST, 0f, 0f, mPaintCenterRateLine)
        val xFermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mPaintCenterRateLine.xfermode = xFermode
        canvas.drawBitmap(mLineBitmapSRC, 0f, 0f, mPaintCenterRateLine)
        // The transfer mode is cleared before the restore; otherwise the layer itself would be
        // composited onto the view with DST_IN.
        mPaintCenterRateLine.xfermode = null
        canvas.restoreToCount(saveCount)
    }


    /**
     * The thresholds take effect on the redraw, but the new unit only changes the layout at the
     * next measure pass.
     */
    fun setExeclProperty(unitValueRate: Float, yValueArr: FloatArray) {
        UNIT_VALUE_RATE = unitValueRate
        mYValueArr = yValueArr

        invalidate()
    }

    fun setExeclData(execlData: ArrayList<RateHistoryData>) {

        mExeclData = execlData
        invalidate()
    }

    /**
     * Band colors, cycled by band index. This must be set before any draw that has thresholds,
     * because drawLeftTv reads this lateinit field whenever mYValueArr is not empty.
     */
    lateinit var mDataColorArr: IntArray
    fun setDataColor(colorArr: IntArray) {
        mDataColorArr = colorArr
        invalidate()
    }

    //只画曲线
    private fun drawExeclData(canvas: Canvas?, lineBitMapCanvas: Canvas?, rectFExecl: RectF) {

        val sportPonitList = ArrayList<PointF>()
        val ratePonitList = ArrayList<PointF>()

        //分钟数据组装
        for (rateData in mExeclData) {
            // hmValue is used as the minute of day the record starts. The activity point sits at
            // that minute, and each rate entry sits one minute after the previous one.
            val timeStartMinute = rateData.timeBean.hmValue
            val sportHistoryData = getSportPonit(rectFExecl, rateData, timeStartMinute)
            sportPonitList.add(sportHistoryData)

            val rateMinutes5 = rateData.rateArr5
            val n2 = rateMinutes5.size

            // Example: a record starting at 600 with five rates places them at minutes 600 to 604.
            for (i in 0 until n2) {
                val h1 = timeStartMinute + i
                val rate1 = rateMinutes5[i]
                // Zero marks a missing reading and is dropped, so the line joins the readings on
                // either side of the gap, even across records.
                if (rate1 != 0) {
                    val ratePonit = getRatePonit(rectFExecl, h1, rate1)
                    ratePonitList.add(ratePonit)
                }
            }
        }

        drawPointLine(lineBitMapCanvas, ratePonitList, rectFExecl, mPaintCenterRateLine)

        drawPointPath(canvas, sportPonitList, rectFExecl, mPaintCenterSportLine)
    }


    /**
     * Joins consecutive points with straight segments; lists with fewer than two points give an
     * empty range and draw nothing. A segment is left out when either end sits on the chart
     * bottom, where rates below 30 are clamped, so clamped lows do not pull the line down.
     */
    private fun drawPointLine(canvas: Canvas?, pointList: ArrayList<PointF>, rect: RectF, paint: Paint) {
        val lastIndex = pointList.size - 2
        for (i in 0..lastIndex) {
            val a = pointList[i]
            val b = pointList[i + 1]
            if (a.y!=rect.bottom &&  b.y!=rect.bottom){
                canvas?.drawLine(a.x, a.y, b.x, b.y, paint)
            }

        }
    }

    //动量 曲线
    private fun drawCubicPath(canvas: Canvas?, sportDataList: java.util.ArrayList<PointF>, rect: RectF, paint: Paint) {
        // Draws the smoothed outline built by getCubicLinePath; the canvas must not be null here.
        val cubicLinePath = getCubicLinePath(sportDataList, rect)
        canvas!!.drawPath(cubicLinePath, paint)
    }

    /**
     * Each pair of neighbours is joined by a cubic curve whose two control points share the
     * midpoint x, one at the first point's height and one at the next point's height, giving flat
     * tangents at every data point. Example: a at (0,10) and b at (10,20) give controls (5,10) and
     * (5,20).
     */
    private fun getCubicLinePath(mPoints: java.util.ArrayList<PointF>, rect: RectF): Path {
        val path = Path()
        path.reset()
        val n = mPoints.size
        for (i in 0 until n) {
            val a = mPoints[i]
            if (i == mPoints.size - 1) {
                path.lineTo(a.x, rect.bottom)
            } else{
                //创建三次贝塞尔曲线
                //取到下一个点
                val b = mPoints[i + 1];
                if (b != null) {
                    //当前点与下一个点的中点
                    val x = (a.x + b.x) / 2;
                    //当前点的中点
                    val c1 = PointF();
                    //下一个点关于x的中点
                    val c2 = PointF();
                    c1.x = x;
                    c1.y = a.y;
                    c2.x = x;
                    c2.y = b.y;
                    //当前点为起始点，第一个参考点为c1、第二个参考点为c2，终点为下一个点
                    if (i == 0) {
                        path.moveTo(a.x, a.y)
                    }
                    path.cubicTo(c1.x, c1.y, c2.x, c2.y, b.x, b.y);
                }
            }
        }
        // After the path drops to the chart bottom under the last point, close draws a straight
        // line back to the first point.
        path.close()
        return path
    }


    /**
     * Builds a closed area: up from the chart bottom at the first point's x, through every point,
     * down to the bottom at the last point's x, and closed along the bottom. With the fill paint
     * this shades the area under the activity values; an empty list leaves the path empty.
     */
    private fun drawPointPath(canvas: Canvas?, pointList: java.util.ArrayList<PointF>, rect: RectF, paint: Paint) {
        val path = Path()
        val lastIndex = pointList.size - 1
        for (i in 0..lastIndex) {
            val a = pointList[i]
            if (i == 0) {
                path.moveTo(a.x, rect.bottom)
            }
            path.lineTo(a.x, a.y)
            if (i == pointList.size - 1) {
                path.lineTo(a.x, rect.bottom)
            }

        }
        path.close()
        canvas?.drawPath(path, paint)
    }

    /**
     * x comes from the record's start minute and y from its activity value.
     */
    private fun getSportPonit(rectFExecl: RectF, rateBean: RateHistoryData, timeHM: Int): PointF {
        val point = PointF()
        point.x = getExcelX(rectFExecl, timeHM)
        point.y = getExcelSportY(rectFExecl, rateBean.sportValue)

        return point
    }

    private fun getRatePonit(rectFExecl: RectF, timeHM: Int, rateValue: Int): PointF {
        val point = PointF()
        point.x = getExcelX(rectFExecl, timeHM)
        point.y = getExcelRateY(rectFExecl, rateValue)

        return point
    }


    /**
     * Maps minute of day onto the chart width: 720 gives left + 0.5 * width. Nothing clamps the
     * input, so values past 1440 fall beyond the right edge.
     */
    private fun getExcelX(rectFExecl: RectF, timeValue: Int): Float {
        return rectFExecl.left + (timeValue / (24 * 60f)) * rectFExecl.width()
    }

    private fun getExcelRateY(rectFExecl: RectF, rateDataValue: Int): Float {
        val timeRate = rateDataValue.toFloat()
        if (timeRate > MAX_VALUE_RATE) {
            return rectFExecl.top
        }
        if (timeRate < MIN_VALUE_RATE) {
            return rectFExecl.bottom
        }
        // Example: 125 bpm gives (220 - 125) / 190 = 0.5, so the point lies halfway down the
        // chart.
        return rectFExecl.top + ((MAX_VALUE_RATE - timeRate) / (MAX_VALUE_RATE - MIN_VALUE_RATE)) * rectFExecl.height()
    }


    //动量的Y坐标
    private fun getExcelSportY(rectFExecl: RectF, sportDataValue: Int): Float {
        val sportRate = sportDataValue.toFloat()
        if (sportRate > MAX_VALUE_SPORT) {
            return rectFExecl.top
        }
        if (sportRate < MIN_VALUE_SPORT) {
            return rectFExecl.bottom
        }
        // Example: 300 gives (600 - 300) / 600 = 0.5, halfway down. Negative values go to the
        // bottom and values over 600 go to the top.
        return rectFExecl.top + ((MAX_VALUE_SPORT - sportRate) / (MAX_VALUE_SPORT - MIN_VALUE_SPORT)) * rectFExecl.height()
    }


    /**
     * Vertical axis line at the chart's left edge, running from the top padding down to half a
     * slot above the bottom of the label column.
     */
    private fun drawXY(canvas: Canvas?, rectFLeftText: RectF,oneRateRectHeight:Float) {
        canvas?.drawLine(mPaddingLeft + mLeftExeclTvWidth, mPaddingTop,
                mPaddingLeft + mLeftExeclTvWidth,
                rectFLeftText.height() + mPaddingTop-oneRateRectHeight/2, mPaintCenterBaseLine)
    }

    /**
     * Builds the list 30, thresholds, 220; draws a label and marker for each value on the view
     * canvas; and fills the strip between each pair of neighbours on the band bitmap. Example:
     * thresholds 100 and 140 give bands 30-100, 100-140 and 140-220, colored with entries 0, 1 and
     * 2 modulo the color count.
     */
    private fun drawLeftTv(canvas: Canvas?, bitMapCanvas: Canvas?, rectFExecl: RectF, oneRateRectHeight: Float) {
        if (mYValueArr.size == 0) {
            return
        }

        val yValueArr = ArrayList<Float>(mYValueArr.size + 2)
        val pointYArr = ArrayList<PointF>(mYValueArr.size + 2)

        //添加最低心率
        yValueArr.add(MIN_VALUE_RATE)
        for (i in mYValueArr) {
            yValueArr.add(i)
        }
        //添加最高心率
        yValueArr.add(MAX_VALUE_RATE)

        for (i in yValueArr) {
            val pointInExecl = getPointInExecl(rectFExecl, i)
            pointYArr.add(pointInExecl)
            drawYTextAndLine(canvas, i, rectFExecl, pointInExecl, oneRateRectHeight)
        }

        for (i in 0..pointYArr.size - 2) {
            val rectF = RectF(pointYArr[i].x, pointYArr[i].y, rectFExecl.right, pointYArr[i + 1].y)
            // With an empty color array, the band keeps whatever color the paint already has.
            if (mDataColorArr.isNotEmpty()) {
                mPaintCenterColorRect.color = mDataColorArr[i % mDataColorArr.size]
            }
            bitMapCanvas?.drawRect(rectF, mPaintCenterColorRect)
        }

    }


    /**
     * The label box is one slot high and one label column wide, ending at the point's x so the
     * text sits left of the chart, centred vertically on the threshold line. Centering uses the
     * bounds of the sample string 000, not the actual text.
     */
    fun drawYTextAndLine(canvas: Canvas?, rateValue: Float, rectFExecl: RectF, pointF: PointF, oneRateRectHeight: Float) {
        val centerX = pointF.x
        val centerY = pointF.y

        canvas?.drawCircle(centerX, centerY, 5f, mPaintShowRect)

        val halfRectHeight = oneRateRectHeight / 2
        val rect = RectF(centerX  - mLeftExeclTvWidth,
                centerY - halfRectHeight,
                centerX ,
                centerY+ halfRectHeight)

        canvas?.drawRect(rect, mPaintShowRect)
        canvas?.drawText(rateValue.toInt().toString(), rect.centerX() - defaultExeclTvRect.width() / 2,
                rect.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)

    }

    /**
     * Same linear mapping as getExcelRateY but without clamping, so thresholds outside 30..220
     * land outside the rectangle; x is the rectangle's left edge.
     */
    fun getPointInExecl(rectFLeftText: RectF, rate: Float): PointF {
        val point = PointF()
        val orderY = (MAX_VALUE_RATE - rate) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFLeftText.height()
        point.x = rectFLeftText.left.toFloat()
        point.y = rectFLeftText.top.toFloat() + orderY

        return point
    }


    /**
     * Stacks qutoCount + 1 slots upward from the column bottom, each labelled MIN_VALUE_RATE +
     * UNIT_VALUE_RATE * i, so with the defaults slot 2 reads 70. Every slot above the first also
     * gets a horizontal grid line across the chart at its centre.
     */
    private fun drawLeftTv(canvas: Canvas?, rectFLeftText: RectF, qutoCount: Int, oneRateRectHeight: Float) {
        for (i in 0..qutoCount) {
            val leftTv = RectF(rectFLeftText.left, rectFLeftText.bottom - oneRateRectHeight * i,
                    rectFLeftText.right, rectFLeftText.bottom - oneRateRectHeight * (i + 1))
            //绘制每一个LeftTextView
            canvas?.drawRect(leftTv, mPaintShowRect)

            //绘制心率分割线
            if (i > 0) {
                canvas?.drawLine(mLeftExeclTvWidth + mPaddingLeft, leftTv.centerY(),
                        mWidthMeasureSpec - mPaddingRight, leftTv.centerY(), mPaintCenterBaseLine)
            }
            //绘制Y轴文字
            val rateValue = MIN_VALUE_RATE + UNIT_VALUE_RATE * i
            canvas?.drawText(rateValue.toInt().toString(), leftTv.centerX() - defaultExeclTvRect.width() / 2,
                    leftTv.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)
        }
    }

    /**
     * Nine labels need eight equal intervals: a 400 px chart gives timeWidth 50, and the 12:00
     * label at index 4 is centred at left + 200.
     */
    private fun drawTimeDes(canvas: Canvas?, rectFExecl: RectF, rectFTime: RectF): Float {

        val timeTextArr = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00")
        val timeWidth = rectFExecl.width() / (timeTextArr.size - 1)
        for (i in 0..timeTextArr.size - 1) {
            val rectF = RectF(rectFExecl.left + timeWidth * i, rectFTime.top, rectFExecl.left + timeWidth * (i + 1), rectFTime.bottom)
            canvas?.drawRect(rectF, mPaintShowRect)
            // Subtracting half the slot width moves the text from the slot's centre to its left
            // edge, so each label is centred on its three-hour tick rather than inside the slot.
            canvas?.drawText(timeTextArr[i], rectF.centerX() - defaultTimeRect.width() / 2 - rectF.width() / 2,
                    rectF.centerY() + defaultTimeRect.height() / 2, mPaintBottomTimeText)
        }

        return timeWidth
    }


    /**
     * Writes the activity caption, prefixed with a bullet, centred in the bottom row, and marks
     * the row centre with a small circle.
     */
    private fun drawSportDes(canvas: Canvas?, rectFSport: RectF) {
        val sportSum = mContext.getResources().getString(R.string.sport_model_sportcount)
        val rectText = Rect()
        val sportText = "● " + sportSum

        // The measured text bounds are used to centre the caption horizontally and vertically
        // around the row centre.
        mPaintBottomSportTv.getTextBounds(sportText, 0, sportText.length, rectText)
        canvas?.drawCircle(rectFSport.centerX(), rectFSport.centerY(), 5f, mPaintShowRect)
        canvas?.drawText(sportText, rectFSport.centerX() - rectText.width() / 2, rectFSport.centerY() + rectText.height() / 2, mPaintBottomSportTv)
    }


}
