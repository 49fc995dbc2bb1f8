/*
 * Draws a one-day heart-rate line chart, with rates from 30 to 220 on the vertical axis and
 * minutes of the day on the horizontal axis. Construction sets colors, then text sizes, then
 * paints. onMeasure records the pixel size and derives paddings and label sizes from it. onDraw
 * builds nested rectangles from those values, and the single plot rectangle it computes is shared
 * by the Y labels, the data points and the time labels so all three line up. Callers supply the
 * unit step and middle labels through setExeclProperty and the samples through setExeclData, and
 * both trigger a redraw.
 */
package com.evmero.hband.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Cap.BUTT
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evmero.hband.R
import com.evmero.hband.modle.RateHistoryData
import com.evmero.hband.util.DpUtil
import java.util.ArrayList

class RateHistoryHalfHourView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    var TAG = "RateHistoryMainView"

    /**
     * Fixed rate range of the chart; each y position is a share of this 190-wide span measured
     * down from the top, so 220 maps to the top edge and 30 to the bottom.
     */
    val MIN_VALUE_RATE = 30f
    val MAX_VALUE_RATE = 220f
    /**
     * Step between Y units, replaced by setExeclProperty; it sets how many bands the label column
     * is split into, and so the height of each label box and the half-band inset of the plot area.
     */
    var UNIT_VALUE_RATE = 20f

    var mPaintShowRect = Paint()
    var mPaintLeftExeclText = Paint()
    var mPaintBottomTimeText = Paint()
    var mPaintCenterBaseLine = Paint()
    var mPaintCenterRateLine = Paint()
    var mPaintCenterColorRect = Paint()
    var mPaintBg: Paint? = null


    var mBgColor: Int = 0
    var mBaseLineColor: Int = 0
    var mTextColor: Int = 0
    var mPaintShowRectColor: Int = 0
    var mLineRateColor: Int = 0
    var mLineSportColor: Int = 0
    var mBlackColor: Int = 0

    var mPaintLeftTextSize: Float = 0f

    var mPaintBottomTimeTextSize: Float = 0f

    var mPadding: Float = 0f
    var mPaddingLeft: Float = 0f
    var mPaddingTop: Float = 0f
    var mPaddingRight: Float = 0f
    var mPaddingButtom: Float = 0f
    var mTimePaddingLeft: Float = 0f
    var mLeftExeclTvWidth: Float = 0f
    var mExeclTvPaddingHeight: Float = 0f

    /**
     * These hold the measured width and height in pixels (the size part of each measure spec), not
     * the packed spec values.
     */
    var mHeightMeasureSpec: Float = 0f
    var mWidthMeasureSpec: Float = 0f

    var mTimeTvHeight: Float = 0f
    var mLeftExeclTvHeight: Float = 0f


    var mContext = context
    var defaultTimeRect: Rect = Rect()
    var defaultExeclTvRect: Rect = Rect()

    /**
     * Samples drawn as the rate line, in list order; setExeclData replaces the whole list.
     */
    var mExeclData: ArrayList<RateHistoryData> = ArrayList()

    /**
     * Y label values placed between the fixed 30 and 220 labels; when empty, no Y labels or grid
     * lines are drawn.
     */
    var mYValueArr = FloatArray(0)

    /**
     * Colors and text sizes must be set before initPaint, because it copies both into the paints.
     */
    init {
        initColor()
        initPaintSize()
        initPaint()
    }

    private fun initPaintSize() {
        mPaintBottomTimeTextSize = DpUtil.getSpVlaue(mContext, 8f)
        mPaintLeftTextSize = DpUtil.getSpVlaue(mContext, 14f)
    }

    private fun initColor() {
        mBgColor = mContext.resources.getColor(R.color.app_color_helper_three)
        mTextColor = mContext.resources.getColor(R.color.white)
        mBaseLineColor = mContext.resources.getColor(R.color.white)
        mLineRateColor = mContext.resources.getColor(R.color.white)
        mLineSportColor = mContext.resources.getColor(R.color.white_80)
        mBlackColor = mContext.resources.getColor(R.color.text_five)
        // This white border color is overwritten by the next assignment, so the outline paint ends
        // up with white_0, which the note below marks as not drawing the frame and helper
        // rectangles.
        mPaintShowRectColor = mContext.resources.getColor(R.color.white)
        /**
         * 0表示不绘制边框
         */
        mPaintShowRectColor = mContext.resources.getColor(R.color.white_0)
    }

    /**
     * Replaces the background color and rebuilds the paints so it is used the next time the view
     * draws; text sizes are recomputed because initPaint reads them.
     */
    fun setBgColor(heartBackColor: Int) {
        mBgColor = heartBackColor
        initPaintSize()
        initPaint()
    }


    /**
     * The background and cyan paints are created anew, while the others keep their objects and
     * only have their settings reset, so setBgColor can run this again.
     */
    private fun initPaint() {
        mPaintBg = Paint()
        mPaintBg?.color = (mBgColor)
        mPaintBg?.strokeCap = (BUTT)
        mPaintBg?.strokeWidth = (2f)
        mPaintBg?.isAntiAlias = (true)


        mPaintCenterColorRect = Paint()
        mPaintCenterColorRect.color = (Color.CYAN)
        mPaintCenterColorRect.strokeCap = (BUTT)
        mPaintCenterColorRect.strokeWidth = (2f)
        mPaintCenterColorRect.isAntiAlias = (true)


        mPaintShowRect.color = (mPaintShowRectColor)
        mPaintShowRect.strokeCap = (BUTT)
        mPaintShowRect.strokeWidth = (1f)
        mPaintShowRect.isAntiAlias = (true)
        // Stroke style makes every helper rectangle drawn with this paint an outline only, colored
        // by mPaintShowRectColor.
        mPaintShowRect.style = (Paint.Style.STROKE)


        mPaintBottomTimeText.color = (mTextColor)
        mPaintBottomTimeText.strokeCap = (BUTT)
        mPaintBottomTimeText.strokeWidth = (2f)
        mPaintBottomTimeText.isAntiAlias = (true)
        mPaintBottomTimeText.textAlign = (Paint.Align.LEFT)
        mPaintBottomTimeText.textSize = mPaintBottomTimeTextSize


        mPaintLeftExeclText.color = (mTextColor)
        mPaintLeftExeclText.strokeCap = (BUTT)
        mPaintLeftExeclText.strokeWidth = (2f)
        mPaintLeftExeclText.isAntiAlias = (true)
        mPaintLeftExeclText.textAlign = (Paint.Align.LEFT)
        mPaintLeftExeclText.textSize = mPaintLeftTextSize


        mPaintCenterBaseLine.color = (mBaseLineColor)
        mPaintCenterBaseLine.strokeCap = (BUTT)
        mPaintCenterBaseLine.strokeWidth = (2f)
        mPaintCenterBaseLine.isAntiAlias = (true)
        mPaintCenterBaseLine.textAlign = (Paint.Align.LEFT)


        mPaintCenterRateLine.color = (mLineRateColor)
        mPaintCenterRateLine.strokeCap = (BUTT)
        mPaintCenterRateLine.strokeWidth = (4f)
        mPaintCenterRateLine.isAntiAlias = (true)
    }

    /**
     * Every layout value in onDraw derives from these sizes; initSpec must run after they are
     * stored because the label column height uses the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        initSpec()
    }

    /**
     * Bounds of the sample strings "00:00" and "000" give the widths used to center time and rate
     * labels and to size the label column (three-digit width plus 10dp).
     */
    private fun initSpec() {
        mPaintBottomTimeText.getTextBounds("00:00", 0, 5, defaultTimeRect)
        mPaintLeftExeclText.getTextBounds("000", 0, 3, defaultExeclTvRect)

        mPadding = DpUtil.getDpVlaue(mContext, 5f)
        mPaddingLeft = DpUtil.getDpVlaue(mContext, 2f)
        mPaddingTop = mPadding
        mPaddingButtom = mPadding
        mPaddingRight = DpUtil.getDpVlaue(mContext, 15f)


        // The time row is the time text size plus 6dp; the label column takes whatever height
        // remains after that row and the top and bottom 5dp paddings.
        mTimeTvHeight = mPaintBottomTimeTextSize + DpUtil.getDpVlaue(mContext, 6f)
        mLeftExeclTvWidth = 1f * defaultExeclTvRect.width() + DpUtil.getDpVlaue(mContext, 10f)
        mExeclTvPaddingHeight = 0f//清空第一个paddingtop
        mLeftExeclTvHeight = mHeightMeasureSpec - (mTimeTvHeight + mPadding + mPadding)
    }


    /**
     * Rectangles are built from the outside in: view background, chart frame, label column, then
     * the plot area inset by half a band at top and bottom so the 30 and 220 labels sit in
     * full-height boxes centered on the grid ends.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //背景
        canvas?.drawRect(0f, 0f, mWidthMeasureSpec, mHeightMeasureSpec, mPaintBg)//其实相当于没边距的背景
        //图表边框位置
        val rectF0 = RectF(mPaddingLeft, mPaddingTop, mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom)
        canvas?.drawRect(rectF0, mPaintShowRect)// 图表边框
        //底部刻度位置
        val rectF00 = RectF(mPaddingLeft, mHeightMeasureSpec - mPaddingButtom, mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom)
        canvas?.drawRect(rectF00, mPaintShowRect)// 底部刻度边框
        //左侧值位置
        val rectFLeftValue = RectF(mPaddingLeft, mPaddingTop, mPaddingLeft + mLeftExeclTvWidth, mLeftExeclTvHeight + mPaddingTop)
        canvas?.drawRect(rectFLeftValue, mPaintShowRect)// 左侧值及坐标系区域边框

        /**
         * 坐标分块数
         */
        val quotaCount = ((MAX_VALUE_RATE - MIN_VALUE_RATE) / UNIT_VALUE_RATE).toInt()
        /**
         * 一个单元的Rect高度
         */
        val perYQuoteHeight = rectFLeftValue.height() / (quotaCount + 1)
        /**
         * 绘制坐标轴类否线
         */
        drawXY(canvas, rectFLeftValue, perYQuoteHeight)

        // 得出：最底层和最高层去半。中间还剩下 Count-1
        /**
         * 左侧值末尾间隔应该取半
         */
        /**
         * 心率数值  rectFLeftValue 去掉 固定偏移地方
         */
        val rectFLeftText = RectF(mPaddingLeft + mLeftExeclTvWidth,
                mPaddingTop + perYQuoteHeight / 2,
                mWidthMeasureSpec - mPaddingRight,
                mHeightMeasureSpec - mPaddingButtom - mTimeTvHeight - perYQuoteHeight / 2
        )
        // Worked example of the band height: with unit 20, (220-30)/20 = 9.5 truncates to 9, so
        // the label column is split into 10 bands; for a 500px column each band is 50px, and the
        // plot area starts 25px below the column top and ends 25px above its bottom.
        canvas?.drawRect(rectFLeftText, mPaintShowRect)

        /**
         * 绘制左侧值(刻度+文字）
         */
        drawLeftTv(canvas, rectFLeftText, perYQuoteHeight)

        /**
         * 绘制心率数据点（专业图表叫法为Excel）
         */
        drawExeclData(canvas, rectFLeftText)


        val rectTimeDes = RectF(mPaddingLeft + mTimePaddingLeft,
                mHeightMeasureSpec - mPaddingButtom - mTimeTvHeight,
                mWidthMeasureSpec - mPaddingRight,
                mHeightMeasureSpec - mPaddingButtom)
        // The time row spans the time text height under the plot area, but labels are positioned
        // from the plot rectangle's x extent, not from this row's left edge.
        canvas?.drawRect(rectTimeDes, mPaintShowRect)

        /**
         * 底部时间刻度
         */


        drawTimeDes(canvas, rectFLeftText, rectTimeDes)
    }

    /**
     * Sets the Y unit step and middle labels together, then redraws; for example, unit 20 with
     * values 60, 100, 140 and 180 gives labels 30, 60, 100, 140, 180 and 220.
     */
    fun setExeclProperty(unitValueRate: Float, yValueArr: FloatArray) {
        UNIT_VALUE_RATE = unitValueRate
        mYValueArr = yValueArr
        invalidate()
    }

    /**
     * Keeps the passed list reference as the data source and redraws.
     */
    fun setExeclData(execlData: ArrayList<RateHistoryData>) {
        mExeclData = execlData
        invalidate()
    }

    /**
     * Each sample is mapped to a point, but samples whose rate30 is 0 are left out of both the
     * dots and the connecting line, so the line joins the nearest nonzero neighbours across gaps.
     */
    private fun drawExeclData(canvas: Canvas?, rectFExecl: RectF) {

        val pointList = ArrayList<PointF>()

        mExeclData.forEach {
            /**
             * 去掉空数据不绘制
             */
            val pointF = getRatePonit(rectFExecl, it)
            if (it.rate30 == 0) {

            } else {
                canvas?.drawCircle(pointF.x, pointF.y, 10f, mPaintCenterRateLine)
                pointList.add(pointF)
            }
        }
        drawPointLine(canvas, pointList, mPaintCenterRateLine)


    }

    /**
     * Joins each point to the next in list order; n points give n-1 segments, and fewer than two
     * points draw nothing.
     */
    private fun drawPointLine(canvas: Canvas?, pointList: ArrayList<PointF>, paint: Paint) {
        for ((i, pointF) in pointList.withIndex()) {
            if (i == pointList.size - 1) {
                break
            }
            val startPoint = pointF
            val endPoint = pointList[i + 1]
            canvas?.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint)
        }
    }

    /**
     * The x position comes from the sample's minute-of-day value and the y position from its
     * rate30 value.
     */
    private fun getRatePonit(rectFExecl: RectF, rateBean: RateHistoryData): PointF {
        val pointF = PointF()
        val timeBean = rateBean.timeBean
        pointF.x = getExcelX(rectFExecl, timeBean.hmValue)
        pointF.y = getExcelRateY(rectFExecl, rateBean.rate30)
        return pointF
    }

    /**
     * Rect 是View上的表格区域，绘制数据  通过  “占比取值”定位点
     */
    private fun getExcelX(rectFExecl: RectF, timeValue: Int): Float {
        // For example, 720 (noon) gives 0.5 and places the point at the middle of the plot width.
        val ratio = timeValue / (1440f)//一天有24*60分钟
        return rectFExecl.left + ratio * rectFExecl.width()
    }

    /**
     * Rates above 220 are pinned to the top edge and rates below 30 to the bottom edge; an
     * in-range rate such as 125 lands (220-125)/190 = 0.5 of the height below the top.
     */
    private fun getExcelRateY(rectFExecl: RectF, rateDataValue: Int): Float {
        val rateValue = rateDataValue.toFloat()
        if (rateValue > MAX_VALUE_RATE) {
            /**
             * 超过最大值，画到Top上面。
             */
            return rectFExecl.top
        } else if (rateValue < MIN_VALUE_RATE) {
            return rectFExecl.bottom
        } else {
            return rectFExecl.top + (MAX_VALUE_RATE - rateValue) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFExecl.height()
        }
    }

    /**
     * 绘制xy轴，Y轴上的主动Y轴单位线在drawLeftTv()中
     */
    private fun drawXY(canvas: Canvas?, rectFLeftText: RectF, oneRateRectHeight: Float) {

        /**
         * 绘制数据坐标数，减掉最右\底部的数据坐标,（3）表示Y上固定的数值（如 30，220）边框
         */
        canvas?.drawLine(mPaddingLeft + mLeftExeclTvWidth, mPaddingTop,
                mPaddingLeft + mLeftExeclTvWidth,
                mPaddingTop + rectFLeftText.height() - oneRateRectHeight / 2,
                mPaintCenterBaseLine)
    }

    /**
     * Draws labels for 30, then each value in mYValueArr, then 220, each positioned by
     * getPointInExecl on the plot area's left edge.
     */
    private fun drawLeftTv(canvas: Canvas?, rectFExecl: RectF, oneRateRectHeight: Float) {

        if (mYValueArr.isNotEmpty()) {
            //实际数据个数加上两端数据
            val yValues = mYValueArr.size + 2
            // Capacity is the middle label count plus the two fixed ends.
            val listY = ArrayList<Float>(yValues)

            val listYY = ArrayList<PointF>(yValues)

            listY.add(MIN_VALUE_RATE)
            for (yValue in mYValueArr) {
                listY.add(yValue)
            }
            listY.add(MAX_VALUE_RATE)

            listY.forEach {
                val pointF = getPointInExecl(rectFExecl, it)
                listYY.add(pointF)

                drawYTextAndLine(canvas, it, rectFExecl, pointF, oneRateRectHeight)
            }
        }
    }

    /**
     * For one rate value, draws a small circle on the axis, a label box one band high to its left,
     * a grid line to the plot's right edge, and the rate as integer text.
     */
    fun drawYTextAndLine(canvas: Canvas?, rateValue: Float, rectFExecl: RectF, pointF: PointF, oneRateRectHeight: Float) {
        //左侧表格边框
        /**
         * 映射左侧值刻度
         */
        canvas?.drawCircle(pointF.x, pointF.y, 5f, mPaintShowRect)//left attention!!坐标系Y起点

        /**
         * 偏移
         */
        val baseLine = oneRateRectHeight / 2
        /**
         * 映射左侧值框
         */
        val rectFLeftText = RectF(pointF.x - mLeftExeclTvWidth, pointF.y - baseLine, pointF.x, pointF.y + baseLine)
        // Text is placed using the "000" bounds with left alignment, so two-digit values start
        // where a three-digit one would and appear left of center; the baseline sits half a digit
        // height below the box center.
        canvas?.drawRect(rectFLeftText, mPaintShowRect)

        /**
         * X轴的映射线
         */
        canvas?.drawLine(pointF.x, pointF.y, rectFExecl.right, pointF.y, mPaintCenterBaseLine)

        /**
         * 左侧值刻度值
         */
        canvas?.drawText(rateValue.toInt().toString(), rectFLeftText.centerX() - defaultExeclTvRect.width() / 2, rectFLeftText.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)

    }


    /**
     * Uses the same linear mapping as getExcelRateY but without clamping, and x is always the
     * area's left edge; rate 30 lands on the bottom edge and 220 on the top.
     */
    fun getPointInExecl(rectFLeftText: RectF, rate: Float): PointF {
        val pointF = PointF()
        val height = (MAX_VALUE_RATE - rate) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFLeftText.height()
        pointF.x = rectFLeftText.left
        pointF.y = rectFLeftText.top + height
        return pointF
    }

    /**
     * Overload that labels qutoCount+1 bands stacked up from the bottom, each oneRateRectHeight
     * tall, with values 30, 30+unit and so on; for example, unit 20 and qutoCount 9 give labels 30
     * through 210.
     */
    private fun drawLeftTv(canvas: Canvas?, rectFLeftText: RectF, qutoCount: Int, oneRateRectHeight: Float) {

        for (i in 0..qutoCount) {
            val i1 = i + 1
            val rectF_i_1 = RectF(
                    rectFLeftText.left,//left
                    rectFLeftText.bottom - oneRateRectHeight * i,
                    rectFLeftText.right,//right
                    rectFLeftText.bottom - oneRateRectHeight * i1
            )
            canvas?.drawRect(rectF_i_1, mPaintShowRect)//刻度分块
            // Band 0 gets no grid line; higher bands get one through their center across the chart
            // width.
            if (i > 0) {
                //最底层的刻度线不用绘制
                canvas?.drawLine(mPaddingLeft + mLeftExeclTvWidth, rectF_i_1.centerY(), mWidthMeasureSpec - mPaddingRight, rectF_i_1.centerY(), mPaintCenterBaseLine)//这是X轴
            }
            canvas?.drawText((MIN_VALUE_RATE + UNIT_VALUE_RATE * i).toInt().toString(), rectF_i_1.centerX() - defaultExeclTvRect.width() / 2, rectF_i_1.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)
        }
    }

    /**
     * Splits the plot width into 8 three-hour intervals and draws 9 labels, 00:00 through 24:00,
     * one per tick, then returns the interval width (for example, a 400px plot gives 50px).
     */
    private fun drawTimeDes(canvas: Canvas?, rectFExecl: RectF, rectFTime: RectF): Float {
        val timeText = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00")
        val minTimeUnitCount = 8

        val timeQuaterWidth = rectFExecl.width() / minTimeUnitCount
        for (indexTime in 0..minTimeUnitCount) {
            val rectFIndexTime = RectF(
                    rectFExecl.left + timeQuaterWidth * indexTime,
                    rectFTime.top,
                    rectFExecl.left + timeQuaterWidth * (indexTime + 1),
                    rectFTime.bottom
            )

            canvas?.drawRect(rectFIndexTime, mPaintShowRect)

            // The x value reduces to the cell's left edge minus half the text width, so each label
            // is centered on its tick; the ninth cell lies past the plot's right edge, which puts
            // 24:00 centered on that edge.
            canvas?.drawText(timeText[indexTime],
                    rectFIndexTime.centerX() - defaultTimeRect.width() / 2 - rectFIndexTime.width() / 2,
                    rectFIndexTime.centerY() + defaultTimeRect.height() / 2,
                    mPaintBottomTimeText)
        }
        return timeQuaterWidth
    }

}
