/*
 * Renders an ECG recording as stacked rows of paper-style grid, each row showing a whole number of
 * seconds sampled at 250 Hz, with a strip of second labels under each row. Data enters through
 * setOriginSign, which stores the array and requests a new layout. onMeasure then derives the
 * vertical range from trimmed signal extremes, fits whole seconds of 25 small squares into the
 * width, counts the rows and sets the view's height. onDraw reuses those fields to draw grid
 * lines, labels and one smoothed path per row, so drawing depends on a measure pass having run
 * after the latest data.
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

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;

import java.util.Arrays;

public class EcgRepoView   extends View {
    private static final String TAG = "EcgRepoView";

    //采样率
    private static final int SAMPLING_RATE = 250;
    /**
     * 一个大格包含的小格数
     */
    private static final int BPL = 5;


    /**
     * 一秒有几个大格子的列
     */
    private static final int ONESECOND_BIGQUTOCOUNT = 5;

    /**
     * 每行显示的秒数
     */
    private int HOR_SECOND = 1;

    //每行有几个点
    private int mOneHorAllDotCount = 1;
    //相邻两点的横向间距
    private float mOneDotWidth = 1;

    //有几行
    private int mVerQueueCount = 1;

    /**
     * 一个大格子代表的幅值
     */
    private static final int BIGQUTO_VER_VALUE = 875;



    //在纵向上上半部分格子个数
    private int mCountUpBigQuto = 3;
    //下半部分格子个数
    private int mCountDownBigQuto = 1;
    //横向的大格子数
    private int mCountHorBigQuto = 1;
    //纵向小格个数
    private int mCountVerLittleQuto = 1;
    //横向小格个数
    private int mCountHorLittleQuto = 1;


    /**
     * 信号幅值的上限
     */
    private int mValueMax = 0;
    //信号幅值的下限
    private int mValueMin = 0;


    /**
     * 小格的宽度
     */
    private float mLittleQutoWidth = 5;

    /**
     * 文字的高度
     */
    float textHight = 12;

    //要显示的总宽度
    private int mScreenWidth = 10;


    //每行下方秒值栏的高度
    float diffInBigQuto = 0f;


    /**
     * initPaint runs before mContext is assigned, but it reads resources through the view itself,
     * so this order works. Sizes are converted from dp here: at density 3, 5 dp gives 15 px per
     * small square and 12 dp gives a 36 px text height, so each label strip is 54 px tall.
     */
    public EcgRepoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mContext = context;
        mLittleQutoWidth= dp2px(context,mLittleQutoWidth);
        textHight = dp2px(context, textHight);
        diffInBigQuto=textHight*1.5f;

    }

    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    Paint mLinePiant;
    Paint mTextPaint;

    private void initPaint(){


        // Java runs the field initializer of mStrSecond before the constructor body, so the value
        // set here is kept rather than reset to the empty string.
        mStrSecond = getResources().getString(R.string.count_down_seconds);
        // 画格子
        int colorBgWhite = getResources().getColor(R.color.ecg_line_bg_normal);
        int colorBgBlack = getResources().getColor(R.color.ecg_line_bg_bold);
        int colorLine = getResources().getColor(R.color.ecg_line);
        mLinePiant = new Paint();
        mLinePiant.setColor(colorLine);
        mLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4);
        mLinePiant.setAntiAlias(true);


        mTextPaint = new Paint();
        mTextPaint.setColor(colorBgBlack);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(15);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(27);


        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(colorBgWhite);
        mGridLinePiant.setStrokeWidth(2);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);

        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(colorBgBlack);
        mGridLineBlackPiant.setStrokeWidth(2);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);
    }

    String mStrSecond = "";
    Context mContext;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from super.onMeasure, while the height it chose is replaced in
        // setCustomMeasure whenever there is data.
        int widthSize = getMeasuredWidth();

        mScreenWidth = widthSize;


        // Layout values are computed only here; setOriginSign requests a new layout, so they follow
        // new data.
        init();
    }

    private int[] filterSignals;

    /**
     * The field holds a reference to the caller's array. requestLayout is needed because the row
     * count and the view's height both depend on the data length.
     */
    public void setOriginSign(int[] filterSignals) {
        this.filterSignals = filterSignals;

        requestLayout();
        invalidate();
    }


    /**
     * Resets the small-square width to 5 dp because getHorBigQutoCount stretches it to fill the
     * width; without the reset, each measure pass would start from the previous stretched value.
     * Null or empty data returns early, which keeps the size from super.onMeasure and leaves every
     * layout field as it was.
     */
    private void init(){
        if(filterSignals==null|| filterSignals.length<1){
            setNullDataView();
            return;
        }

        //计算各种参数
        mLittleQutoWidth= dp2px(mContext,5);

        getMinMaxValue(filterSignals);
        getVerBigQutoCount();

        //横向按整秒数计算格子
        getHorBigQutoCount();
        //计算行数
        getVerQueenCount();

        //计算总高度
        setCustomMeasure();

    }
    private void getVerBigQutoCount() {


        //计算显示的格子数量
        int rateY = 20;
        // Each big square spans 875 signal units, and 2 squares are added as margin. Example: a
        // max of 2000 gives 2000/875 = 2, plus 2 = 4 squares above; a min of -525 gives 0 + 2 = 2
        // squares below.
        mCountUpBigQuto = Math.abs(mValueMax) / BIGQUTO_VER_VALUE+2;
        mCountDownBigQuto = Math.abs(mValueMin) / BIGQUTO_VER_VALUE+2;
        // Each half is capped at 10 big squares, so a row is at most 20 big squares (100 small)
        // tall.
        mCountUpBigQuto = mCountUpBigQuto > rateY / 2 ? rateY / 2 : mCountUpBigQuto;
        mCountDownBigQuto = mCountDownBigQuto > rateY / 2 ? rateY / 2 : mCountDownBigQuto;
        // The upper half is never smaller than the lower one, so the baseline sits at or below the
        // middle of the row. In the example, 4 up and 2 down stay as they are, giving 30 small
        // squares.
        mCountUpBigQuto = mCountUpBigQuto < mCountDownBigQuto ? mCountDownBigQuto : mCountUpBigQuto;

        mCountVerLittleQuto = (mCountUpBigQuto+mCountDownBigQuto)* BPL;
    }

    private void getHorBigQutoCount(){


        Logger.t(TAG).i("横向方向的宽度:"+mScreenWidth+",预设宽度:"+ mLittleQutoWidth);
        //列数设定
        mCountHorLittleQuto=  (int) (mScreenWidth /  mLittleQutoWidth);
        // Width is cut down to whole seconds of 25 small squares. Example: 1080 px at 15 px per
        // square gives 72 squares, 14 big, 2 seconds, 10 big, 50 small, then the square width is
        // stretched to 21.6 px. A view narrower than 25 squares keeps one second, squeezed to 25
        // squares across its width.
        mCountHorBigQuto=mCountHorLittleQuto/ONESECOND_BIGQUTOCOUNT;
        // HOR_SECOND becomes the number of whole seconds per row; it sets the samples per row and
        // the second labels drawn under each row.
        HOR_SECOND =Math.max(1, mCountHorBigQuto/ONESECOND_BIGQUTOCOUNT);
        mCountHorBigQuto= HOR_SECOND *ONESECOND_BIGQUTOCOUNT;
        mCountHorLittleQuto=  mCountHorBigQuto *ONESECOND_BIGQUTOCOUNT;
        //保证横向铺满整数个小格
        mLittleQutoWidth= mScreenWidth /(float) mCountHorLittleQuto;
    }

    private void getVerQueenCount(){
        // A row holds 250 samples per second, and the row count is the sample count divided by
        // that, rounded up. Example: 2600 samples at 2 s per row (500 samples) give 5 full rows
        // plus a partial one, so 6.
        mOneHorAllDotCount= HOR_SECOND *SAMPLING_RATE;
        int totalCount= filterSignals.length;
        if(totalCount% mOneHorAllDotCount==0){
            mVerQueueCount=totalCount/mOneHorAllDotCount;
        } else {
            mVerQueueCount= totalCount/mOneHorAllDotCount+1;
        }

        // One second covers 25 small squares and 250 samples, so each sample advances a tenth of a
        // square; with 21.6 px squares that is 2.16 px.
        mOneDotWidth=(mLittleQutoWidth*ONESECOND_BIGQUTOCOUNT*ONESECOND_BIGQUTOCOUNT)/((float)SAMPLING_RATE);
    }

    /**
     * Reached from onMeasure through init, where setMeasuredDimension may be called. Example: 6
     * rows of 30 squares at 21.6 px, each with a 54 px strip, give 6 * (648 + 54) = 4212 px.
     */
    private void setCustomMeasure(){
        //所有行的网格高度加上秒值栏的高度
        int customHeight = (int) (mVerQueueCount*(mCountVerLittleQuto *mLittleQutoWidth)+ diffInBigQuto *mVerQueueCount) ;
        setMeasuredDimension(mScreenWidth,customHeight);
    }

    private void setNullDataView() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawGrid(canvas);
    }

    /**
     * Null data draws nothing, but an empty array passes this check and draws the grid for the row
     * count left by the last layout.
     */
    private void drawGrid(Canvas canvas) {
        if (filterSignals == null){
            return;
        }

        float rawHeight = mCountVerLittleQuto*mLittleQutoWidth;

        //画网格
        for(int i=0;i<mVerQueueCount;i++){

            // Each row block is the grid height plus the label strip; endOffsetY equals the start,
            // so both name the row top.
            float satrtOffsetY= (rawHeight+ diffInBigQuto)*i;
            float endOffsetY=0+ satrtOffsetY;


            // The <= draws a closing line at the right edge, and every fifth vertical line is bold
            // to mark big squares.
            for (int j=0;j<=mCountHorLittleQuto;j++){
                float w=j*mLittleQutoWidth;
                if(j%ONESECOND_BIGQUTOCOUNT==0){
                    float xy0= 0f;
                    float xx1= endOffsetY +rawHeight;
                    canvas.drawLine(w, xy0+ satrtOffsetY,w, xx1, mGridLineBlackPiant);
                } else {
                    float xy0= xy0=0f;
                    float xx1= endOffsetY +rawHeight;
                    canvas.drawLine(w, xy0+ satrtOffsetY,w, xx1, mGridLinePiant);

                }

                    // Every 25 small squares marks a whole second: a short bold tick runs down
                    // into the label strip, except at the right edge, and the elapsed-second label
                    // is drawn beside it.
                    if (j % (ONESECOND_BIGQUTOCOUNT*ONESECOND_BIGQUTOCOUNT) == 0) {

                        if (j != mCountHorLittleQuto) {
                            canvas.drawLine(w, endOffsetY + rawHeight, w, endOffsetY + textHight + rawHeight, mGridLineBlackPiant);
                        }

                        // The label counts seconds from the first sample: with 2 s per row, row 1
                        // at j = 25 shows 2*1 + 1 = 3, followed by the resource suffix.
                        canvas.drawText(HOR_SECOND * i + j / (ONESECOND_BIGQUTOCOUNT * ONESECOND_BIGQUTOCOUNT) + mStrSecond, w + textHight / 2, endOffsetY + rawHeight + textHight, mTextPaint);
                    }

            }

            satrtOffsetY= (rawHeight+ diffInBigQuto)*i;
            endOffsetY=0+ satrtOffsetY;
            // Horizontal lines span the full width at every small square down the row, bold every
            // BPL squares, so the baseline at mCountUpBigQuto big squares falls on a bold line.
            for (int j=0;j<=mCountVerLittleQuto;j++){
                float h=j*mLittleQutoWidth;
                if(j%BPL==0){
                    canvas.drawLine(0, h+ satrtOffsetY, mScreenWidth, h+endOffsetY+0, mGridLineBlackPiant);
                } else {
                    canvas.drawLine(0, h+ satrtOffsetY, mScreenWidth, h+endOffsetY+0, mGridLinePiant);
                }

            }
        }

        //画曲线，每行画一次

        for(int i=0;i<mVerQueueCount;i++){

            // Each row gets a fresh array sized for a full row; in the last row, slots past the
            // end of the data stay null, so nulls only ever follow the filled points.
            PointF[] mPoints=new PointF[mOneHorAllDotCount];

            for (int j=0; j< mOneHorAllDotCount; j++){
                int timeNow = i* mOneHorAllDotCount +j;

                if( timeNow< filterSignals.length){
                    int nowSignal= filterSignals[timeNow];
                    float y= getRowY(nowSignal,i);
                    PointF pHour =null;
                    if(y!=999999){
                        pHour =new PointF(j* mOneDotWidth,y);
                    }
                    mPoints[j]=pHour;
                }

            }

            // Every row's x positions start from 0, so each trace begins at the left edge.
            canvas.drawPath(getCubicLinePath(mPoints),mLinePiant);

        }
    }

    /**
     * 有些点是完整的有些点会在左右两边出现没有的情况
     */
    private void oneLineMultEcg(PointF[] mPoints,Canvas canvas){
        //要分开多次画
        //查找出没有数字的断点
        int[] startIndex= new int[mPoints.length];
        // Splits the points into runs of non-null entries: startIndex holds each run's exclusive
        // end and itemCount its length. Example: [p, p, null, p, p, p] records (2, 2) at the first
        // null and (6, 3) at the last point, giving the ranges [0,2) and [3,6).
        int[] itemCount= new int[mPoints.length];
        int itemCountNotNull=0;
        int index=0;
        for(int i=0;i<mPoints.length;i++){
            //中间有几个空的几个非空的
            if(mPoints[i]!=null){
                itemCountNotNull++;
                if(i==mPoints.length-1){
                    itemCount[index]= itemCountNotNull;
                    startIndex[index]=mPoints.length;

                }
            }else {
                //当为第一点的位置是不是空的
                if(i==0||mPoints[i-1]!=null){
                    itemCount[index]=itemCountNotNull;
                    startIndex[index++]=i;
                    itemCountNotNull=0;
                }

            }
        }

        for(int j=0;j< itemCount.length;j++){
            if(itemCount[j]!=0){
                Log.i(TAG,(startIndex[j]-itemCount[j])+","+startIndex[j]);
                // Each run is copied and drawn as its own path, so no curve bridges a gap.
                canvas.drawPath(getCubicLinePath(Arrays.copyOfRange(mPoints,startIndex[j]-itemCount[j],startIndex[j])),mLinePiant);

            }
        }

    }


    /**
     * The baseline lies mCountUpBigQuto big squares below the row top, and each 175 units move one
     * small square up. Example: with 21.6 px squares, 4 squares up and row 0, the baseline is at
     * 432 px, and a value of 875 rises 5 squares (108 px) to 324 px. Results are clamped to the
     * top and bottom of the row's grid.
     */
    private float getRowY(int mSignal, int verQueueIndex) {
        float rawHeight  = mCountVerLittleQuto*mLittleQutoWidth;

        float satrtOffsetY= (rawHeight+ diffInBigQuto)*verQueueIndex;

        //mls/175个点可以等于一格距离
        float canvasValue = mCountUpBigQuto * BPL * mLittleQutoWidth + satrtOffsetY - mSignal * 1.0f / 175 * mLittleQutoWidth;

        //当图形越界时，显示边界
        float mLastY = canvasValue > (mCountDownBigQuto + mCountUpBigQuto) * BPL * mLittleQutoWidth+satrtOffsetY ?
                (mCountDownBigQuto + mCountUpBigQuto) * BPL * mLittleQutoWidth+satrtOffsetY: canvasValue;

        //值不能小于本行的起始位置
        mLastY = mLastY < satrtOffsetY ? satrtOffsetY : mLastY;

        return mLastY;
    }
    /**
     * Joins consecutive points with cubic segments whose control points share the midpoint x,
     * holding the current y and then the next y, which gives smooth S-shaped steps. A segment is
     * added only when the next point exists.
     */
    private Path getCubicLinePath(PointF[] mPoints) {

        Path curvePath = new Path();
        PointF mPrecious;
        PointF mCurrent;
        for (int i = 0; i < mPoints.length; i++) {
            mCurrent = mPoints[i];
            if (i != mPoints.length - 1){
                PointF mNextPoint = mPoints[i + 1];
                if (mNextPoint != null) {
                    float mSlopeX = (mCurrent.x + mNextPoint.x) / 2;

                    PointF mCtrlPre = new PointF();
                    PointF mCtrlNext = new PointF();
                    mCtrlPre.x = mSlopeX;
                    mCtrlPre.y = mCurrent.y;
                    mCtrlNext.x = mSlopeX;
                    mCtrlNext.y = mNextPoint.y;

                    // The path moves to the first point only when index 0 starts a segment; an
                    // array with a single point yields an empty path.
                    if (i == 0) {
                        mPrecious = mCurrent;
                        curvePath.moveTo(mPrecious.x, mPrecious.y);// 将Path的当前点移动到某一点，不会为该段轨迹添加点
                    }
                    curvePath.cubicTo(mCtrlPre.x, mCtrlPre.y, mCtrlNext.x, mCtrlNext.y, mNextPoint.x, mNextPoint.y);
                }
            }
        }
        return curvePath;

    }




    /**
     * 排序后去掉两端若干个点，取剩下的最小值和最大值
     * @param rawDatas 原始数据
     */
    private void getMinMaxValue(int[] rawDatas){
        // Under 3100 samples, all samples are used and the 10 most extreme on each side are
        // dropped; otherwise the first 3000 samples are skipped and 50 are dropped per side.
        int startPosition = 0;
        int endPositon = rawDatas.length;
        if( rawDatas.length<3100){
            startPosition=0;
            endPositon=10;
        } else  {
            startPosition=3000;
            endPositon=50;
        }


        // When there are too few samples for the trim, the range falls back to -525 to 875; for
        // short data this means fewer than 20 samples.
        if ((rawDatas.length-startPosition) < endPositon*2)
        {
            //数据太少时使用固定的范围
            mValueMax = 875;
            mValueMin = -525;
            return;
        }
        int[] signalSorts = new int[rawDatas.length-startPosition];

        for (int i = startPosition; i < rawDatas.length; i++) {
            signalSorts[i-startPosition] = rawDatas[i];
        }
        Arrays.sort(signalSorts);
        // With trim n, min is the nth smallest and max the nth largest value, so isolated spikes
        // do not widen the grid. Example: 5000 samples sort the last 2000 and take the 50th value
        // from each end.
        mValueMin = signalSorts[endPositon-1];
        mValueMax = signalSorts[signalSorts.length - endPositon];
        // Clamping keeps zero inside the range, so both halves of the grid are sized from
        // non-negative magnitudes.
        mValueMax = mValueMax < 0 ? 0 : mValueMax;
        mValueMin = mValueMin > 0 ? 0 : mValueMin;
    }
    /**
     * Divides by display density and adds 0.5 before truncating, rounding positive values to
     * nearest: 45 px at density 3 gives 15 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);

    }

    /**
     * Uses the same rounding in the other direction: 5 dp at density 2.75 is 13.75, plus 0.5 and
     * truncated, giving 14 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
