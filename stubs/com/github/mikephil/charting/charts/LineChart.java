// Stand-in for the MPAndroidChart v3 library (not served): a plain view that holds its LineData and draws each data set as a polyline (with circles where set), and the left axis limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Left edge of the shown x range; NaN shows from the smallest x. */
    private float mViewX = Float.NaN;
    /** Width of the shown x range; 0 shows everything. */
    private float mVisibleXRange = 0f;
    private boolean mDrawGridBackground = true;
    /**
     * The scale flags, grid background and border settings are stored but never read in this stub,
     * whereas MPAndroidChart uses them for pinch zoom and for drawing the grid area and its
     * border.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawBorders = false;

    public LineChart(Context context) {
        super(context);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    /** Shows the whole data again. */
    public void fitScreen() {
        mViewX = Float.NaN;
        mVisibleXRange = 0f;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        // Unlike MPAndroidChart, where this only caps how far the user can zoom out, here it fixes
        // the shown x width from the left edge on the next draw.
        mVisibleXRange = maxXRange;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        // x and y ranges: the data's own, narrowed by moveViewToX / setVisibleXRangeMaximum and
        // by the left axis minimum / maximum where they are set.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float left = Float.isNaN(mViewX) ? minX : mViewX;
        float right = mVisibleXRange > 0 ? left + mVisibleXRange : maxX;
        if (mAxisLeft.isAxisMinCustom()) minY = mAxisLeft.getAxisMinimum();
        // Every data set is scaled by the left axis here, even one set to the right axis, and the
        // right axis limit lines are never drawn, whereas MPAndroidChart scales each set against
        // its own axis.
        if (mAxisLeft.isAxisMaxCustom()) maxY = mAxisLeft.getAxisMaximum();
        if (right <= left || maxY <= minY) {
            return;
        }
        float w = getWidth(), h = getHeight();
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            if (l.getLimit() < minY || l.getLimit() > maxY) {
                continue;
            }
            float ly = h - (l.getLimit() - minY) / (maxY - minY) * h;
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            canvas.drawLine(0, ly, w, ly, mLinePaint);
        }
        mLinePaint.setStrokeWidth(0f);
        float circleRadius = 3f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mLinePaint.setColor(set.getColor());
            float lastX = 0, lastY = 0;
            boolean hasLast = false;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e.getX() < left || e.getX() > right) {
                    hasLast = false;
                    continue;
                }
                float px = (e.getX() - left) / (right - left) * w;
                float py = h - (e.getY() - minY) / (maxY - minY) * h;
                if (hasLast) {
                    canvas.drawLine(lastX, lastY, px, py, mLinePaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    mCirclePaint.setColor(set.getCircleColor(j));
                    canvas.drawCircle(px, py, circleRadius, mCirclePaint);
                }
                lastX = px;
                lastY = py;
                hasLast = true;
            }
        }
    }
}
