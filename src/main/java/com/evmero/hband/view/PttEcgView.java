/*
 * Plots an int sample array as a smoothed trace over a grid with bold lines every fifth cell and
 * seconds labels along the bottom. setOriginSign stores the array and requests a new layout.
 * onMeasure then calls init, which picks trimmed min/max values, turns them into big-cell counts
 * above and below a zero baseline, and sizes the view from the sample count and cell rows. onDraw
 * reads only the fields that pass set: row count, dot spacing and baseline.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evmero.hband.R;

import java.util.Arrays;

public class PttEcgView extends View {
    private static final String TAG = PttEcgView.class.getSimpleName();
    private int[] filterSignals;
    private static final int BPL = 5;
    private static final int SAMPLING_RATE = 250;//采样率250
    private float mOneDotWidth = 1;
    private static final int ONESECOND_BIGQUTOCOUNT = 5;

    private static final int BIGQUTO_VER_VALUE = 875;//纵向
    private static final int LITTLE_QUTO_VALUE = 175;

    /**
     * Big-cell counts above and below the baseline; these defaults give the grid drawn before any
     * data has been measured.
     */
    private int mCountUpBigQuto = 3;
    private int mCountDownBigQuto = 1;
    private int mCountVerLittleQuto = 20;//总共有多少个小格子

    private int mValueMax = 0;
    private int mValueMin = 0;

    Paint mTextPaint;//写字的画笔
    Paint mLinePiant;//画线的画笔
    Paint mGridLinePiant;//画格子的边
    Paint mGridLineBlackPiant;//画格子的边
    Context mContext;

    private float mLittleQutoWidth = 0;//小格子的宽度

    float textHight = 12;//坐标刻度的高度个底边

    /**
     * Length of the horizontal grid lines: the width the parent offers, or the data width once
     * data is measured.
     */
    private int mScreenWidth = 10;

    public PttEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mContext = context;
        // Small-cell side is 5dp, so at density 2 it is 10px.
        mLittleQutoWidth = dp2px(context, 5);
        textHight = dp2px(context, textHight);
    }


    private void initPaint() {
        int lineBgColor = getResources().getColor(R.color.ecg_line_bg_normal);
        int lineBgBBoldColor = getResources().getColor(R.color.ecg_line_bg_bold);
        int lineColor = getResources().getColor(R.color.ecg_line);

        mLinePiant = new Paint();
        mLinePiant.setColor(lineColor);
        mLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4);
        mLinePiant.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(lineBgBBoldColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(15);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(27);

        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(lineBgColor);
        mGridLinePiant.setStrokeWidth(2);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);

        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(lineBgBBoldColor);
        mGridLineBlackPiant.setStrokeWidth(2);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);//父View给的默认值
        // Both sizes set here are replaced by setCustomMeasure when data is present.
        int measuredHeight = getMeasuredHeight();//默认0
        Log.i(TAG, "---------------");
        Log.i(TAG, "onMeasure: measuredWidth:" + measuredWidth + ",measuredHeight=" + measuredHeight);
        mScreenWidth = measuredWidth;
        init();
    }

    /**
     * 设置数据
     *
     * @param origin
     */
    public void setOriginSign(int[] origin) {
        this.filterSignals = origin;
        // The measured size depends on the data length, so a new layout pass is needed as well as
        // a redraw.
        requestLayout();
        invalidate();
    }


    private void init() {
        if (filterSignals == null || filterSignals.length < 1) {
            //不做任何处理
            return;
        }

        getMinMaxValue(filterSignals);
        getVerBigQutoCount();
        setCustomMeasure();
    }

    private void getVerBigQutoCount() {
        // Each big cell spans 875 units, plus two cells of headroom. For example, max 2000 gives
        // 2000/875+2 = 4 and min -600 gives 0+2 = 2.
        mCountUpBigQuto = Math.abs(mValueMax) / BIGQUTO_VER_VALUE + 2;
        mCountDownBigQuto = Math.abs(mValueMin) / BIGQUTO_VER_VALUE + 2;
        mCountUpBigQuto = mCountUpBigQuto > 10 ? 10 : mCountUpBigQuto;//最大10
        mCountDownBigQuto = mCountDownBigQuto > 10 ? 10 : mCountDownBigQuto;//最大10
        // The upper count is raised to at least the lower count. The example stays at 4 up and 2
        // down, giving (4+2)*5 = 30 small rows.
        mCountUpBigQuto = mCountUpBigQuto < mCountDownBigQuto ? mCountDownBigQuto : mCountUpBigQuto;
        //总共有多少个小格子
        mCountVerLittleQuto = (mCountUpBigQuto + mCountDownBigQuto) * BPL;
        Log.i(TAG, "顶部大格子=" + mCountUpBigQuto + ",底部大格子=" + mCountDownBigQuto + ",垂直方向的大格子:" + (mCountUpBigQuto + mCountDownBigQuto)
                + ",小格子:" + mCountVerLittleQuto);
    }


    private void setCustomMeasure() {
        // Five big cells of five small cells make one second of 250 samples, so each sample
        // advances one tenth of a small cell. A 10px cell gives 1px per sample.
        mOneDotWidth = mLittleQutoWidth * ONESECOND_BIGQUTOCOUNT * BPL / SAMPLING_RATE;
        Log.i(TAG, "每个点的之间的宽度:" + mOneDotWidth);
        //数据长度
        int customSignalWidth = (int) (mOneDotWidth * filterSignals.length);
        // The extra textHight strip under the grid holds the seconds labels.
        int customSignalHeight = (int) (mLittleQutoWidth * mCountVerLittleQuto + textHight);
        setMeasuredDimension(customSignalWidth, customSignalHeight);
        // Horizontal lines then span exactly the plotted data.
        mScreenWidth = customSignalWidth;
        Log.i(TAG, "小格子宽度=" + mLittleQutoWidth + ",数据长度=" + filterSignals.length + ",水平方向宽度:" + customSignalWidth + ",垂直方向高度:" + customSignalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw=");

        int totalLayouts = mCountVerLittleQuto;//格子总行数
        // The loop uses <= so the bottom edge is drawn too; every fifth row is bold.
        for (int i = 0; i <= totalLayouts; i++) {
            float xPath = mLittleQutoWidth * i;
            if (i % BPL == 0) {
                canvas.drawLine(0, xPath, mScreenWidth, xPath, mGridLineBlackPiant);
            } else {
                canvas.drawLine(0, xPath, mScreenWidth, xPath, mGridLinePiant);
            }
        }

        if (filterSignals == null) return;

        float dataBottom = totalLayouts * mLittleQutoWidth;
        for (int i = 0; i < filterSignals.length; i++) {
            float xPath = mLittleQutoWidth * i;
            if (i % BPL == 0) {
                canvas.drawLine(xPath, 0, xPath, dataBottom, mGridLineBlackPiant);
                // Every 25th line marks a whole second. It extends into the label strip, and i=25
                // is labelled "1s".
                if (i % (ONESECOND_BIGQUTOCOUNT * BPL) == 0) {
                    canvas.drawLine(xPath, 0, xPath, dataBottom + textHight, mGridLineBlackPiant);
                    String time = (i / (ONESECOND_BIGQUTOCOUNT * BPL)) + "s";
                    canvas.drawText(time, xPath + textHight / 2, dataBottom + textHight, mTextPaint);
                }
            } else {
                canvas.drawLine(xPath, 0, xPath, dataBottom, mGridLinePiant);
            }
        }

        PointF points[] = new PointF[filterSignals.length];
        for (int i = 0; i < filterSignals.length; i++) {
            points[i] = new PointF(i * mOneDotWidth, getRowY(filterSignals[i]));
        }
        // The trace is drawn last so it lies over the grid.
        canvas.drawPath(getCubicLinePath(points), mLinePiant);
    }

    private float getRowY(int value) {
        float result = 0;
        // The baseline sits below the upper big cells, and 175 units equal one small cell. With 3
        // up cells and a 10px cell the baseline is at 150px, and a value of 875 lands 50px higher,
        // at 100px.
        result = ((float) (mCountUpBigQuto) * BPL * mLittleQutoWidth) - (value / 175f * mLittleQutoWidth);
        float maxResult = ((float) (mCountUpBigQuto + mCountDownBigQuto)) * BPL * mLittleQutoWidth;

        // Values past either end are pinned to the grid edges instead of leaving the plot.
        result = result > maxResult ? maxResult : result;
        result = result < 0 ? 0 : result;
        return result;
    }


    /**
     * Each segment is a cubic whose control points both sit at the horizontal midpoint, one at the
     * current y and one at the next y. The curve is therefore flat at every sample point. A single
     * point yields an empty path.
     */
    private Path getCubicLinePath(PointF[] pointFs) {
        Path path = new Path();
        for (int i = 0; i < pointFs.length; i++) {
            PointF point = pointFs[i];
            if (i != pointFs.length - 1) {
                PointF pointFNext = pointFs[i + 1];
                if (pointFNext != null) {
                    float widthMiddle = (pointFNext.x + point.x) / 2f;
                    PointF point1 = new PointF();
                    PointF point2 = new PointF();
                    point1.x = widthMiddle;
                    point1.y = point.y;
                    point2.x = widthMiddle;
                    point2.y = pointFNext.y;
                    if (i == 0) {
                        // moveTo happens once, before the first segment; later segments continue
                        // from the previous end point.
                        path.moveTo(point.x, point.y);
                    }
                    path.cubicTo(point1.x, point1.y, point2.x, point2.y, pointFNext.x, pointFNext.y);
                }
            }
        }
        return path;
    }


    private void getMinMaxValue(int[] dasts) {
        int startIndex = 0;
        int cutRange = 10;
        // Arrays of 3100 or more samples skip their first 3000 and trim 50 extremes per side;
        // shorter ones trim 10.
        if (dasts.length < 3100) {
            startIndex = 0;
            cutRange = 10;
        } else {
            startIndex = 3000;
            cutRange = 50;
        }

        // Too few samples remain to trim both ends, so fixed defaults of five cells up and three
        // cells down are used.
        if (dasts.length - startIndex < cutRange * 2) {
            mValueMax = 875;//假设5个格子，默认为 175 * 5格子 = 875
            mValueMin = -525;//假设3个格子，默认为175 * 3格子 = 525
        } else {
            int[] tempDasts = new int[dasts.length - startIndex];
            for (int i = startIndex; i < dasts.length; i++) {
                tempDasts[i - startIndex] = dasts[i];
            }

            Arrays.sort(tempDasts);
            Log.i(TAG, "array:" + Arrays.toString(tempDasts));
            // After sorting, the cutRange-th smallest and largest values become the range. For
            // 1000 samples that is index 9 and index 990, so isolated spikes do not stretch the
            // grid.
            mValueMin = tempDasts[cutRange - 1];
            mValueMax = tempDasts[tempDasts.length - cutRange];
            Log.i(TAG, "最小值=" + mValueMin + ",最大值=" + mValueMax);
        }

        // Max is kept non-negative and min non-positive so that the zero baseline always lies
        // within the range.
        mValueMax = mValueMax < 0 ? 0 : mValueMax;
        mValueMin = mValueMin > 0 ? 0 : mValueMin;
    }

    /**
     * convert dip to pixel
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 5dp at density 3 gives 15.5
        // and then 15.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    private void setNullDataView() {

    }


}
