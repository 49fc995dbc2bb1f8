/*
 * Draws blood-pressure readings as a fixed chart that fits every reading across the view's width.
 * Each reading is a high dot and a low dot joined by a vertical bar. Readings are laid out over at
 * least DEFAULT_COUNT slots, so a short series sits at the left and a long one fills the full
 * width. Time labels are thinned by an interval so they don't crowd together. Both dimensions come
 * from the measure specs, and a centred "no data" string replaces the chart when either value
 * array is null or empty.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velrivia.hband.R;
import com.velrivia.hband.util.BaseUtil;

public class BPView extends View{
    private static final String TAG = "BPView";
    private static final float BP_MAX = 230f;
    private static final float BP_MIN = 30f;


    private Paint mLineHorPiant,mCirclePaint,mLineVerPiant,mTextPaint,mTimePaint,mNullDataPaint;//画 横线的画笔 ，画圆的画笔
    private int[] mBPHight,mBPLow;
    private String mTime[];
    //线的宽度
    int lineHorStoke = 2,lineVerStoke = 8;
    //圆的半径
    int mCirlceRaduis = 6;
    //是否显示数据线
    private boolean isDrawline = false;
    private float mWidth,mHeight;
    /**
     * The minimum number of slots in the layout, and the divisor for the time-label interval.
     */
    int DEFAULT_COUNT = 6;

    private Context mContext;


    public BPView(Context context) {
        this(context,null);
    }

    public BPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initPiant, which passes it to BaseUtil.spToPx for the no-data text
        // size.
        mContext = context;
        //初始化画笔
        initPiant();
    }
    //初始化画笔，横向线，实心圆，纵向线~~~
    private void initPiant() {
        int lineHorcolor, cicleColor,lineVercolor,nulldatacolor;
        lineHorcolor = -1;
        lineVercolor = getResources().getColor(R.color.app_color_helper_four);
        cicleColor = getResources().getColor(R.color.bp_circle_color);
        nulldatacolor = lineVercolor;
        mLineHorPiant = new Paint();
        mLineHorPiant.setColor(lineHorcolor);
        mLineHorPiant.setStrokeCap(Paint.Cap.SQUARE);
        mLineHorPiant.setAntiAlias(true);
        mLineHorPiant.setStrokeWidth(1);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(cicleColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(5);

        mLineVerPiant = new Paint();
        mLineVerPiant.setColor(lineVercolor);
        mLineVerPiant.setStrokeCap(Paint.Cap.SQUARE);
        mLineVerPiant.setAntiAlias(true);
        mLineVerPiant.setStrokeWidth(lineVerStoke);

        mTextPaint = new Paint();
        mTextPaint.setColor(lineHorcolor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(15);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(27);

        mTimePaint = new Paint();
        mTimePaint.setColor(lineVercolor);
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setStrokeWidth(15);
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(15);

        mNullDataPaint = new Paint();
        mNullDataPaint.setColor(nulldatacolor);
        mNullDataPaint.setStyle(Paint.Style.FILL);
        mNullDataPaint.setStrokeWidth(15);
        mNullDataPaint.setAntiAlias(true);
        mNullDataPaint.setTextSize(BaseUtil.spToPx(mContext));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Unlike the scrolling variant, the height follows the layout instead of being fixed.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
    /**
     * 设置血压数据
     * @param hight  收缩压
     * @param low   舒张压
     * @param time 时间
     */
    public void setBPdata(int[] hight,int low[],String time[]){
        if(mBPHight != null){
            mBPHight = null;
        }
        if(mBPLow != null){
            mBPLow = null;
        }
        if(mTime != null){
            mTime = null;
        }
        mBPHight = hight;
        mBPLow = low;
        mTime = time;
        invalidate();
    }
    /**
     * 是否画出数据线
     * @param isDrawline
     */
    public void isDrawLine(boolean isDrawline){
        this.isDrawline = isDrawline;
        invalidate();
    }
    public void setlineHorPiantColor(int color){
        mLineHorPiant.setColor(color);
        invalidate();
    }
    public void setCirclePaintColor(int color){
        mCirclePaint.setColor(color);
        invalidate();
    }
    public void setNullDataPaintColor(int color){
        mNullDataPaint.setColor(color);
        invalidate();
    }
    public void setTextPaintColor(int color){
        mTextPaint.setColor(color);
        invalidate();
    }
    public void setTimePaintColor(int color){
        mTimePaint.setColor(color);
        invalidate();
    }
    public void setlineVerPiantColor(int color){
        mLineVerPiant.setColor(color);
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        if(mBPHight != null&&mBPLow != null&&mBPHight.length != 0&&mBPLow.length !=0){
            if(isDrawline){
                drawline(canvas);
            }
            drawdata(canvas);
        }else{
            drawNodata(canvas);
        }
    }
    /**
     * 没有血压数据时展示
     */
    public void drawNodata(Canvas canvas){
        String mNodata = getContext().getString(R.string.command_nodata);
        Rect bounds = new Rect();
        mNullDataPaint.getTextBounds(mNodata,0,mNodata.length(),bounds);
        canvas.drawText(mNodata, (mWidth-bounds.width())/2,(mHeight-bounds.height())/2,mNullDataPaint);
    }
    /**
     * 画数据线以及圆和时间
     */
    private void drawdata(Canvas canvas) {
        //画圆
        int maxCount;
        // maxCount is the number of gaps between slots. Example: 4 readings use 6 slots and 5
        // gaps, so they occupy the left two thirds; 10 readings use 9 gaps and span the full line
        // width.
        if(mBPHight.length>DEFAULT_COUNT){
            maxCount = mBPHight.length -1;
        }else{
            maxCount = DEFAULT_COUNT -1;
        }
        Rect bounds =getBounds();
        float mtextHight = 30,mtextWidth = bounds.width();
        float mlineWidth = mWidth - mCirlceRaduis*2-mtextWidth;
        float mlineHeigth = mHeight - mCirlceRaduis*2-mtextHight;
        // 时间标签的间隔
        int jiange = mBPHight.length/DEFAULT_COUNT+1;
        for(int i=0;i<mBPHight.length;i++){
            // Example: a width of 600 and a label width of 50 give a line width of 538. With
            // maxCount 9 the step is about 59.8, and x starts half a label width in.
            float x = mlineWidth/maxCount *i;
            x += mtextWidth/2;
            if(i==0){
                x += mCirlceRaduis;
            }
            // The same dot-and-bar layout as the scrolling variant: the bar joins the inner edges
            // of the two dots.
            float high_y = getY(mBPHight[i],  mlineHeigth)+mCirlceRaduis;
            float low_y = getY(mBPLow[i],  mlineHeigth);
            //画高血压的圆
            canvas.drawCircle(x,high_y,mCirlceRaduis,mCirclePaint);
            //画低血压的圆
            canvas.drawCircle(x,low_y,mCirlceRaduis,mCirclePaint);
            //画连接高低血压的纵向线
            canvas.drawLine(x,high_y+mCirlceRaduis,x,low_y-mCirlceRaduis,mLineVerPiant);
            if(i%jiange==0){
                mTimePaint.getTextBounds(mTime[i],0,mTime[i].length(),bounds);
                // All three branches draw the label centred under x at the same baseline.
                if(i==0&&mBPHight.length>=DEFAULT_COUNT){
                    canvas.drawText(mTime[i],x-bounds.width()/2,mHeight-bounds.height()/2,mTimePaint);
                }else if(i==mBPHight.length-1&&mBPHight.length>DEFAULT_COUNT){
                    canvas.drawText(mTime[i],x-bounds.width()/2,mHeight-bounds.height()/2,mTimePaint);
                }else{
                    canvas.drawText(mTime[i],x-bounds.width()/2,mHeight-bounds.height()/2,mTimePaint);
                }
            }
        }
    }
    //画背景线
    private void drawline(Canvas canvas) {
        //画背景线
        float mtextHight = 10;
        String[] mText;
        mText = new String[]{"230","180","130","80","30"};
        float mlineWidth = mWidth;
        // This grid keeps only 10 px at the bottom, so its line spacing differs from the 30 px
        // margin drawdata uses.
        float mlineHeigth = mHeight-mtextHight;
        int mLineCount = 5;

        Rect bounds = getBounds();
        for(int i=0;i<mLineCount;i++) {
            float tv_height = (mlineHeigth / (mLineCount - 1)) * i;
            float line_height = (mlineHeigth / (mLineCount - 1)) * i;
            if(tv_height == 0){
                tv_height +=10;
            }
            if(i==4){
                tv_height -=10;
            }
            if(i==0){
                line_height +=1;
            }
            if(i==4){
                line_height -=1;
            }
            canvas.drawText(mText[i], 0, tv_height+bounds.height()/2, mTextPaint);
            canvas.drawLine(bounds.width() + 0, line_height, mlineWidth, line_height, mLineHorPiant);
        }
    }
    /**
     * 获取y的位置
     * @param y 当前血压
     * @param maxHight 数据线的高度
     * @return y的位置
     */
    private float getY(float y, float maxHight) {
        // Example: a plot height of 200 and a value of 180 give (1 - 150/200) * 200 = 50. Values
        // of 230 or more give 12, and values of 30 or less give 194.
        if(y >= BP_MAX) {
            return 0 + mCirlceRaduis * 2;
        } else if(y <= BP_MIN) {
            return maxHight - mCirlceRaduis;
        } else {
            return (1 - (y - BP_MIN) / (BP_MAX - BP_MIN)) * maxHight;
        }
    }
    private Rect getBounds(){
        String mText;
        // A sample string measured to size the label column and the left margin of the data.
        mText = "0200";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mText,0,mText.length(),bounds);
        return bounds;
    }
}
