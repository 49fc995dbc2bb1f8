/*
 * Plots a day of rate samples as a line over coloured horizontal bands, together with a filled
 * area for sport values, a Y axis of labelled thresholds and a row of time labels from 00:00 to
 * 24:00. onMeasure calls initSpec, which turns the view size into the rectangles every draw uses,
 * and onDraw does nothing while either size is still zero. Callers supply data through
 * setExeclProperty (Y thresholds), setDataColor (band colours) and setExeclData (records), and
 * each of these invalidates the view. onDraw paints the bands into one offscreen bitmap and the
 * rate line into another, then merges them with DST_IN so the line shows the colour of the band
 * beneath it.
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

/**
 * The JvmOverloads constructor lets the view be inflated from XML with a Context and AttributeSet
 * as well as built in code.
 */
class RateHistoryOneminuteView @JvmOverloads constructor(var mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(mContext, attrs, defStyleAttr) {
    var TAG = "RateHistoryMainView"

    /**
     * These are measured sizes in pixels read out of the measure specs, not the specs themselves.
     */
    var mWidthMeasureSpec = 0F
    var mHeightMeasureSpec = 0F
    /**
     * Paddings in pixels, set by initSpec: 5dp at top and bottom, 2dp on the left and 15dp on the
     * right.
     */
    var mPadding = 0F
    var mPaddingLeft = 0F
    var mPaddingTop = 0F
    var mPaddingButtom = 0F
    var mPaddingRight = 0F
    var mTimePaddingLeft = 0F
    var mSportTvHeight = 0F
    var mTimeTvHeight = 0F
    var mLeftExeclTvHeight = 0F
    var mLeftExeclTvWidth = 0F
    var mExeclTvPaddingHeight = 0F

    lateinit var rectFSport: RectF
    lateinit var rectFTime: RectF
    lateinit var rectFExecl: RectF
    lateinit var rectFContent: RectF
    lateinit var rectFLeftText: RectF

    var mBgColor = 0
    var mTextColor = 0
    var mBaseLineColor = 0
    var mLineRateColor = 0
    var mLineSportColor = 0
    var mPaintShowRectColor = 0
    var mBlackColor = 0

    var mPaintBottomSportTvSize = 0F
    var mPaintBottomTimeTextSize = 0F
    var mPaintLeftTextSize = 0F

    var debug = false

    //偏移量-最小值
    val MIN_VALUE_RATE = 30F
    /**
     * Rate values map linearly from 30 at the chart bottom to 220 at the top. UNIT_VALUE_RATE is
     * the step used only to count Y label rows in initSpec.
     */
    val MAX_VALUE_RATE = 220F
    var UNIT_VALUE_RATE = 20F
    /**
     * Sport values map linearly from 0 at the chart bottom to 600 at the top.
     */
    val MIN_VALUE_SPORT = 0F
    val MAX_VALUE_SPORT = 600F

    //Paint
    var mPaintShowRect = Paint()
    var mPaintLeftExeclText = Paint()
    var mPaintBottomTimeText = Paint()
    var mPaintBottomSportTv = Paint()
    var mPaintCenterBaseLine = Paint()
    var mPaintCenterRateLine = Paint()
    var mPaintCenterSportLine = Paint()

    /**
     * Nullable because initPaint replaces it with a new Paint on every call.
     */
    var mPaintBg: Paint? = null
    //柱状图
    var mPaintCenterColorRect = Paint()

    /**
     * The order matters because initPaint copies the colours and text sizes that the two calls
     * before it set.
     */
    init {
        initColor()
        initPaintSize()
        initPaint()
    }

    var mSportCountStr = ""

    var defaultTimeRect = Rect()
    var defaultExeclTvRect = Rect()
    /**
     * Height of one Y label row. It stays at 10 until initSpec divides the label column by the row
     * count.
     */
    var oneRateRectHeight = 10F


    var mExeclData = ArrayList<RateHistoryData>()

    //Y轴刻度值
    var mYValueArr = FloatArray(0)


    /**
     * Rebuilds the text sizes and paints so the background paint picks up the new colour. The
     * colour appears on the next draw.
     */
    fun setBgColor(heartBackColor: Int) {
        mBgColor = heartBackColor

        initPaintSize()
        initPaint()

    }

    /**
     * Text sizes are given in sp and converted to pixels, so they follow the user's font scale.
     */
    private fun initPaintSize() {
        mPaintBottomSportTvSize = DpUtil.getSpVlaue(mContext, 16F).toFloat()
        mPaintBottomTimeTextSize = DpUtil.getSpVlaue(mContext, 8F).toFloat()
        mPaintLeftTextSize = DpUtil.getSpVlaue(mContext, 14F).toFloat()
    }

    /**
     * Reads the fixed colours and the sport title from resources. It must run before initPaint,
     * which copies these values into the paints.
     */
    private fun initColor() {
        mSportCountStr = mContext.resources.getString(R.string.sport_model_sportcount)
        mBgColor = mContext.resources.getColor(R.color.app_color_helper_three)
        mTextColor = mContext.resources.getColor(R.color.white)

        mBaseLineColor = mContext.resources.getColor(R.color.white)
        mLineRateColor = mContext.resources.getColor(R.color.white)
        mLineSportColor = mContext.resources.getColor(R.color.white_80)

        mBlackColor = mContext.resources.getColor(R.color.text_five)
        mPaintShowRectColor = mContext.resources.getColor(R.color.white)
        mPaintShowRectColor =mContext.resources.getColor(R.color.white_0)

    }


    /**
     * mPaintBg and mPaintCenterColorRect are recreated on each call, while the other paints are
     * reconfigured in place.
     */
    private fun initPaint() {

        mPaintBg = Paint()
        mPaintBg?.color = mBgColor
        mPaintBg?.strokeCap = Paint.Cap.BUTT
        mPaintBg?.strokeWidth = 2F
        mPaintBg?.isAntiAlias = true
        //颜色块
        mPaintCenterColorRect = Paint()
        mPaintCenterColorRect.color = mPaintShowRectColor
        mPaintCenterColorRect.strokeCap = Paint.Cap.BUTT
        mPaintCenterColorRect.strokeWidth = 2F
        mPaintCenterColorRect.isAntiAlias = true
        //边框的画笔
        mPaintShowRect.color = mPaintShowRectColor
        mPaintShowRect.strokeCap = Paint.Cap.BUTT
        mPaintShowRect.strokeWidth = 1F
        mPaintShowRect.isAntiAlias = true
        mPaintShowRect.style = Paint.Style.STROKE
        //sport text 的画笔属性s
        mPaintBottomSportTv.color = mTextColor
        mPaintBottomSportTv.strokeCap = Paint.Cap.BUTT
        mPaintBottomSportTv.strokeWidth = 2F
        mPaintBottomSportTv.isAntiAlias = true
        mPaintBottomSportTv.textAlign = Paint.Align.LEFT
        mPaintBottomSportTv.textSize = mPaintBottomSportTvSize
        //time text 的画笔属性s
        mPaintBottomTimeText.color = mTextColor
        mPaintBottomTimeText.strokeCap = Paint.Cap.BUTT
        mPaintBottomTimeText.strokeWidth = 2F
        mPaintBottomTimeText.isAntiAlias = true
        mPaintBottomTimeText.textAlign = Paint.Align.LEFT
        mPaintBottomTimeText.textSize = mPaintBottomTimeTextSize
        //left execl 的画笔属性s
        mPaintLeftExeclText.color = mTextColor
        mPaintLeftExeclText.strokeCap = Paint.Cap.BUTT
        mPaintLeftExeclText.strokeWidth = 2F
        mPaintLeftExeclText.isAntiAlias = true
        mPaintLeftExeclText.textAlign = Paint.Align.LEFT
        mPaintLeftExeclText.textSize = mPaintLeftTextSize
        //centerLine baseLine 的画笔属性s
        mPaintCenterBaseLine.color = mBaseLineColor
        mPaintCenterBaseLine.strokeCap = Paint.Cap.BUTT
        mPaintCenterBaseLine.strokeWidth = 2F
        mPaintCenterBaseLine.isAntiAlias = true
        mPaintCenterBaseLine.textAlign = Paint.Align.LEFT
        //centerLine rate 的画笔属性s
        mPaintCenterRateLine.color = mLineRateColor
        // The same paint also serves as the layer and bitmap paint in drawDuffXferView, so its
        // xfermode must be null whenever rate lines are drawn with it.
        mPaintCenterRateLine.strokeCap = Paint.Cap.ROUND
        mPaintCenterRateLine.strokeWidth = 4F
        mPaintCenterRateLine.isAntiAlias = true
        //centerLine sport 的画笔属性s
        mPaintCenterSportLine.color = mLineSportColor
        mPaintCenterSportLine.strokeCap = Paint.Cap.ROUND
        mPaintCenterSportLine.strokeWidth = 4F
        mPaintCenterSportLine.isAntiAlias = true
        // The FILL style makes drawPointPath fill the closed sport outline instead of stroking it.
        mPaintCenterSportLine.style = Paint.Style.FILL

    }

    /**
     * Each measure pass rebuilds the layout rectangles, so a new view size takes effect before the
     * next draw.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mHeightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        initSpec()

    }

    /**
     * Builds every layout rectangle from the measured size. The chart's vertical extent depends on
     * UNIT_VALUE_RATE at the moment this runs.
     */
    private fun initSpec() {


        // Bounds of sample strings, "00:00" and "000", used to centre time labels and Y labels of
        // that width.
        mPaintBottomTimeText.getTextBounds("00:00", 0, "00:00".length, defaultTimeRect)
        mPaintLeftExeclText.getTextBounds("000", 0, "000".length, defaultExeclTvRect)


        mPadding = DpUtil.getDpVlaue(mContext, 5F).toFloat()//总的边距
        mPaddingLeft = DpUtil.getDpVlaue(mContext, 2F).toFloat()//总的边距
        mPaddingTop = mPadding
        mPaddingButtom = mPaddingTop
        mPaddingRight = DpUtil.getDpVlaue(mContext, 15F).toFloat()//总的边距

        // The sport strip is the title text size plus 10dp, and the time row is its text size plus
        // 6dp.
        mSportTvHeight = mPaintBottomSportTvSize + DpUtil.getDpVlaue(mContext, 10F).toFloat()
        mTimeTvHeight = mPaintBottomTimeTextSize + DpUtil.getDpVlaue(mContext, 6F).toFloat()//底部名字+边距

        mLeftExeclTvWidth = defaultExeclTvRect.width() * 1F + DpUtil.getDpVlaue(mContext, 10F).toFloat()//左边execltv
        mExeclTvPaddingHeight = 0F//上下两最大的时候2添加的边距

        //start  计算
        mLeftExeclTvHeight = mHeightMeasureSpec - (mTimeTvHeight + mPadding + mSportTvHeight + mPadding)

        rectFContent = RectF(mPaddingLeft, mPaddingTop, mWidthMeasureSpec - mPaddingRight,
                mHeightMeasureSpec - mPaddingButtom)

        rectFSport = RectF(mPaddingLeft, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight, mWidthMeasureSpec - mPaddingRight,
                mHeightMeasureSpec - mPaddingButtom)

        // rectFLeftText runs from the top padding down to the top of the time row. Its height
        // equals the full height minus both paddings, the sport strip and the time row.
        rectFLeftText = RectF(mPaddingLeft, mPaddingTop, mPaddingLeft + mLeftExeclTvWidth, mPaddingTop + mLeftExeclTvHeight)
        // Divides the label column into rows. With the default unit of 20, (220-30)/20 = 9.5
        // truncates to 9, plus 1 gives 10 rows. A unit of 10 gives 20 rows.
        oneRateRectHeight = rectFLeftText.height() / (((MAX_VALUE_RATE - MIN_VALUE_RATE) / UNIT_VALUE_RATE).toInt() + 1)
        // The plot area sits right of the label column and is inset by half a row at the top and
        // bottom. This keeps the label cells, which are one row tall and centred on the 30 and 220
        // lines, inside the label column.
        rectFExecl = RectF(mPaddingLeft + mLeftExeclTvWidth, mPaddingTop + oneRateRectHeight / 2,
                mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight - mTimeTvHeight - oneRateRectHeight / 2)
        // The time row lies between the bottom of the label column and the top of the sport strip.
        rectFTime = RectF(mPaddingLeft + mTimePaddingLeft, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight - mTimeTvHeight,
                mWidthMeasureSpec - mPaddingRight, mHeightMeasureSpec - mPaddingButtom - mSportTvHeight)
        //end  计算

    }

    /**
     * Layers from bottom to top: background, sport title, Y axis, Y labels and grid lines, sport
     * area, the composited rate line, then the time labels.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Both sizes stay zero until onMeasure runs, and the rectangles are uninitialised lateinit
        // values until then, so drawing must stop here.
        if (mWidthMeasureSpec.toInt() == 0 || mHeightMeasureSpec.toInt() == 0) return
        if (debug) {
            canvas?.drawRect(rectFContent, mPaintShowRect)
            canvas?.drawRect(rectFSport, mPaintShowRect)
            canvas?.drawRect(rectFLeftText, mPaintShowRect)
            canvas?.drawRect(rectFExecl, mPaintShowRect)

        }
        canvas?.drawRect(0F, 0F, mWidthMeasureSpec, mHeightMeasureSpec, mPaintBg)

        //sport des
        drawSportDes(canvas, rectFSport)
        //y轴，垂直线
        drawXY(canvas, rectFLeftText, oneRateRectHeight,)

        // New bitmaps are created on each draw, so bands and lines from the previous frame never
        // carry over into the composite.
        mLineBitmapSRC = Bitmap.createBitmap(mWidthMeasureSpec.toInt(), mHeightMeasureSpec.toInt(),
                Bitmap.Config.ARGB_4444)
        mRectBitmapDST = Bitmap.createBitmap(mWidthMeasureSpec.toInt(), mHeightMeasureSpec.toInt(),
                Bitmap.Config.ARGB_4444)
        //颜色块重mRectBitmapDST
        val rectBitMapCanvas = Canvas(mRectBitmapDST)
        //左边数据
        drawLeftTv(canvas, rectBitMapCanvas, rectFExecl, oneRateRectHeight,)
        //数据折线-重新创建画布，在mLineBitmapSRC上画，主要是为了去掉左右四周露出来的曲线，只保留填充的区域
        val lineBitMapCanvas = Canvas(mLineBitmapSRC)
        // The rate line goes into mLineBitmapSRC for compositing, while the sport area is drawn
        // straight onto the view canvas.
        drawExeclData(canvas, lineBitMapCanvas, rectFExecl)

        //下午漏出的地方，此位置的宽度rectF(0,0,w,h) 可能需要修改宽度
        drawDuffXferView(canvas)
        //底部时间
        canvas?.drawRect(rectFTime, mPaintShowRect)
        // Time labels are drawn last, so nothing composited earlier covers them.
        drawTimeDes(canvas, rectFExecl, rectFTime)
    }


    lateinit var mRectBitmapDST: Bitmap
    lateinit var mLineBitmapSRC: Bitmap

    //利用DUFF重叠效果，去掉多余的side区域，只保留rect
    private fun drawDuffXferView(canvas: Canvas?) {
        // The offscreen layer limits the blend to the two bitmaps, which keeps the background and
        // labels already on the canvas out of the DST_IN step.
        var saveCount: Int
        val rectF = RectF(0f, 0f, mWidthMeasureSpec, mHeightMeasureSpec)
        // 离屏缓存
        saveCount = canvas!!.saveLayer(rectF, mPaintCenterRateLine, Canvas.ALL_SAVE_FLAG)

        // 在dst上画图
        canvas.drawBitmap(mRectBitmapDST, 0F, 0F, mPaintCenterRateLine)

        // DST_IN keeps destination pixels, the coloured bands, only where the source, the rate
        // line, has alpha. Where no line exists the bands vanish.
        var duffMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mPaintCenterRateLine.xfermode = duffMode
        // 在src上画图
        canvas.drawBitmap(mLineBitmapSRC, 0F, 0F, mPaintCenterRateLine)
        // Resetting is required because the next frame draws rate lines with this paint. With
        // DST_IN still set, those lines would land on an empty bitmap and leave nothing.
        mPaintCenterRateLine.xfermode = null

        canvas.restoreToCount(saveCount)
    }

    /**
     * The new unit only affects the row height through initSpec, which runs from onMeasure. The Y
     * values are used on the next draw.
     */
    fun setExeclProperty(unitValueRate: Float, yValueArr: FloatArray) {
        this.UNIT_VALUE_RATE = unitValueRate
        this.mYValueArr = yValueArr
        this.invalidate()
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear on the next draw.
     */
    fun setExeclData(execlData: ArrayList<RateHistoryData>) {
        this.mExeclData = execlData
        this.invalidate()
    }

    lateinit var mDataColorArr: IntArray
    /**
     * Must be called before any draw with non-empty Y values, because drawLeftTv reads this
     * lateinit array.
     */
    fun setDataColor(colorArr: IntArray) {
        this.mDataColorArr = colorArr
        this.invalidate()
    }


    /**
     * Each record adds one sport point at its start time and one rate point per non-zero sample.
     * Points from all records go into one list in record order, so consecutive records are joined
     * by the line.
     */
    private fun drawExeclData(canvas: Canvas?, lineBitMapCanvas: Canvas?, rectFExecl: RectF) {
        val rate5ArrPoint_Arr = ArrayList<PointF>()
        val sportPoint_Arr = ArrayList<PointF>()
        for (data in mExeclData) {
            val startTimeHM = data.timeBean.hmValue
            sportPoint_Arr.add(getSportPonit(rectFExecl, data, startTimeHM))

            //rate 5
            val rateListCount = data.rateArr5.size
            for (i in 0 until rateListCount) {
                // Sample i is placed i time units after the record's start, so each array entry
                // moves one step along the X axis.
                val rateTimeHMValue = startTimeHM + i//端点绘制
                // Zero samples add no point. Their non-zero neighbours are then joined directly
                // across the gap.
                val rateDataValue = data.rateArr5[i]
                //跳过无效值
                if (rateDataValue == 0) continue
                rate5ArrPoint_Arr.add(getRatePonit(rectFExecl, rateTimeHMValue, rateDataValue))
            }
        }
        //绘制rate点，折线绘制
        drawPointLine(lineBitMapCanvas, rate5ArrPoint_Arr, rectFExecl, mPaintCenterRateLine)
        //绘制sport 点，折线绘制
            drawPointPath(canvas, sportPoint_Arr, rectFExecl, mPaintCenterSportLine)
    }

    //基于point点的折线图
    private fun drawPointLine(canvas: Canvas?, pointList: ArrayList<PointF>, rect: RectF, paint: Paint) {
        var pi: PointF
        var pi1: PointF
        // Draws a segment between each pair of neighbours. A list with fewer than two points draws
        // nothing.
        for (i in 0 until pointList.size - 1) {
            pi = pointList[i]
            // A point sits on the bottom edge when its rate is 30 or below, because getExcelRateY
            // clamps lower values there. Any segment touching such a point is skipped and leaves a
            // gap.
            pi1 = pointList[i + 1]
            //端点在底部时不绘制折线
            if (pi.y == rect.bottom || pi1.y == rect.bottom) continue
            canvas?.drawLine(pi.x, pi.y, pi1.x, pi1.y, paint)
        }
    }

    //贝塞尔曲线图
    private fun drawCubicPath(canvas: Canvas?, sportDataList: ArrayList<PointF>, rect: RectF, paint: Paint) {
        // Builds a smoothed closed path from the points and fills or strokes it according to the
        // paint's style.
        val lineRatePath = getCubicLinePath(sportDataList, rect)
        canvas!!.drawPath(lineRatePath, paint)
    }

    /**
     * Each pair of points is joined by a cubic curve. From the last point the path drops to the
     * bottom edge, and close() returns it to the first point.
     */
    private fun getCubicLinePath(mPoints: ArrayList<PointF>, rect: RectF): Path {
        val mPath = Path()

        mPath.reset()
        val size = mPoints.size
        for (i in 0 until size) {
            val mStartPoint = mPoints[i] as PointF
            if (i != mPoints.size - 1) {
                val point = mPoints[i + 1]
                if (point != null) {
                    // Both control points share the midpoint x and take the y of their own end.
                    // This makes each curve leave and arrive flat. For example, (0,50) to (20,80)
                    // uses controls (10,50) and (10,80).
                    val wt = (mStartPoint.x + point.x) / 2
                    val p3 = PointF()
                    val p4 = PointF()
                    p3.x = wt
                    p3.y = mStartPoint.y
                    p4.x = wt
                    p4.y = point.y
                    if (i == 0) {
                        mPath.moveTo(mStartPoint.x, mStartPoint.y)
                    }
                    mPath.cubicTo(p3.x, p3.y, p4.x, p4.y, point.x, point.y.toFloat())
                }
            } else {
                mPath.lineTo(mStartPoint.x, rect.bottom)
            }
        }
        mPath.close()
        return mPath
    }


    //txt绘制阴影
    private fun drawPointPath(canvas: Canvas?, pointList: ArrayList<PointF>, rect: RectF, paint: Paint) {
        // Builds a closed outline from the bottom edge under the first point, through every point,
        // and down to the bottom edge under the last point. An empty list gives an empty path.
        var p1: PointF
        val path = Path()

        for (i in 0 until pointList.size) {

            p1 = pointList[i]
            if (i == 0) {
                path.moveTo(p1.x, rect.bottom)
            }

            path.lineTo(p1.x, p1.y)

            if (i == pointList.size - 1) {
                path.lineTo(p1.x, rect.bottom)
            }
        }
        path.close()
        canvas?.drawPath(path, paint)
    }


    //获取记录在excel中的坐标，利用运动的最大最小值
    private fun getSportPonit(rectFExecl: RectF, rateBean: RateHistoryData, hmValue: Int): PointF {
        // X comes from the record's start time and Y from its sport value.
        var pointF = PointF()

        pointF.x = getExcelX(rectFExecl, hmValue)
        pointF.y = getExcelSportY(rectFExecl, rateBean.sportValue)
        return pointF
    }

    //获取记录在excel中的坐标，利用心率的最大最小值
    private fun getRatePonit(rectFExecl: RectF, rateTimeHMValue: Int, rateDataValue: Int): PointF {
        // X comes from the sample's time and Y from its rate value.
        var pointF = PointF()

        pointF.x = getExcelX(rectFExecl, rateTimeHMValue)
        pointF.y = getExcelRateY(rectFExecl, rateDataValue)
        return pointF
    }

    private fun getExcelX(rectFExecl: RectF, timeValue: Int): Float {
        // timeValue is placed as a fraction of 1440 across the plot width. With left 40 and width
        // 300, a value of 720 maps to 40 + 0.5 × 300 = 190.
        return rectFExecl.left + (timeValue / 1440F) * rectFExecl.width()
    }

    private fun getExcelRateY(rectFExecl: RectF, rateDataValue: Int): Float {
        // Values above 220 clamp to the top and values below 30 to the bottom. With height 190, a
        // rate of 125 maps to top + (220-125)/190 × 190 = top + 95.
        if (rateDataValue > MAX_VALUE_RATE) return rectFExecl.top
        if (rateDataValue < MIN_VALUE_RATE) return rectFExecl.bottom

        return (rectFExecl.top + (MAX_VALUE_RATE - rateDataValue) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFExecl.height())
    }

    /**
     * Values above 600 clamp to the top and negative values to the bottom. A value of 150 lands
     * 0.75 of the height below the top.
     */
    private fun getExcelSportY(rectFExecl: RectF, sportDataValue: Int): Float {
        val sport = sportDataValue.toFloat()
        if (sport > MAX_VALUE_SPORT) return rectFExecl.top
        if (sport < MIN_VALUE_SPORT) return rectFExecl.bottom

        return (rectFExecl.top + (MAX_VALUE_SPORT - sport) / (MAX_VALUE_SPORT - MIN_VALUE_SPORT) * rectFExecl.height())
    }

    private fun drawXY(canvas: Canvas?, rectFLeftText: RectF, oneRateRectHeight: Float) {
        // The axis runs along the left edge of the plot area, from the top padding down to the
        // plot bottom, which is the label column bottom less half a row.
        canvas?.drawLine(mPaddingLeft + mLeftExeclTvWidth, mPaddingTop,
                mPaddingLeft + mLeftExeclTvWidth, mPaddingTop + rectFLeftText.height() - oneRateRectHeight / 2, mPaintCenterBaseLine)
    }


    private fun drawLeftTv(canvas: Canvas?, bitMapCanvas: Canvas?, rectFExecl: RectF, oneRateRectHeight: Float) {
        // With no Y values, neither labels nor bands are drawn. The band bitmap then stays empty,
        // and DST_IN leaves no rate line visible.
        if (mYValueArr.size == 0) return
        //上下端值，+最大最小值
        val pointYValueArr = ArrayList<Float>(mYValueArr.size + 2)
        val pointYPositionArr = ArrayList<PointF>(mYValueArr.size + 2)
        // The 30 and 220 bounds are added around the caller's values. For example, [90, 120]
        // becomes [30, 90, 120, 220].
        pointYValueArr.add(MIN_VALUE_RATE)
        mYValueArr.forEach {
            pointYValueArr.add(it)
        }
        pointYValueArr.add(MAX_VALUE_RATE)

        pointYValueArr.forEach {
            val point = getPointInExecl(rectFExecl, it)
            pointYPositionArr.add(point)
            //绘制Y轴左边文字说明 && 值
            drawYTextAndLine(canvas, it, rectFExecl, point, oneRateRectHeight)
        }
        //绘制矩形
        for (i in 0 until pointYPositionArr.size - 1) {
            // Each band spans from one threshold's y to the next and runs to the plot's right
            // edge. It goes into the band bitmap only, where DST_IN later reveals it along the
            // rate line.
            var rect = RectF(pointYPositionArr[i].x, pointYPositionArr[i].y,
                    rectFExecl.right, pointYPositionArr[i + 1].y)
            if (mDataColorArr.isNotEmpty()) {
                // Colours cycle by band index. With two colours, three bands use colours 0, 1, 0.
                // An empty array leaves the paint at its current colour.
                mPaintCenterColorRect.color = mDataColorArr[i % mDataColorArr.size]
            }
            bitMapCanvas?.drawRect(rect, mPaintCenterColorRect)
        }

    }

    /**
     * Draws a dot on the axis, a label cell one row tall to its left, a grid line across the plot
     * and the value truncated to an integer. The text is centred using the width of "000".
     */
    fun drawYTextAndLine(canvas: Canvas?, rateValue: Float, rectFExecl: RectF, pointF: PointF, oneRateRectHeight: Float) {
        val x = pointF.x
        val y = pointF.y
        //圆点
        canvas?.drawCircle(x, y, 5F, mPaintShowRect)
        val rect = RectF(x - mLeftExeclTvWidth, y - oneRateRectHeight / 2, x, y + oneRateRectHeight / 2)
        canvas?.drawRect(rect, mPaintShowRect)
        //baseline
        canvas?.drawLine(x, y, rectFExecl.right, y, mPaintCenterBaseLine)
        //tv
        canvas?.drawText("${rateValue.toInt()}", rect!!.centerX() - defaultExeclTvRect.width() / 2,
                rect!!.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)
    }

    /**
     * Applies the same linear rate mapping as getExcelRateY but without clamping, so values
     * outside 30 to 220 fall outside the plot.
     */
    fun getPointInExecl(rectFLeftText: RectF, rate: Float): PointF {
        val pointF = PointF()
        val excelHeight = (MAX_VALUE_RATE - rate) / (MAX_VALUE_RATE - MIN_VALUE_RATE) * rectFLeftText.height()

        pointF.x = rectFLeftText.left
        pointF.y = rectFLeftText.top + excelHeight

        return pointF

    }


    /**
     * Stacks qutoCount + 1 label cells upward from the bottom of the given rectangle, labelling
     * cell i with 30 + unit × i. It draws a grid line through every cell except the first.
     */
    private fun drawLeftTv(canvas: Canvas?, rectFLeftText: RectF, qutoCount: Int, oneRateRectHeight: Float) {
        if (qutoCount < 0) return
        for (i in 0..qutoCount) {
            val rect = RectF(rectFLeftText.left, rectFLeftText.bottom - i * oneRateRectHeight,
                    rectFLeftText.right, rectFLeftText.bottom - (i + 1) * oneRateRectHeight)
            canvas?.drawRect(rect, mPaintShowRect)
            //baseLine
            if (i > 0) {
                canvas?.drawLine(mPaddingLeft + mLeftExeclTvWidth, rect.centerY(),
                        mWidthMeasureSpec - mPaddingRight, rect.centerY(), mPaintCenterBaseLine)
            }
            canvas?.drawText("${(MIN_VALUE_RATE + UNIT_VALUE_RATE * i).toInt()}", rect!!.centerX() - defaultExeclTvRect.width() / 2,
                    rect!!.centerY() + defaultExeclTvRect.height() / 2, mPaintLeftExeclText)

        }
    }

    //底部底下时间说明
    private fun drawTimeDes(canvas: Canvas?, rectFExecl: RectF?, rectFTime: RectF?): Float {
        //相隔3小时
        var rectWidth = rectFExecl!!.width() / 8//分为8个区域
        // Nine labels for eight slots of three hours each, matching getExcelX, where 180 of 1440
        // is one eighth of the width.
        val texts = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00")
        for (i in 0..8) {
            // The text x is the slot centre minus half the slot width minus half the text width.
            // Each label is therefore centred on its slot's left edge, which puts "24:00" on the
            // plot's right edge.
            val rect = RectF(rectFExecl!!.left + i * rectWidth, rectFTime!!.top, rectFExecl!!.left + (i + 1) * rectWidth, rectFTime!!.bottom)
            canvas?.drawRect(rect, mPaintShowRect)
            //draw
            canvas?.drawText(texts[i], rect!!.centerX() - defaultTimeRect.width() / 2 - rect.width() / 2,
                    rect!!.centerY() + defaultTimeRect.height() / 2, mPaintBottomTimeText)
        }
        // Returns the width of one three-hour slot.
        return rectWidth
    }


    //底部底下状态说明

    private fun drawSportDes(canvas: Canvas?, rectFSport: RectF?) {
        // Centres a bullet followed by the sport title in the bottom strip, using the measured
        // bounds of the combined string. A hollow circle is drawn at the strip's centre.
        val sportTitle = mContext.resources.getString(R.string.sport_model_sportcount)
        var defaultRect = Rect()
        val str = "● $sportTitle"
        mPaintBottomSportTv.getTextBounds(str, 0, str.length, defaultRect)
        canvas?.drawCircle(rectFSport!!.centerX(), rectFSport!!.centerY(), 5F, mPaintShowRect)
        canvas?.drawText(str, rectFSport!!.centerX() - defaultRect.width() / 2,
                rectFSport!!.centerY() + defaultRect.height() / 2, mPaintBottomSportTv)
    }
}
