/*
 * Renders an ECG report as one long image off screen. The layout activity_ecgrepo_shortcut is
 * inflated without being attached and filled with text and signal data, and its top block, chart
 * view and bottom tip are each drawn to a bitmap and stacked. setData must run before startCut,
 * because it measures the parts and records the sizes startCut uses to size and place the bitmaps.
 * startCut adds side and bottom margins, saves the image through ImageUtil and writes a JPEG copy
 * named "share" to FileUtil.PATH with CompressHelper.
 */
package com.velrivia.hband.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nanchen.compresshelper.CompressHelper;
import com.velrivia.hband.R;
import com.velrivia.hband.view.EcgRepoCutView;

import java.io.File;
import java.io.IOException;

public class RepoCutUtil extends LinearLayout {
    private static final String TAG= RepoCutUtil.class.getSimpleName();
    TextView mCutResultTv1;
    TextView mCutResultTv2;
    TextView mCutResultTv3;
    TextView mCutDateTv;
    TextView mCutNickTv;
    LinearLayout mCutTopLinearlayou;
    EcgRepoCutView mCutRepoView;
    TextView mCutBottomTipTv;
    /**
     * Starts as 20 dp and is replaced by its pixel value in init, so all later code treats it as
     * pixels.
     */
    private float margin=20;
    private int heightTop;
    private int heightMiddle;
    private int heightBottom;
    private int longPictureWidth;
    private int widthTop;
    private int widthMiddle;
    private int widthBottom;
    /**
     * Maximum JPEG width chosen in startCut; the out-of-memory retry halves it.
     */
    private int finalCompressLongPictureWidth=0;
    Context mContext;
    View mCutRootView;

    public RepoCutUtil(Context context) {
        super(context);
        init(context);
    }

    public RepoCutUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RepoCutUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setData(String nickStr,
                        String dateStr,
                        String result1Str,
                        String result2Str,
                        String result3Str,
                        int[] filterSignals){
        //渲染
        mCutNickTv.setText(nickStr);
        mCutDateTv.setText(dateStr);
        mCutResultTv1.setText(result1Str);
        mCutResultTv2.setText(result2Str);
        mCutResultTv3.setText(result3Str);
        mCutRepoView.setOriginSign(filterSignals);

        Log.i(TAG, "nickStr="+nickStr);
        Log.i(TAG, "dateStr="+dateStr);
        Log.i(TAG, "result1Str="+result1Str);
        Log.i(TAG, "result2Str="+result2Str);
        Log.i(TAG, "result3Str="+result3Str);

        // Each part is laid out and measured against the phone width, because the inflated tree is
        // never attached and gets no layout pass otherwise; without this the sizes read below
        // would stay 0. The top container is measured after its children.
        layoutView(mCutNickTv);
        layoutView(mCutDateTv);
        layoutView(mCutResultTv2);
        layoutView(mCutTopLinearlayou);
        layoutView(mCutRepoView);
        layoutView(mCutBottomTipTv);

        //赋值全局变量
        heightTop=mCutTopLinearlayou.getMeasuredHeight();
        heightMiddle=mCutRepoView.getMeasuredHeight();
        heightBottom=mCutBottomTipTv.getMeasuredHeight();

        widthTop=mCutTopLinearlayou.getMeasuredWidth();
        widthMiddle=mCutRepoView.getMeasuredWidth();
        widthBottom=mCutBottomTipTv.getMeasuredWidth();




    }

    private void init(Context context) {
        mContext=context;

       //手机的宽
        longPictureWidth = PhoneUtil.getPhoneWid(context);
        // Example: at density 3, 20 dp becomes 60 px.
        margin = dp2px(context, margin);
        initView();
    }


    private void initView() {

        // attachToRoot is false, so the inflated tree is never added to this layout and is only
        // drawn by hand in startCut.
        mCutRootView= LayoutInflater.from(mContext).inflate(R.layout.activity_ecgrepo_shortcut, this, false);
        mCutRepoView = mCutRootView.findViewById(R.id.repo_middle);
        mCutTopLinearlayou = mCutRootView.findViewById(R.id.repo_top);
        mCutBottomTipTv = mCutRootView.findViewById(R.id.repo_bottom);


        mCutResultTv1 = mCutRootView.findViewById(R.id.cut_repo_result_1);
        mCutResultTv2 = mCutRootView.findViewById(R.id.cut_repo_result_2);
        mCutResultTv3 =mCutRootView. findViewById(R.id.cut_repo_result_3);
        mCutDateTv = mCutRootView.findViewById(R.id.cut_repo_date);
        mCutNickTv = mCutRootView.findViewById(R.id.cut_repo_nick);

            Log.i(TAG, "initView: heightTop="+heightTop+",widthTop="+widthTop);
            Log.i(TAG, "initView: heightMiddle="+heightTop+",widthMiddle="+widthTop);
            Log.i(TAG, "initView: heightBottom="+heightTop+",widthBottom="+widthTop);

    }

