/*
 * Draws a one-day heart-rate history chart: each RateHistoryData becomes a dot placed by its
 * minute of the day on x and its rate30 value on y, within a fixed 30–220 range, and consecutive
 * non-zero points are joined by lines. Colors and paints are built in init and rebuilt by
 * setBgColor. onMeasure stores the view size, and initSpec then derives the padding, label column
 * and text bounds that onDraw uses to lay out the plot rectangle. onDraw calls drawLeftTv for the
 * y labels, drawExeclData for the series and drawTimeDes for the 3-hour time axis, or it shows a
 * centered no-data string when the list is empty. setExeclData and setExeclProperty replace the
 * inputs and request a redraw.
 */
package com.evmero.hband.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evmero.hband.R
import com.evmero.hband.modle.RateHistoryData
import com.evmero.hband.util.DpUtil

/**
 * 历史图的View
 */
class RateHistoryHalfHourViewHome @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(mContext, attributeSet, defStyleAttr) {
    var TAG = "RateHistoryMainView"

    /**
     * Colors are resolved from resources in initColor, and initPaint copies them into the paints,
     * so a color change takes effect only after initPaint runs again.
     */
    var mBgColor = 0
    var mTextColor = 0
    var mBaseLineColor = 0
    var mLineRateColor = 0
    var mLineSportColor = 0
    var mBlackColor = 0
    var mPaintShowRectColor = 0
    var mPaintBg: Paint? = null

    var mPaintShowRect: Paint = Paint()
    var mContext: Context
    var defaultNoData: Rect = Rect()
    var defaultTimeRect: Rect = Rect()
    var defaultExeclTvRect: Rect = Rect()
    var defaultStrNoData: String = ""
    /**
     * These hold the size parts of the last measure specs, in pixels; onDraw draws nothing while
     * either of them is 0, that is, before the first measure.
     */
    var mWidthMeasureSpec = 0f
    var mHeightMeasureSpec = 0f

    var mPaintLeftExeclText: Paint = Paint()
    var mPaintLeftTextSize = 0f
    var mPaintBottomTimeText: Paint = Paint()
    var mPaintBottomTimeTextSize = 0f

    var mPaintNoDataText: Paint = Paint()

    var mPaintCenterBaseLine: Paint = Paint()
    var mPaintCenterRateLine: Paint = Paint()
    var mPaintCenterColorRect: Paint = Paint()
    var mPadding = 0f
    var mPaddingLeft = 0f
    var mPaddingRight = 0f
    var mPaddingTop = 0f
    var mPaddingButtom = 0f
    var mTimeTvHeight = 0f
    var mExeclTvPaddingHeight = 0f
    var mTimePaddingLeft = 0f
    var mLeftExeclTvHeight = 0f
    var mLeftExeclTvWidth = 0f

    /**
     * This is the fixed rate range of the plot; getExcelRateY and getPointInExecl map MAX to the
     * plot top and MIN to its bottom.
     */
    val MIN_VALUE_RATE = 30f
    val MAX_VALUE_RATE = 220f
    /**
     * This is the step between rate bands and is replaced by setExeclProperty; only the band count
     * and band height in onDraw depend on it, not the 30–220 scale.
     */
    var UNIT_VALUE_RATE = 20f

    /**
     * These are the samples to plot, drawn in list order; setExeclData stores the caller's list
     * itself rather than a copy.
     */
    var mExeclData = ArrayList<RateHistoryData>()

    /**
     * These are extra y label values drawn between the minimum and maximum; when the array is
     * empty, drawLeftTv draws no y labels at all, not even 30 and 220.
     */
    var mYValueArr = FloatArray(0)

    /**
     * The order matters, because initPaint reads the colors and text sizes set by the two calls
     * before it.
     */
    init {
        this.mContext = mContext
        initColor()
        initPaintSize()
        initPaint()
    }

    /**
     * Rebuilding the paints is what carries the new color into the text and line paints that are
     * colored with mBgColor.
     */
    fun setBgColor(heartBackColor: Int) {
        mBgColor = heartBackColor
        initPaintSize()
        initPaint()
    }

    private fun initPaintSize() {
        mPaintBottomTimeTextSize = DpUtil.getSpVlaue(mContext!!, 8f)
        mPaintLeftTextSize = DpUtil.getSpVlaue(mContext!!, 0f)
    }

