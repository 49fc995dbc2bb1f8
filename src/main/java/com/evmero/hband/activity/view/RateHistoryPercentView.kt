/*
 * Draws a horizontal percentage bar. A rounded background strip in bgColor spans the measured
 * width less 10 px on each side, and a rounded strip in frontColor on top of it covers precent
 * times that inner width. onMeasure stores the sizes that onDraw reads, and setProperty stores new
 * values and calls invalidate so the bar repaints.
 */
package com.evmero.hband.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.orhanobut.logger.Logger
import com.evmero.hband.R

class RateHistoryPercentView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    var widthSpecSize = 0

    var heigthSpecSize = 0

    var TAG = "RateHistoryView"

    var mPaint = Paint()

    var precent = 0.1f

    var frontColor = 0

    /**
     * This sits before the init block, so initPaint reads a resolved color, because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    var bgColor = mContext.resources.getColor(R.color.item_line)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the raw spec sizes rather than the measured dimensions, and onDraw builds both
        // rectangles from them.
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        heigthSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)
    }

    init {
        initPaint();
    }

    fun initPaint() {
        mPaint.setAntiAlias(true)
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.strokeWidth = 2f
        // 线帽
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.color = bgColor
    }

    fun setProperty(precent: Float, frontColor: Int) {
        this.precent = precent
        this.frontColor = frontColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Logger.t(TAG).i("onDraw:widthSpecSize" + widthSpecSize + ",heigthSpecSize=" + heigthSpecSize)
        mPaint.color = bgColor
        val rect = RectF(
            10f,
            0f,
            (widthSpecSize - 10f) * 1f,
            heigthSpecSize * 1f
        )

        canvas?.drawRoundRect(rect, 5f, 5f, mPaint)


        // A zero or negative precent draws only the background.
        if (precent > 0) {
            mPaint.color = frontColor
            // With width 220 and precent 0.5 the bar ends at 10 + 200 × 0.5 = 110, while the
            // background ends at 210. A precent of 1 makes both ends match.
            val rect = RectF(
                10f, 0f,
                10f +
                        (widthSpecSize - 10f * 2)
                            .times(precent),
                heigthSpecSize * 1f
            )
            canvas?.drawRoundRect(rect, 5f, 5f, mPaint)
        }
    }
}
