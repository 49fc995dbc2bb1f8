/*
 * Draws a stored ECG sample array on a paper-style grid. Each row covers a whole number of seconds
 * at 250 samples per second, and the rows are stacked with second labels in the gap below each
 * one. setOriginSign stores the samples and requests a layout. onMeasure then runs init, which
 * works out a robust value range, the vertical squares, the horizontal squares snapped to whole
 * seconds, the row count and the spacing between samples, and sets the view height. onDraw reads
 * those fields to draw every row's grid and then each row's trace as a smooth cubic path, so
 * drawing relies on a measure pass after the data is set.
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

public class EcgRepoView extends View
{
    private static final String TAG = EcgRepoView.class.getSimpleName();
    /**
     * Seconds shown per row, at least 1; set in getHorBigQutoCount from the view width.
     */
    private int HOR_SECOND           = 1;  //心电横式最多一页的时间(单位为s)
    /**
     * Samples per row, HOR_SECOND times the sampling rate, for example 500 for two seconds.
     */
    private int mOneHorAllDotCount   = 1;     //一排绝大多少个点
    /**
     * Horizontal pixels between consecutive samples, set in getVerQueenCount.
     */
    private float mOneDotWidth       = 1;
    private int mVerQueueCount       = 1;           //纵向排数

    /**
     * Bold squares above the zero line and below it, each kept between 2 and 10 once data is
     * measured.
     */
    private int mCountUpBigQuto      = 3;    //实时模式正向上粗格子的数量
    private int mCountDownBigQuto    = 1;   //实时模式反向上粗格子的数量

    private int mCountHorBigQuto     = 1;   //横向粗网格子的数量
    private int mCountVerLittleQuto  = 1;        //纵向细网格子的数量
    private int mCountHorLittleQuto  = 1;         //横向细网格子的数量

    /**
     * Sample units per small square, so one bold square spans 875 units.
     */
    private static final int LITTLE_QUTO_VALUE = 175;
    private static final int BIGQUTO_VER_VALUE  = LITTLE_QUTO_VALUE*5;                //纵向(电压方向)大网格的值
    private static final int SAMPLING_RATE = 250;    //心电业务， 每秒采到250个原始点。
    private static final int BPL = 5;                  //5个小格子是一个粗线格子。
    private static final int ONESECOND_BIGQUTOCOUNT = BPL;
    private int mValueMax    = 0;        //(上)
    private int mValueMin    = 0;      //(下)
    /**
     * Starts as 5, is converted to pixels in the constructor, and is recomputed on every measure.
     */
    private float mLittleQutoWidth = BPL;                    //小格子的宽度
    float textHight = 12;                                     //底线刻度值字体的大小
    private int mScreenWidth = 10;
    private int[] filterSignals;
    Paint mLinePiant;
    Paint mTextPaint;
    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    /**
     * Vertical gap between rows, 1.5 text heights, which holds the tick marks and the second
     * labels.
     */
    float diffInBigQuto = 0;
    String mStrSecond = "";
    Context mContext;
    public EcgRepoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mContext = context;
        mLittleQutoWidth = dp2px(context,mLittleQutoWidth);
        textHight = dp2px(context,textHight);
        diffInBigQuto = textHight*1.5f;
    }

    private void initPaint()
    {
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();
        mScreenWidth = widthSize;
        // With samples present, init overrides the measured height through setMeasuredDimension;
        // with no samples it returns early and the default measurement stands.
        init();
    }

    public void setOriginSign(int[] lines)
    {
        // Row count, range and scale are recomputed in onMeasure, so a new layout pass is requested
        // as well as a redraw.
        this.filterSignals = lines;
        requestLayout();
        invalidate();
    }


    /**
     * The steps run in dependency order: the vertical counts need the min and max, the row count
     * and sample spacing need HOR_SECOND and the stretched square width, and the final height
     * needs all of them.
     */
    private void init()
    {
        if (filterSignals == null || filterSignals.length < 1)
        {
            setNullDataView();
            return;
        }
        // Reset to 5 dp on each pass, because getHorBigQutoCount replaces it with a stretched
        // width; this way every measure starts from the same preset size.
        mLittleQutoWidth = (dp2px(mContext,BPL));
        getMinMaxValue(filterSignals);                //最大最小值

        getVerBigQutoCount();                         //获取纵向(电压方向)大网格的数量
        getHorBigQutoCount();                         //获取横向(时间轴方向)大和细网格的数量, 及修正细网格的粗度
        getVerQueenCount();                           //计算纵向格子数量及设定每个点的宽度
        setCustomMeasure();                         //设定自定义的宽高

    }

    private void setNullDataView()
    {

    }

    /**
    * 用控件的宽度来计算横向的网格细线格子的数量, 及修正细网格的粗度
    * */
    private void getHorBigQutoCount()
    {

        Logger.t(TAG).i("横向方向的宽度:"+mScreenWidth+",预设宽度:"+mLittleQutoWidth);
        // The grid is snapped to whole seconds: one second is 5 big squares of 5 small ones. The
        // width is rounded down to complete seconds, then the small square is widened to fill it
        // exactly. E.g. 1080 px with 15 px squares gives 72 small, 14 big, 2 s, then 50 small
        // squares of 21.6 px. A width that fits fewer than 25 small squares keeps one second,
        // squeezed to 25 small squares.
        mCountHorLittleQuto =   (int) (mScreenWidth / (mLittleQutoWidth));
        mCountHorBigQuto = mCountHorLittleQuto / BPL;
        HOR_SECOND = Math.max(1, mCountHorBigQuto / BPL);
        mCountHorBigQuto = HOR_SECOND * ONESECOND_BIGQUTOCOUNT;
        mCountHorLittleQuto = mCountHorBigQuto * BPL;
        mLittleQutoWidth = (float) mScreenWidth/mCountHorLittleQuto;
    }


    /***
     * 获取纵向(电压大小)小网格的数量(上面(+)有多少小格子,下面(-)有多少小格子)
     * (这里就不区分正负了)
     */
    private void getVerBigQutoCount()
    {
        // A range of n bold squares plus two is given to each side. For example max 2000 gives
        // 2000/875 = 2, plus 2 = 4 up; min -500 gives 0, plus 2 = 2 down. That makes (4 + 2) * 5 =
        // 30 small squares in all.
        mCountUpBigQuto = Math.abs(mValueMax) / BIGQUTO_VER_VALUE + 2;
        mCountDownBigQuto = Math.abs(mValueMin) / BIGQUTO_VER_VALUE + 2;

        mCountUpBigQuto = mCountUpBigQuto > 10 ? 10 : mCountUpBigQuto;                                                       //最多10格
        mCountDownBigQuto = mCountDownBigQuto > 10 ? 10 : mCountDownBigQuto;
        // The upper count is raised to at least the lower count, so the zero line sits at or below
        // the middle of the row.
        mCountUpBigQuto = mCountUpBigQuto < mCountDownBigQuto ? mCountDownBigQuto : mCountUpBigQuto;       //正反保持一致，期望图像在中间

        mCountVerLittleQuto = (mCountUpBigQuto + mCountDownBigQuto) * BPL;                                                        //上下一共多少个格子
    }

    /**
     *
     *获取时间轴的数据分成的页数(多少排),以及每点的宽度
     *
     */

    private void getVerQueenCount()
    {
        mOneHorAllDotCount = HOR_SECOND * SAMPLING_RATE;
        int dataLength = filterSignals.length;
        // Ceiling division: 2600 samples at 500 per row gives 6 rows, and the last row is only
        // partly filled.
        if (dataLength % mOneHorAllDotCount == 0)
        {
            mVerQueueCount = dataLength / mOneHorAllDotCount;
        } else
        {
            mVerQueueCount = dataLength / mOneHorAllDotCount + 1;
        }
        // One second spans 25 small squares, so the spacing is 25 * width / 250. With 21.6 px
        // squares that is 2.16 px, and 500 samples fill exactly 1080 px.
        mOneDotWidth = (float) mLittleQutoWidth*ONESECOND_BIGQUTOCOUNT*ONESECOND_BIGQUTOCOUNT/SAMPLING_RATE;
    }

    private void setCustomMeasure()
    {
        //实际宽度由外部控制
        int mHeight = (int) (mVerQueueCount * mCountVerLittleQuto * mLittleQutoWidth + diffInBigQuto* mVerQueueCount);
        setMeasuredDimension(mScreenWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawGrid(canvas);
    }

    private void drawGrid(Canvas canvas)
    {
        // With no samples, nothing is drawn, not even the grid.
        if (filterSignals == null)
        {
            return;
        }
        float height = mLittleQutoWidth * mCountVerLittleQuto;                                        //自定义一排的高度
        for (int quto = 0; quto < mVerQueueCount; quto++)                                                        //画行
        {
            // Each row is shifted down by one grid height plus the label gap, matching the offset
            // used in getRowY.
            float moveHeight = (diffInBigQuto + height) * quto;
            float startY = 0 + moveHeight;
            float stopY = height + moveHeight;
            for (int i = 0; i <= mCountHorLittleQuto; i++)                                                                 //横着画线( | | | | | | | |)
            {
                float startX = mLittleQutoWidth * i;
                // Every fifth line is bold, marking the bold squares.
                if (i% ONESECOND_BIGQUTOCOUNT==0)
                {
                    canvas.drawLine(startX, startY, startX, stopY, this.mGridLineBlackPiant);
                }
                else
                {
                    canvas.drawLine(startX, startY, startX, stopY, this.mGridLinePiant);
                }
                // Every 25th line marks a whole second. It gets a tick down into the gap and a
                // label counted from the start of the data. For example, with two seconds per row,
                // row 1 at i = 25 shows 2 * 1 + 1 = 3.
                if(i%(ONESECOND_BIGQUTOCOUNT*ONESECOND_BIGQUTOCOUNT)==0)
                {
                    // The last vertical line gets no tick, but it still gets its seconds label.
                    if( i!= mCountHorLittleQuto)
                    {//末尾无需画线
                        canvas.drawLine(startX, stopY, startX, stopY + textHight, this.mGridLineBlackPiant);
                    }
                    String second = HOR_SECOND*quto + i/(ONESECOND_BIGQUTOCOUNT*ONESECOND_BIGQUTOCOUNT) + mStrSecond;
                    canvas.drawText(second,textHight/2f+startX,stopY + textHight,mTextPaint);
                }

            }
            // Horizontal lines span the full view width, with every fifth one bold.
            for (int i = 0; i <= mCountVerLittleQuto; i++)                                                          //竖着画线( - - - - - - - - -)
            {
                float startX = 0;
                float startY2 = mLittleQutoWidth * i;
                if (i%ONESECOND_BIGQUTOCOUNT == 0)
                {

                    canvas.drawLine(startX, startY2 + moveHeight, mScreenWidth, startY2 + moveHeight, this.mGridLineBlackPiant);
                }
                else
                {
                    canvas.drawLine(startX, startY2 + moveHeight, mScreenWidth, startY2 + moveHeight, this.mGridLinePiant);
                }
            }
        }


        // The traces are drawn in a second pass, after all the grids, so they lie on top of the
        // grid lines.
        for (int ququeIndex = 0; ququeIndex < mVerQueueCount; ququeIndex++)
        {
            // Sized for a full row; on the last row, slots past the end of the data stay null.
            PointF[] pointFS = new PointF[mOneHorAllDotCount];
            for (int dotPointIndex = 0; dotPointIndex < mOneHorAllDotCount; dotPointIndex++)
            {

                int dataIndex = mOneHorAllDotCount * ququeIndex + dotPointIndex;
                if (dataIndex < filterSignals.length)
                {
                    int data = filterSignals[dataIndex];
                    float rowY = getRowY(data, ququeIndex);
                    PointF point = null;
                    if(rowY != 999999f )
                    {
                        point = new PointF(dotPointIndex*mOneDotWidth, rowY);
                    }
                    pointFS[dotPointIndex]= point;

                }
            }
            // A null following point ends a segment, so the trailing empty slots of the last row
            // draw nothing.
            Path cubicLinePath = getCubicLinePath(pointFS);
            canvas.drawPath(cubicLinePath,this.mLinePiant);
        }



    }

    private void oneLineMultEcg(PointF[] pointFS, Canvas canvas)
    {
        int[] count = new int[pointFS.length];
        int[] index = new int[pointFS.length];
        int countIndex = 0;
        int countSum = 0;
        for (int i = 0; i < pointFS.length; i++)
        {
            if(pointFS[i] != null)
            {
                countSum++;
                if(i == pointFS.length-1)
                {//最后一个点
                    index[countIndex] = pointFS.length;
                    count[countIndex] = countSum;
                }
            }
            else
            {
                if(i==0 || pointFS[i-1] != null)
                {
                    index[countIndex] = i;
                    count[countIndex] = countSum;
                    countSum = 0;
                    countIndex ++;
                }
            }
        }

        for (int i = 0; i < count.length; i++)
        {
            if(count[i] == 0)
            {
            }
            else
            {
                Log.i(TAG,index[i]-count[i]+","+index[i]);
                PointF[] partPointF = Arrays.copyOfRange(pointFS, index[i] - count[i], index[i]);
                Path cubicLinePath = getCubicLinePath(partPointF);
                canvas.drawPath(cubicLinePath,this.mLinePiant);

            }
        }
    }

    private float getRowY(int data, int ququeIndex)
    {
        float height = mLittleQutoWidth * mCountVerLittleQuto;
        float moveHeight = (diffInBigQuto + height) * ququeIndex;
        // The zero line lies mCountUpBigQuto * 5 small squares below the row top, and a sample
        // rises one small square per 175 units. For example, with 21.6 px squares and 4 squares
        // up, zero is at y 432 and 875 units lands at 432 - 108 = 324.
        float zeroAxis = (mCountUpBigQuto*5)*mLittleQutoWidth+moveHeight;
        float result = zeroAxis - (float)data/LITTLE_QUTO_VALUE*mLittleQutoWidth;
        float top = moveHeight;
        float bottom = moveHeight+(mCountDownBigQuto+mCountUpBigQuto)*5*mLittleQutoWidth;
        // Values outside the range are clamped to the row's bottom or top edge, so the trace never
        // crosses into a neighbouring row.
        if(result > bottom )
        {
            result = bottom;
        }
        if(result<top)
        {
            result = top;
        }
        return result;
    }

    /**
     * 贝塞尔曲线画s线
     * */
    private Path getCubicLinePath(PointF[] mPoints)
    {
        PointF startp;
        PointF endp;
        // Each pair of neighbours is joined by a cubic whose two control points sit at the
        // midpoint x, one at the start y and one at the end y. This gives S-shaped joins that are
        // flat at every sample.
        Path mPath = new Path();
        for (int j = 0; j < mPoints.length; j++)
        {
            startp = mPoints[j];
            if(j != mPoints.length-1)
            {
                endp = mPoints[j + 1];
                if(endp != null)
                {//带s的线就要

                    float wt = (startp.x + endp.x) / 2f;
                    PointF p3 = new PointF();
                    PointF p4 = new PointF();
                    p3.x = wt;
                    p3.y = startp.y;
                    p4.x = wt;
                    p4.y = endp.y;
                    if(j==0)
                    {//第一个点

                        // The path only starts at index 0; a segment is added only when the next
                        // point is non-null.
                        mPath.moveTo(startp.x,startp.y);
                    }
                    mPath.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);

                }
            }

        }
        return mPath;
    }

    /**
     *
     * 获取最大和最小值
     */


    private void getMinMaxValue(int[] filterSignals)
    {
        // For arrays of at least 3100 samples, the first 3000 are skipped and the 50th smallest
        // and 50th largest of the rest are used, which ignores outliers. Shorter arrays use every
        // sample and take the 10th from each end.
        final int ALL_DATA_CONNT = 3100;
        final int START_INDEX = ALL_DATA_CONNT-100;
        final int START_LAST_INDEX = 50;

        int filter_data_length = filterSignals.length;
        int filterCount = START_INDEX;
        int sortIndex = START_LAST_INDEX;
        if(filter_data_length < ALL_DATA_CONNT)
        {
            sortIndex = 10;
            filterCount  = 0;
        }
        int divCount = filter_data_length - filterCount;
        // For example, 3100 samples leave 100, and 100 is not below 2 * 50, so min = div[49] and
        // max = div[50]. With fewer than 20 samples the fixed range of +875 and -525 is used
        // instead.
        if(divCount < sortIndex*2)
        {
            mValueMax = BIGQUTO_VER_VALUE;
            mValueMin = -LITTLE_QUTO_VALUE*3;
        }
        else
        {
            int[] div = new int[divCount];
            for (int i = filterCount; i < filter_data_length; i++)
            {
                div[i - filterCount] = filterSignals[i];
            }
            Arrays.sort(div);
            mValueMin = div[sortIndex-1];
            mValueMax = div[divCount-sortIndex];
        }
        // Max is forced to at least 0 and min to at most 0, so the zero line always falls inside
        // the range.
        mValueMax = mValueMax < 0 ? 0 : mValueMax;
        mValueMin = mValueMin > 0 ? 0 : mValueMin;
    }

    public static int px2dp(Context context, float pxValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel or dp.
        return (int) (pxValue / scale + 0.5F);
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 5 dp at density 3.0 gives 15 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