    private fun initColor() {
        mBgColor = Color.TRANSPARENT //设置背景，透明，去看view背景

        mTextColor = mContext!!.resources.getColor(R.color.white)
        mBaseLineColor = mContext!!.resources.getColor(R.color.white)
        mLineRateColor = mContext!!.resources.getColor(R.color.white)
        mLineSportColor = mContext!!.resources.getColor(R.color.white_80)
        mBlackColor = mContext!!.resources.getColor(R.color.text_five)
        mPaintShowRectColor = mContext!!.resources.getColor(R.color.white)
        mPaintShowRectColor = mContext!!.resources.getColor(R.color.white_0)
    }

    private fun initPaint() {
        mPaintBg = Paint()
        mPaintBg!!.color = mBgColor
        mPaintBg!!.strokeCap = Paint.Cap.BUTT
        mPaintBg!!.strokeWidth = 2f
        mPaintBg!!.isAntiAlias = true

        mPaintCenterColorRect = Paint()
        mPaintCenterColorRect.color = Color.CYAN
        mPaintCenterColorRect.strokeCap = Paint.Cap.BUTT
        mPaintCenterColorRect.strokeWidth = 2f
        mPaintCenterColorRect.isAntiAlias = true

        mPaintShowRect.color = mPaintShowRectColor
        mPaintShowRect.strokeCap = Paint.Cap.BUTT
        mPaintShowRect.strokeWidth = 1f
        mPaintShowRect.isAntiAlias = true
        mPaintShowRect.style = Paint.Style.STROKE

        // The time, no-data, base-line and rate-line paints all take mBgColor, which is
        // transparent unless setBgColor has changed it.
        mPaintBottomTimeText.color = mBgColor
        mPaintBottomTimeText.strokeCap = Paint.Cap.BUTT
        mPaintBottomTimeText.strokeWidth = 2f
        mPaintBottomTimeText.isAntiAlias = true
        mPaintBottomTimeText.textAlign = Paint.Align.LEFT
        mPaintBottomTimeText.textSize = mPaintBottomTimeTextSize

        mPaintNoDataText.color = mBgColor
        mPaintNoDataText.strokeCap = Paint.Cap.BUTT
        mPaintNoDataText.strokeWidth = 2f
        mPaintNoDataText.isAntiAlias = true
        mPaintNoDataText.textAlign = Paint.Align.LEFT
        mPaintNoDataText.textSize = DpUtil.getSpVlaue(mContext!!, 14f)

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
        mPaintCenterRateLine.strokeCap = Paint.Cap.BUTT
        // The rate line is twice as thick as the other strokes, and this paint also fills the data
        // dots.
        mPaintCenterRateLine.strokeWidth = 4f
        mPaintCenterRateLine.isAntiAlias = true
    }

