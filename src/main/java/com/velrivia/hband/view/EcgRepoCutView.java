/*
 * Draws an array of ECG samples as a strip chart on graph paper, wrapping the trace into stacked
 * rows that each cover a whole number of seconds. setOriginSign stores the samples and asks for a
 * new layout. onMeasure then runs init, which finds a value range, works out vertical square
 * counts, square width, seconds per row and row count, and sets the view height. onDraw reads
 * those same fields to draw each row's grid, second labels and a smoothed curve, so the layout
 * pass must run on the current data before drawing.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;

import java.util.Arrays;

public class EcgRepoCutView extends View {
    private final static String TAG = EcgRepoCutView.class.getSimpleName();
    /**
     * 一秒钟的采样率
     */
    private static final int SAMPLING_RATE = 250;
    /**
     * 大格子每小格数目
     */
    private static final int BPL = 5;
    /**
     * 一个大格子在纵坐标上的数据值
     */
    private static final int BIGQUTO_VER_VALUE = 875;
    /**
     * 一秒钟几个大格子
     */
    private static final int ONESECOND_BIGQUTOCOUNT = 5;
    /**
     * 一个小格子在纵坐标上的数据值
     */
    private static final int LITTLE_QUTO_VALUE = BIGQUTO_VER_VALUE / BPL;
    /**
     * Seconds of signal shown in one row; set in getHorBigQutoCount and never below 1.
     */
    private int HOR_SECOND = 1;

    Paint mTextPaint;//刻度文字
    Paint mLinePiant;//心电线
    Paint mGridLinePiant;//细网格线
    Paint mGridLineBlackPiant;//粗网格线

    /**
     * Samples per row, equal to HOR_SECOND * SAMPLING_RATE.
     */
    private int mOneHorAllDotCount = 1;//多少个点
    private float mOneDotWidth = 1;//一个点的宽度
    private int mVerQueueCount = 1;//有多少队列
    private int mCountUpBigQuto = 3;//上方大格子数
    private int mCountDownBigQuto = 1;//下面水平大格子数
    private int mCountHorBigQuto = 1;//水平大格子数
    private int mCountVerLittleQuto = 1;//垂直小格子数量
    private int mCountHorLittleQuto = 1;//水平小格子数量
    private int mValueMax = 0;//数据最大值
    private int mValueMin = 0;//数据最小值
    private float mLittleQutoWidth = 2.5f;//小格子刻度值(px)
    float textHight = 12;//底部刻度尺文字高度&刻度线高度
    private int mScreenWidth = 10;//屏幕宽度
    /**
     * Vertical gap between rows, where the second ticks and labels are drawn; set in the
     * constructor to 1.5 times textHight in px.
     */
    float diffInBigQuto = 0;
    String mStrSecond = "";
    /**
     * Minimum view height in px, the A4-proportioned height for the view width minus 340dp;
     * computed in getLittleQutoWidth.
     */
    float lowPart = 1;
    private int[] filterSignals;

    Context mContext;

    public EcgRepoCutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
        mContext = context;
        // Converts the 12dp label height to px once, so textHight and the row gap scale with
        // screen density.
        textHight = (float) dp2px(context, textHight);
        diffInBigQuto = textHight * 1.5f;
    }

    private void initPaint() {
        mStrSecond = getResources().getString(R.string.count_down_seconds);
        int color_line = getResources().getColor(R.color.ecg_line_bg_normal);
        int color_black = getResources().getColor(R.color.ecg_line_bg_bold);
        int lineColor = getResources().getColor(R.color.ecg_line);

        mLinePiant = new Paint();
        mLinePiant.setColor(lineColor);
        mLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4);
        mLinePiant.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(color_black);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(15);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(27);

        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(color_line);
        mGridLinePiant.setStrokeWidth(2);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);


        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(color_black);
        mGridLineBlackPiant.setStrokeWidth(2);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth(); //获取宽
        getMeasuredHeight();
        mScreenWidth = viewWidth;
        // Runs after super.onMeasure so that, when data is present, setCustomMeasure replaces the
        // measured height; with no data the default measurement stays.
        init();
    }

    public void setOriginSign(int[] filterSignals) {
        this.filterSignals = filterSignals;
        // requestLayout triggers onMeasure, which recomputes every layout field from the new
        // samples; invalidate then redraws with them.
        requestLayout();
        invalidate();
    }

    /**
     * 根据数据计算网格尺寸与控件高度
     */
    private void init() {
        if (filterSignals == null || filterSignals.length < 1) {
            setNullDataView();
        } else {
            getMinMaxValue(filterSignals);
            getVerBigQutoCount();//获取垂直大格子数目
            mLittleQutoWidth = getLittleQutoWidth();//水平小格子刻度值(px)

            getHorBigQutoCount();//水平大格子数
            getVerQueenCount();
            setCustomMeasure();
        }
    }

    /**
     * 根据最大值最小值获取垂直大格子数目
     */
    private void getVerBigQutoCount() {
        // Each full 875 units of peak value adds one big square above the base of 3. Example: max
        // 1800 gives 3 + 2 = 5 up; min -500 gives 3 down.
        mCountUpBigQuto = 3 + Math.abs(mValueMax) / (BIGQUTO_VER_VALUE);
        mCountDownBigQuto = 3 + Math.abs(mValueMin) / (BIGQUTO_VER_VALUE);

        mCountUpBigQuto = mCountUpBigQuto > 10 ? 10 : mCountUpBigQuto;
        mCountDownBigQuto = mCountDownBigQuto > 10 ? 10 : mCountDownBigQuto;
        // The upper count is raised to at least the lower one; with 5 up and 3 down there are 8
        // big squares, so 40 little squares per row.
        mCountUpBigQuto = mCountUpBigQuto < mCountDownBigQuto ? mCountDownBigQuto : mCountUpBigQuto;
        mCountVerLittleQuto = (mCountUpBigQuto + mCountDownBigQuto) * 5;
        Logger.t(TAG).i("顶部大格子=" + mCountUpBigQuto + ",底部大格子="
                + mCountDownBigQuto + ",垂直方向的大格子:" + (mCountUpBigQuto + mCountDownBigQuto)
                + ",小格子:" + mCountVerLittleQuto);
    }

    /**
     * 水平方向小格子刻度值(px)
     *
     * @return 小格子宽度
     */
    private float getLittleQutoWidth() {
        float A4Height = (float) mScreenWidth * 297 / 210;
        float upPart = dp2px(mContext, 340);
        lowPart = A4Height - upPart;
        // The sample count is divided by 6 and then by 250. Example: 15000 samples on a 1080px
        // width give 2500, then 10, 50 big and 250 little squares, so value is 4.32px. Fewer than
        // 1500 samples give 0 squares; the float division then yields infinity, so the 2.5dp
        // default is returned.
        int verQueueCount = filterSignals.length / 6;
        int hor = verQueueCount / 250;
        int horBigQuto = hor * 5;
        int horLittlequto = horBigQuto * 5;
        float value = (float) mScreenWidth / (horLittlequto);
        int defalutLittle = dp2px(mContext, 2.5f);
        Logger.t(TAG).i("小格子 value=" + value + ",defalutLittle=" + defalutLittle);
        // Returns the smaller of the fitted width and 2.5dp, so squares never exceed 2.5dp.
        return value > defalutLittle ? defalutLittle : value;
    }

    /**
     * 获取水平大格子数目
     */
    private void getHorBigQutoCount() {
        // Rounds the row down to whole seconds of 25 little squares. Example: at 4.32px, 250
        // little squares give 50 big squares and HOR_SECOND 10. At 8px, 135 little squares give 27
        // big squares and HOR_SECOND 5, which is 125 little squares.
        mCountHorLittleQuto = (int) (mScreenWidth / mLittleQutoWidth);
        mCountHorBigQuto = mCountHorLittleQuto / ONESECOND_BIGQUTOCOUNT;
        HOR_SECOND = Math.max(1, mCountHorBigQuto / ONESECOND_BIGQUTOCOUNT);
        mCountHorBigQuto = HOR_SECOND * ONESECOND_BIGQUTOCOUNT;
        mCountHorLittleQuto = mCountHorBigQuto * ONESECOND_BIGQUTOCOUNT;
        // Stretches the little square so the whole-second grid exactly fills the width; 125
        // squares over 1080px gives 8.64px.
        mLittleQutoWidth = (float) mScreenWidth / (mCountHorLittleQuto);
    }

    /**
     * 计算每行点数、行数与每个点的宽度
     */
    private void getVerQueenCount() {
        mOneHorAllDotCount = (HOR_SECOND * SAMPLING_RATE);
        int dataLength = filterSignals.length;
        // Ceiling division: 15000 samples at 2500 per row give 6 rows, and 15001 give 7, with the
        // last row partly filled.
        if (dataLength % (mOneHorAllDotCount) == 0) {
            mVerQueueCount = dataLength / (mOneHorAllDotCount);
        } else {
            mVerQueueCount = filterSignals.length / (mOneHorAllDotCount) + 1;
        }
        // One second (250 samples) spans 25 little squares, so each sample advances a tenth of a
        // little square; 2500 samples at 0.432px fill 1080px.
        mOneDotWidth = (mLittleQutoWidth * 5 * 5) / SAMPLING_RATE;
    }


    private void setCustomMeasure() {
        // Each row's grid height plus its label gap. Example: 4.32px * 40 * 6 rows = 1036.8, plus
        // 6 gaps of 54px, gives 1360px. Heights below lowPart are raised to lowPart.
        int mHeight = (int) (mLittleQutoWidth * (mCountVerLittleQuto * mVerQueueCount) + diffInBigQuto * mVerQueueCount);
        Logger.t(TAG).i("mHeight=" + mHeight + ",lowPart=" + lowPart);
        if (mHeight > lowPart) {
            setMeasuredDimension(mScreenWidth, mHeight);
        } else {
            setMeasuredDimension(mScreenWidth, (int) lowPart);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
    }

    private void drawGrid(Canvas canvas) {
        if (filterSignals == null) {
            return;
        }
        float height = mLittleQutoWidth * mCountVerLittleQuto;
        for (int quto = 0; quto < mVerQueueCount; quto++) {
            // Row offset: every earlier row contributes its grid height plus one label gap.
            float moveHeight = quto * (diffInBigQuto + height);
            int i;
            for (i = 0; i <= mCountHorLittleQuto; i++) {
                float startX = (mLittleQutoWidth) * i;
                // Every fifth line is drawn bold, marking big squares.
                if (i % 5 == 0) {
                    canvas.drawLine(startX, 0 + moveHeight, startX, height + moveHeight, mGridLineBlackPiant);
                } else {
                    canvas.drawLine(startX, 0 + moveHeight, startX, height + moveHeight, mGridLinePiant);
                }
                // Every 25 little squares marks one second. A tick goes into the gap below the
                // row, except at the right edge, while a label is still drawn there. The label is
                // the absolute second, for example row 2 with HOR_SECOND 10 at i = 50 gives 22.
                if (i % 25 == 0) {
                    if (i != mCountHorLittleQuto) {
                        canvas.drawLine(startX, height + moveHeight, startX, height + moveHeight + textHight, mGridLineBlackPiant);
                    }
                    String second = quto * HOR_SECOND + i / 25 + mStrSecond;
                    canvas.drawText(second, startX + textHight / 2, height + moveHeight + textHight, mTextPaint);
                }
            }

            for (i = 0; i <= mCountVerLittleQuto; i++) {
                float stopY = mLittleQutoWidth * i;
                if (i % 5 == 0) {
                    canvas.drawLine(0, stopY + moveHeight, mScreenWidth, stopY + moveHeight, mGridLineBlackPiant);
                } else {
                    canvas.drawLine(0, stopY + moveHeight, mScreenWidth, stopY + moveHeight, mGridLinePiant);
                }
            }
        }

        for (int ququeIndex = 0; ququeIndex < mVerQueueCount; ququeIndex++) {
            // Array slots past the end of the data stay null in the last row; getCubicLinePath
            // skips segments that end on null.
            PointF[] pointFS = new PointF[mOneHorAllDotCount];
            for (int dotPointIndex = 0; dotPointIndex < mOneHorAllDotCount; dotPointIndex++) {
                int dataIndex = mOneHorAllDotCount * ququeIndex + dotPointIndex;
                if (dataIndex < filterSignals.length) {
                    int data = filterSignals[dataIndex];
                    float rowY = getRowY(data, ququeIndex);
                    PointF point = null;
                    if (rowY != 999999.0f) {
                        point = new PointF(mOneDotWidth * dotPointIndex, rowY);
                    }
                    pointFS[dotPointIndex] = point;
                }
            }
            Path cubicLinePath = getCubicLinePath(pointFS);
            canvas.drawPath(cubicLinePath, mLinePiant);
        }
    }

    /**
     * 看看有没有阶段性断线，若断线从新画线由moveTo()作为起点，
     *
     * @param pointFS
     * @param canvas
     */
    private void oneLineMultEcg(PointF[] pointFS, Canvas canvas) {
        // Splits the points into runs of non-null entries. index holds each run's exclusive end
        // and count holds its length. Example: [p, p, null, p] records end 2 with count 2, then
        // end 4 with count 1, giving two separate paths.
        int[] count = new int[pointFS.length];//统计连续
        int[] index = new int[pointFS.length];//统计
        int countIndex = 0;
        int countSum = 0;
        for (int i = 0; i < pointFS.length; i++) {
            if (pointFS[i] != null) {
                countSum++;
                if (i == pointFS.length - 1) {
                    index[countIndex] = pointFS.length;
                    count[countIndex] = countSum;
                }
            } else {
                if (i == 0 || (pointFS[i - 1] != null)) {
                    index[countIndex] = i;
                    count[countIndex] = countSum;
                    countSum = 0;
                    countIndex++;
                }
            }
        }

        for (int i = 0; i < count.length; i++) {
            // A zero count comes from a leading null or from unused slots and draws nothing.
            if (count[i] != 0) {
                Log.i(TAG, (index[i] - count[i]) + "," + index[i]);
                PointF[] partPointF = Arrays.copyOfRange(pointFS, index[i] - count[i], index[i]);
                Path cubicLinePath = getCubicLinePath(partPointF);
                canvas.drawPath(cubicLinePath, mLinePiant);
            }
        }
    }

    /**
     * 计算数据在所处队列中的纵坐标，限制在该队列网格范围内
     *
     * @param data       数据
     * @param ququeIndex 所处队列
     * @return 纵坐标
     */
    private float getRowY(int data, int ququeIndex) {
        float height = mLittleQutoWidth * mCountVerLittleQuto;
        float moveHeight = ququeIndex * (diffInBigQuto + height);

        // The zero line sits mCountUpBigQuto big squares below the row top, and 175 data units
        // equal one little square. Example: with 4.32px squares and 5 up, the zero line is 108px
        // down and 875 plots at 108 - 21.6 = 86.4px.
        float zeroAxis = moveHeight + 5 * mCountUpBigQuto * mLittleQutoWidth;
        float result = zeroAxis - ((float) data / (float) (LITTLE_QUTO_VALUE)) * mLittleQutoWidth;
        float top = moveHeight;
        float bottom = moveHeight + (5 * mCountDownBigQuto + 5 * mCountUpBigQuto) * mLittleQutoWidth;
        // Clamps into the row's own grid so spikes cannot spill into neighbouring rows.
        if (result > bottom) {
            result = bottom;
        }
        if (result < top) {
            result = top;
        }

        return result;
    }

    private void setNullDataView() {

    }

    /**
     * 通过坐标数组获取轨迹
     *
     * @param mPoints obj
     * @return Path
     */
    private Path getCubicLinePath(PointF[] mPoints) {
        Path mPath = new Path();

        for (int j = 0; j < mPoints.length; j++) {
            PointF startp = mPoints[j];
            if (j == mPoints.length - 1) {
                continue;
            }
            PointF endp = mPoints[j + 1];
            if (endp == null) {
                continue;
            }
            // Both control points share the horizontal midpoint and keep the start and end
            // heights. This gives each sample a flat tangent and an S-shaped join between
            // neighbours.
            float wt = (startp.x + endp.x) / 2;
            PointF p3 = new PointF();
            PointF p4 = new PointF();
            p3.x = wt;
            p3.y = startp.y;
            p4.x = wt;
            p4.y = endp.y;

            // Only the first point gets moveTo; later cubics continue from the previous end point.
            if (j == 0) {
                mPath.moveTo(startp.x, startp.y);
            }
            mPath.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);

        }
        return mPath;
    }

    private void getMinMaxValue(int[] filterSignals) {
        final int ALL_DATA_CONNT = 3100;
        int filterCount = 0;
        int sortIndex = 10;
        int filter_data_length = filterSignals.length;
        // For 3100 or more samples the first 3000 are ignored and the 50th smallest and 50th
        // largest are used. Shorter arrays use all samples with the 10th from each end. Either
        // way, a few outliers cannot set the grid height.
        if (filter_data_length >= ALL_DATA_CONNT) {
            filterCount = 3000;
            sortIndex = 50;
        }
        int divCount = filter_data_length - filterCount;
        // When too few samples remain to drop sortIndex from each end, for example 15 samples
        // against 20 needed, fixed bounds of 875 and -525 are used.
        if (divCount < sortIndex * 2) {
            mValueMax=875;
            mValueMin=-525;
        } else {
            int divArray[] = new int[divCount];
            for (int i = filterCount; i < filter_data_length; i++) {
                divArray[i - filterCount] = filterSignals[i];
            }

            Arrays.sort(divArray);

            // Example: 3150 samples keep 150; after sorting, min is divArray[49] and max is
            // divArray[100].
            mValueMin = divArray[sortIndex - 1];
            mValueMax = divArray[divCount - sortIndex];
        }
        // Forces max >= 0 and min <= 0, so the zero line always falls inside the grid.
        mValueMax = mValueMax < 0 ? 0 : mValueMax;
        mValueMin = mValueMin > 0 ? 0 : mValueMin;
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest whole unit.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 2.5dp at density 3 gives 7.5 + 0.5, truncated to 8px.
        return (int) (dpValue * scale + 0.5f);
    }
}