    private void layoutView(View v) {
        int width = PhoneUtil.getPhoneWid(mContext);
        int height = PhoneUtil.getPhoneHei(mContext);
        // The first layout gives the view a phone-sized frame. Measure then uses the exact phone
        // width and a very large AT_MOST height so the view takes its full content height, and the
        // final layout sets its bounds to the measured size so draw paints all of it.
        v.layout(0,0 , width, height );
        //重新测绘一遍
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth,measuredHeight);
        //重新布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight()   );

    }


    public void startCut() {
        // The bottom tip is drawn one tip-height below the chart, which sits 20 dp below the top,
        // leaving a blank band of the tip's height. Example: top 200, chart 600, tip 50 and a
        // 53 px gap give 953, with the tip at y=903.
        int allBitmapHeight = heightTop + heightMiddle + heightBottom * 2 + dp2px(mContext,20);
        Log.i(TAG, "startCut:allBitmapHeight="+allBitmapHeight+",longPictureWidth="+longPictureWidth);
        //生成长图
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmapAll = null;
        try {
            // ARGB_8888 takes 4 bytes per pixel. On failure the retry uses RGB_565 at 2 bytes, and
            // config keeps that choice for the framed bitmap below. A second failure is not
            // caught.
            bitmapAll = Bitmap.createBitmap(longPictureWidth, allBitmapHeight, config);
        } catch (Exception | OutOfMemoryError e) {
            Log.i(TAG, "startCut:Exception");
            e.printStackTrace();
            config = Bitmap.Config.RGB_565;
            bitmapAll = Bitmap.createBitmap(longPictureWidth, allBitmapHeight, config);
        }
        Canvas canvas = new Canvas(bitmapAll);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //top绘制
        Bitmap topBitmap = getLinearLayoutBitmap(mCutTopLinearlayou, widthTop, heightTop);
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        canvas.save();
        canvas.restore();
        //绘制中间
        Bitmap customBitmap = getCustomBitmap(mCutRepoView, widthMiddle, heightMiddle);
        // The chart starts 20 dp below the top block.
        canvas.drawBitmap(customBitmap, 0, heightTop + dp2px(mContext,20), paint);
        //绘制下方文字
        Bitmap textviewBitmap = getTextviewBitmap(mCutBottomTipTv, widthBottom, heightBottom);
        canvas.drawBitmap(textviewBitmap, 0, customBitmap.getHeight() + topBitmap.getHeight() + dp2px(mContext,20) + heightBottom, paint);
        //加个边距
        Bitmap bitmapAll40=null;
        try {
            // The frame adds margin on the left, right and bottom only, since the content is drawn
            // at x = margin, y = 0. Example: a width of 1080 and a 60 px margin give 1200 px by
            // allBitmapHeight + 60.
            bitmapAll40 = Bitmap.createBitmap((int) (longPictureWidth + margin * 2), (int) (allBitmapHeight + margin), config);
        } catch (Exception | OutOfMemoryError e) {
            Log.i(TAG, "startCut:Exception");
            e.printStackTrace();
            config = Bitmap.Config.RGB_565;
            bitmapAll40 = Bitmap.createBitmap((int) (longPictureWidth + margin * 2), (int) (allBitmapHeight + margin), config);
        }

        Canvas canvas40 = new Canvas(bitmapAll40);
        canvas40.drawColor(Color.WHITE);
        canvas40.drawBitmap(bitmapAll, margin, 0, paint);
        canvas40.save();
        canvas40.restore();

        //保存图片
        try {
            String path = ImageUtil.saveBitmapBackPath(bitmapAll40);
            // The value from ImageUtil.getImageRatio sets the JPEG width cap: 10 or more gives
            // 750, 5 up to 10 gives 900, and anything lower keeps the phone width.
            float imageRatio = ImageUtil.getImageRatio(path);
            if (imageRatio >= 10) {
                finalCompressLongPictureWidth = 750;

            } else if (imageRatio >= 5 && imageRatio < 10) {
                finalCompressLongPictureWidth = 900;
            } else {
                finalCompressLongPictureWidth = longPictureWidth;
            }
            try {
                // A max height of Integer.MAX_VALUE leaves width as the only limit. The returned
                // path is not used.
                new CompressHelper.Builder(mContext)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight(2147483647)
                        .setQuality(80)
                        .setFileName("share")
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(FileUtil.PATH)
                        .build().compressToFile(new File(path)).getAbsolutePath();

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // On out-of-memory the cap is halved and quality drops to 50; for example, 750
                // becomes 375. A failure in this retry is not caught.
                finalCompressLongPictureWidth /=2;
                new CompressHelper.Builder(mContext)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight(2147483647)
                        .setQuality(50)
                        .setFileName("share")
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(FileUtil.PATH)
                        .build().compressToFile(new File(path)).getAbsolutePath();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * w and h come from the sizes recorded in setData; zero values make createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getLinearLayoutBitmap(LinearLayout linearLayout, int w, int h) {
        Bitmap originBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originBitmap);
        linearLayout.draw(canvas);
        return ImageUtil.resizeImage(originBitmap, longPictureWidth, h);
    }

    private Bitmap getTextviewBitmap(TextView tv, int w, int h) {
        Bitmap originBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originBitmap);
        tv.draw(canvas);
        return ImageUtil.resizeImage(originBitmap, longPictureWidth, h);
    }

    private Bitmap getCustomBitmap(EcgRepoCutView view, int w, int h) {
        Bitmap originBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originBitmap);
        view.draw(canvas);
        return ImageUtil.resizeImage(originBitmap, longPictureWidth, h);
    }







     public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. Example:
        // 45 px at density 2.75 is 16.36, which gives 16.
        return (int) (pxValue / scale + 0.5f);
    }
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 20 dp at density 2.625 is 52.5, and adding 0.5 gives 53.
        return (int) (dpValue * scale + 0.5f);
    }





}