    /**
     * Layout values are recomputed on every measure pass, because they depend on the measured
     * height and on text bounds taken from the paints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        initSpec()
    }

    private fun initSpec() {
        // These are reference text bounds used to center the time and y labels; they are measured
        // with the current text sizes, so this step must run after initPaint.
        mPaintBottomTimeText.getTextBounds("00:00", 0, 5, defaultTimeRect)

        defaultStrNoData = mContext.resources.getString(R.string.nodata)
        mPaintNoDataText.getTextBounds(defaultStrNoData, 0, defaultStrNoData.length, defaultNoData)

        mPaintLeftExeclText.getTextBounds("000", 0, 3, defaultExeclTvRect)

        mPadding = DpUtil.getDpVlaue(mContext!!, 0f)
        mPaddingLeft = DpUtil.getDpVlaue(mContext!!, 5f)
        mPaddingTop = mPadding
        mPaddingButtom = mPaddingTop
        mPaddingRight = DpUtil.getDpVlaue(mContext!!, 10f)

        // The time strip's height is the time text size in pixels plus 6 dp of spacing.
        mTimeTvHeight = mPaintBottomTimeTextSize + DpUtil.getDpVlaue(mContext!!, 6f)

        // The y label column is as wide as the text "000" plus 10 dp, so three-digit rates fit.
        mLeftExeclTvWidth =
            (defaultExeclTvRect.width() * 1.0f + DpUtil.getDpVlaue(
                mContext!!,
                10f
            ))

        mExeclTvPaddingHeight = 0f

        // This is the height left for the y label column after the time strip and the top and
        // bottom padding are removed.
        mLeftExeclTvHeight = (mHeightMeasureSpec - (mTimeTvHeight + mPadding + mPadding))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Drawing is skipped until onMeasure has stored a non-zero size.
        if (mWidthMeasureSpec.toInt() == 0 || mHeightMeasureSpec.toInt() == 0) {
            return
        }
        //绘制主图
        //绘制5块区域
        if (mExeclData.size != 0) {
            //画边框
            val rectF = RectF(
                mPaddingLeft, mPaddingTop, (mWidthMeasureSpec - mPaddingRight),
                (mHeightMeasureSpec - mPaddingButtom)
            )
            canvas?.drawRect(rectF, mPaintShowRect)

            //画边框
            var rectFTime = RectF(
                mPaddingLeft, (mHeightMeasureSpec - mPaddingButtom), (mWidthMeasureSpec - mPaddingRight),
                (mHeightMeasureSpec - mPaddingButtom)
            )
            canvas?.drawRect(rectFTime, mPaintShowRect)

            //记住有间隔----边框
            var rectFLeftText = RectF(
                mPaddingLeft, mPaddingTop, (mLeftExeclTvWidth
                        + mPaddingLeft), (mLeftExeclTvHeight
                        + mPaddingTop)
            )
            canvas?.drawRect(rectFLeftText, mPaintShowRect)

            // With the default step of 20, (220 - 30) / 20 = 9.5 truncates to 9, which gives 10
            // bands, so each band is a tenth of the label column's height.
            val quotCount =
                ((MAX_VALUE_RATE - MIN_VALUE_RATE) / UNIT_VALUE_RATE).toInt()
            val oneRateRectHeight = rectFLeftText.height() / (quotCount + 1) //每块的高度
            val yAxesSpaceHeight = oneRateRectHeight / 2 // y轴的空间
            // The plot is inset by half a band at the top and bottom, so labels centered on the
            // 220 and 30 lines end exactly at the label column's top and bottom.
            val rectFExecl = RectF(
                mPaddingLeft + mLeftExeclTvWidth
                ,
                mPaddingTop + yAxesSpaceHeight, (mWidthMeasureSpec
                        - mPaddingRight), (mHeightMeasureSpec
                        - mPaddingButtom - mTimeTvHeight - yAxesSpaceHeight)
            )
            canvas?.drawRect(rectFExecl, mPaintShowRect)

            //左侧标记文字
            drawLeftTv(canvas, rectFExecl, oneRateRectHeight)

            //折线图区域
            drawExeclData(canvas, rectFExecl)

            //记录时间
            rectFTime = RectF(
                mPaddingLeft + mTimePaddingLeft,
                (mHeightMeasureSpec - mPaddingButtom - mTimeTvHeight), (mWidthMeasureSpec - mPaddingRight),
                (mHeightMeasureSpec - mPaddingButtom)
            )
            canvas?.drawRect(rectFTime, mPaintShowRect)
            drawTimeDes(canvas, rectFExecl, rectFTime)
        } else {
            val rectF = RectF(
                0f, 0f, mWidthMeasureSpec,
                mHeightMeasureSpec
            )
            // The text size is reset each time the no-data text is drawn; the centering uses
            // bounds measured in initSpec at the same 14 sp, with the y value used as the text
            // baseline.
            mPaintNoDataText.textSize = DpUtil.getSpVlaue(mContext!!, 14f)
            canvas?.drawText(
                defaultStrNoData,
                ((mWidthMeasureSpec - defaultNoData.width()) / 2),
                ((mHeightMeasureSpec - defaultNoData.height()) / 2),
                mPaintNoDataText
            )
        }
    }

    /**
     * A new step changes the band height computed in onDraw, and with it the plot insets.
     */
    fun setExeclProperty(unitValueRate: Float, yValueArr: FloatArray) {
        this.UNIT_VALUE_RATE = unitValueRate
        this.mYValueArr = yValueArr
        invalidate()
    }

    fun setExeclData(execlData: ArrayList<RateHistoryData>) {
        this.mExeclData = execlData
        invalidate()
    }


    /**
     * Points are joined in list order and are not sorted by time; a sample whose rate30 is 0 gets
     * neither a dot nor a line vertex, so the line runs straight across it to the next non-zero
     * sample.
     */
    private fun drawExeclData(canvas: Canvas?, rectFExecl: RectF) {
        val pointList = ArrayList<PointF>()
        for (data in mExeclData) {
            //获取点坐标
            val point = getRatePonit(rectFExecl, data)
            if (data.rate30 == 0) //是0的话则没有数据
            {
                continue
            }
            //画点
            canvas?.drawCircle(point.x, point.y, 7.toFloat(), mPaintCenterRateLine)
            pointList.add(point)
        }
        drawPointLine(canvas, pointList, mPaintCenterRateLine)
    }

    /**
     * 画拐点线
     */
    private fun drawPointLine(canvas: Canvas?, pointList: ArrayList<PointF>, paint: Paint) {
        // This is the index of the last segment start: fewer than two points give a negative value
        // and no lines, while three points give the segments 0–1 and 1–2.
        val size = pointList.size - 2
        if (size >= 0) {
            for (i in 0..size) {
                val startPoint = pointList[i]
                val endPoint = pointList[i + 1]
                canvas?.drawLine(
                    startPoint.x,
                    startPoint.y, endPoint.x, endPoint.y, paint
                )
            }
        }
    }

    private fun getRatePonit(rectFExecl: RectF, rateBean: RateHistoryData): PointF {
        val point = PointF()
        //x轴坐标
        val valueHHmm = rateBean.timeBean.hmValue
        val excelX = getExcelX(rectFExecl, valueHHmm)
        //y轴坐标
        val rate = rateBean.rate30
        val rateY = getExcelRateY(rectFExecl, rate)

        point.x = excelX
        point.y = rateY
        return point
    }

    /**
     * valueHHmm is divided by 24 * 60 and scaled onto the plot width, so 720 lands at the
     * horizontal middle and 1440 at the right edge.
     */
    private fun getExcelX(rectFExecl: RectF, valueHHmm: Int): Float {
        val x = rectFExecl.left + valueHHmm / (24 * 60 * 1f) *
                rectFExecl.width()
        return x
    }

    /**
     * Rates above 220 are pinned to the top and rates below 30 to the bottom; otherwise the
     * mapping is linear, so 125 gives (220 - 125) / 190 = 0.5, the vertical middle.
     */
    private fun getExcelRateY(rectFExecl: RectF, rate: Int): Float {
        if (rate > MAX_VALUE_RATE) {
            return rectFExecl.top
        }
        if (rate < MIN_VALUE_RATE) {
            return rectFExecl.bottom
        }
        //y轴坐标
        val rateY: Float =
            rectFExecl.top + (MAX_VALUE_RATE - rate) / (MAX_VALUE_RATE - MIN_VALUE_RATE) *
                    rectFExecl.height()
        return rateY
    }


    private fun drawXY(canvas: Canvas?, rectFLeftText: RectF, oneRateRectHeight: Float) {
        val xBegin = (mPaddingLeft + mLeftExeclTvWidth)
        val xEndY = (mPaddingTop)
        val xEndX = (mPaddingLeft + mLeftExeclTvWidth)
        val xEndLineY = (rectFLeftText.height() + mPaddingTop - oneRateRectHeight / 2)

        canvas?.drawLine(
            xBegin,
            xEndY, xEndX, xEndLineY, mPaintCenterBaseLine
        )
    }

    /**
     * 左侧，y轴画点
     */
    private fun drawLeftTv(canvas: Canvas?, rectFExecl: RectF, oneRateRectHeight: Float) {
        // The labels are MIN_VALUE_RATE, then each value of mYValueArr in order, then
        // MAX_VALUE_RATE, and each one is placed at its rate height on the plot's left edge.
        if (mYValueArr.size != 0) {
            val collectionYValue: ArrayList<Float> =
                ArrayList<Float>(mYValueArr.size + 2)
            val collectionYPoint: ArrayList<PointF> =
                ArrayList<PointF>(mYValueArr.size + 2)
            collectionYValue.add(MIN_VALUE_RATE)
            for (yValue in mYValueArr) {
                collectionYValue.add(yValue)
            }
            collectionYValue.add(MAX_VALUE_RATE)

            //开始画点
            for (yValue in collectionYValue) {
                val pointF = getPointInExecl(rectFExecl, yValue)
                collectionYPoint.add(pointF)
                drawYTextAndLine(canvas, yValue, rectFExecl, pointF, oneRateRectHeight)
            }
        }
    }

    /**
     * 绘制文字和线
     */
    fun drawYTextAndLine(
        canvas: Canvas?,
        rateValue: Float,
        rectFExecl: RectF,
        pointF: PointF,
        oneRateRectHeight: Float
    ) {
        val pointX = pointF.x
        val pointY = pointF.y

        // The marker and the label box use mPaintShowRect, whose color comes from initColor.
        canvas?.drawCircle(pointX, pointY, 5f, mPaintShowRect)

        //文字
        val tvRect = RectF(
            (pointX - mLeftExeclTvWidth), (pointY
                    - oneRateRectHeight / 2), (pointX),
            (pointY + oneRateRectHeight / 2)
        )
        canvas?.drawRect(tvRect, mPaintShowRect)
        // Fractional values are truncated for display, so 72.9 shows as 72.
        val tvRateStr: String = rateValue.toInt().toString()
        canvas?.drawText(
            tvRateStr, ((tvRect.centerX() - defaultExeclTvRect.width() / 2)), ((tvRect.centerY()
                    + defaultExeclTvRect.height() / 2)), mPaintLeftExeclText
        )
    }

    /**
     * This uses the same linear scale as getExcelRateY but without clamping, so values outside
     * 30–220 land above or below the given rectangle.
     */
    fun getPointInExecl(rectFLeftText: RectF, rate: Float): PointF {
        val rateY =
            (MAX_VALUE_RATE - rate) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFLeftText.height()
        val pointF = PointF()
        pointF.x = rectFLeftText.left
        pointF.y = rectFLeftText.top + rateY
        return pointF
    }


    /**
     * 旧
     * 左侧刻度格子和横线，共 qutoCount + 1 个格子
     */
    private fun drawLeftTv(
        canvas: Canvas?,
        rectFLeftText: RectF,
        qutoCount: Int,
        oneRateRectHeight: Float
    ) {
        // Cells stack upward from the bottom of rectFLeftText, and cell i is labeled
        // MIN_VALUE_RATE + UNIT_VALUE_RATE * i, giving 30, 50, 70 with a step of 20; every cell
        // above the first also gets a horizontal grid line through its center, drawn across to the
        // right padding.
        var rectItem: RectF
        if (qutoCount >= 0) {
            for (i in 0..qutoCount) {
                rectItem = RectF(
                    rectFLeftText.left, (rectFLeftText
                            .bottom - i * oneRateRectHeight), (rectFLeftText
                            .right),
                    (rectFLeftText
                            .bottom - (i + 1) * oneRateRectHeight)
                )
                canvas?.drawRect(rectItem, mPaintShowRect)
                if (i > 0) {
                    canvas?.drawLine(
                        (mPaddingLeft + mLeftExeclTvWidth), (rectItem.centerY()),
                        (mWidthMeasureSpec - mPaddingRight), (rectItem.centerY()),
                        mPaintCenterBaseLine
                    )
                }
                var tvRateValue = (MIN_VALUE_RATE + UNIT_VALUE_RATE * i).toInt()
                val tvRateStr: String = tvRateValue.toString()
                canvas?.drawText(
                    tvRateStr, ((rectItem.centerX()
                            - defaultExeclTvRect.width() / 2)), ((rectItem.centerY()
                            + defaultExeclTvRect.height() / 2)), mPaintLeftExeclText
                )
            }
        }
    }


    private fun drawTimeDes(canvas: Canvas?, rectFExecl: RectF, rectFTime: RectF): Float {
        // Nine labels cover eight 3-hour intervals, but the loop makes nine cells of width / 8, so
        // the last cell extends one unit past the plot's right edge.
        var timeArr = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00")
        val unitWidth = rectFExecl.width() / 8
        var rect: RectF
        for (insdex in 0..8) {
            rect = RectF(
                rectFExecl.left + insdex * unitWidth, rectFTime.top,
                (rectFExecl.left + (insdex + 1) * unitWidth), rectFTime.bottom
            )
            // Each label is shifted left by half a cell so that it is centered on its cell's left
            // edge, the hour boundary; index 4, "12:00", is centered at the plot's horizontal
            // middle, matching getExcelX for 720.
            canvas?.drawRect(rect, mPaintShowRect)

            //x轴文字
            canvas?.drawText(
                timeArr[insdex],
                ((rect.centerX() - defaultTimeRect.width() / 2) - rect.width() / 2), ((rect.centerY()
                        + defaultTimeRect.height() / 2)), mPaintBottomTimeText
            )
        }
        // The result is the pixel width of one 3-hour interval.
        return unitWidth
    }


}
