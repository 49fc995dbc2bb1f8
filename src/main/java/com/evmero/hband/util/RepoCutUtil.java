/*
 * Renders an ECG report into one long share image off screen. The layout is inflated without being
 * attached to this view. setData fills its text views and signal and measures the top block,
 * signal view and bottom tip at the screen width, keeping their sizes in fields. startCut draws
 * each section into its own bitmap and stacks them on a white canvas, then adds side and bottom
 * margins, saves the result through ImageUtil and compresses it to a JPEG named "share" in
 * FileUtil.PATH. setData must run before startCut, because the section sizes stay zero until then
 * and Bitmap.createBitmap throws for a zero width or height.
 */
package com.evmero.hband.util;

import com.velrivia.hband.util.FileUtil;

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
import com.evmero.hband.R;
import com.velrivia.hband.view.EcgRepoCutView;

import java.io.File;
import java.io.IOException;

public class RepoCutUtil extends LinearLayout {

    private static final String TAG = RepoCutUtil.class.getSimpleName();
    Context mContext;
    //顶部
    LinearLayout mCutTopLinearlayou;

    TextView mCutNickTv;
    TextView mCutDateTv;

    //中部
    EcgRepoCutView mCutRepoView;

    //底部
    TextView mCutResultTv1;
    TextView mCutResultTv2;
    TextView mCutResultTv3;

    //底部提示
    TextView mCutBottomTipTv;

    View mCutRootView;
    /**
     * Measured section sizes in pixels, written only by setData and read by startCut to size the
     * section bitmaps and the total height.
     */
    private int heightTop;
    private int heightMiddle;
    private int heightBottom;


    private int widthTop;
    private int widthMiddle;
    private int widthBottom;
    /**
     * Starts as 20 in dp and is turned into pixels once in init, so at density 3 it becomes 60.
     */
    private float margin = 20;
    /**
     * Width cap passed to CompressHelper, chosen in startCut from the saved image's ratio and
     * halved on the low-memory retry.
     */
    private int finalCompressLongPictureWidth=0;
    /**
     * Phone width in pixels from PhoneUtil; every section bitmap is resized to it, and it is the
     * width of the unpadded long image.
     */
    private int longPictureWidth;

    public RepoCutUtil(Context context) {
        super(context);
        init(context);
    }

    public RepoCutUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RepoCutUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The three results go to fixed text views in that order and originSign goes to the signal
     * view before any measuring, so the measured sizes include the new content; the top, middle
     * and bottom sizes are read only after every listed view has been through layoutView.
     */
    public void setData(String nick, String date, String result, String result2, String result3, int[] originSign) {

        mCutNickTv.setText(nick);
        mCutDateTv.setText(date);
        mCutResultTv1.setText(result);
        mCutResultTv2.setText(result2);
        mCutResultTv3.setText(result3);
        mCutRepoView.setOriginSign(originSign);

        Log.i(TAG, "nickStr="+nick);
        Log.i(TAG, "dateStr="+date);
        Log.i(TAG, "result1Str="+result);
        Log.i(TAG, "result2Str="+result2);
        Log.i(TAG, "result3Str="+result3);

        layoutView(mCutNickTv);
        layoutView(mCutDateTv);
        layoutView(mCutResultTv2);
        layoutView(mCutTopLinearlayou);
        layoutView(mCutRepoView);
        layoutView(mCutBottomTipTv);
        heightTop = mCutTopLinearlayou.getMeasuredHeight();
        heightMiddle = mCutRepoView.getMeasuredHeight();
        heightBottom = mCutBottomTipTv.getMeasuredHeight();

        widthTop = mCutTopLinearlayou.getMeasuredWidth();
        widthMiddle = mCutRepoView.getMeasuredWidth();
        widthBottom = mCutBottomTipTv.getMeasuredWidth();

    }

    /**
     * All three constructors run this, so the phone width and the pixel margin are set before
     * inflation whichever way the view is built.
     */
    private void init(Context context) {
        mContext = context;
        longPictureWidth = PhoneUtil.getPhoneWid(context);
        margin = dp2px(context,margin);
        initView();
    }

    private void initView() {

        // Passing false keeps the inflated tree out of this LinearLayout; it is only measured and
        // drawn into bitmaps, never shown on screen.
        mCutRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_ecgrepo_shortcut, this, false);

        //中间部分
        mCutRepoView = (EcgRepoCutView) mCutRootView.findViewById(R.id.repo_middle);
        mCutTopLinearlayou = mCutRootView.findViewById(R.id.repo_top);
        mCutBottomTipTv = mCutRootView.findViewById(R.id.repo_bottom);

        mCutResultTv1 = mCutRootView.findViewById(R.id.cut_repo_result_1);
        mCutResultTv2 = mCutRootView.findViewById(R.id.cut_repo_result_2);
        mCutResultTv3 = mCutRootView.findViewById(R.id.cut_repo_result_3);
        mCutDateTv = mCutRootView.findViewById(R.id.cut_repo_date);
        mCutNickTv = mCutRootView.findViewById(R.id.cut_repo_nick);

        Log.i(TAG, "initView: heightTop=" + heightTop + ",widthTop=" + widthTop);
        Log.i(TAG, "initView: heightMiddle=" + heightTop + ",widthMiddle=" + widthTop);
        Log.i(TAG, "initView: heightBottom=" + heightTop + ",widthBottom=" + widthTop);



    }

    /**
     * 调整view的布局大小，不然可能有些view显示不全
     * @param view
     */
    private void layoutView(View view) {
        //获取屏幕宽高
        int width = PhoneUtil.getPhoneWid(mContext);
        // The screen height only serves the first layout call; the final height comes from measure
        // with an AT_MOST limit of Integer.MAX_VALUE >> 2, because MeasureSpec keeps the mode in
        // the top two bits and the size must fit in the remaining 30.
        int height = PhoneUtil.getPhoneHei(mContext);
        //对要生成图片的布局进行调整，重新测量大小
        view.layout(0, 0, width, height);
        //父布局测量模式，精确模式，固定大小
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        //父布局测量模式，最大模式，无论内容多大都给出最大值
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //测量视图
        view.measure(widthMeasureSpec, heightMeasureSpec);
        //最后对视图再布局一次，大小为获取到的尺寸，防止显示不全
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public void startCut() {
        //先获取图片宽和高，再生成空的底部图，然后进行绘制
        int mAllBitmapHeight = heightTop + heightMiddle + heightBottom + heightBottom + dp2px(mContext,20);

        // heightBottom is counted twice in the total, plus the 20dp gap above the middle. The tip is
        // drawn below the top and middle heights, the 20dp and one heightBottom, so one band stays
        // blank above the tip and the tip ends at the lower edge.
        Log.i(TAG, "startCut:allBitmapHeight=" + mAllBitmapHeight+",longPictureWidth="+longPictureWidth);
        Bitmap baseBitmap = null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        try {
            // ARGB_8888 takes 4 bytes per pixel and RGB_565 takes 2, so 1080 x 3000 needs about 13
            // MB or 6.5 MB. If creation throws an Exception or runs out of memory, the retry's config
            // is kept for the padded bitmap below.
            baseBitmap = Bitmap.createBitmap((int) (longPictureWidth), (int) (mAllBitmapHeight), config);
        } catch (Exception | OutOfMemoryError e) {
            Log.i(TAG, "startCut:Exception");
            e.printStackTrace();
            config = Bitmap.Config.RGB_565;
            // If this retry fails too, the error is not caught and leaves startCut.
            baseBitmap = Bitmap.createBitmap((int) (longPictureWidth), (int) mAllBitmapHeight, config);
        }
        // The white fill shows through the 20dp gap and the blank band above the tip, which no
        // section covers.
        Canvas canvasT = new Canvas(baseBitmap);
        canvasT.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // 下面这3句代码让绘制的图片更清晰
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //顶部
        Bitmap viewBitmap = getLinearLayoutBitmap(mCutTopLinearlayou, widthTop, heightTop);
        // Worked example at density 3 with top 300, middle 1200 and bottom 100, if resizing keeps
        // the heights: the total is 300+1200+100+100+60 = 1760, the middle is drawn at y 360 and
        // the tip at y 1660, ending at 1760.
        canvasT.drawBitmap(viewBitmap, 0 , 0, paint);
        canvasT.save();
        canvasT.restore();

        //中间
        Bitmap viewBitmap3 = getCustomBitmap(mCutRepoView, widthMiddle, heightMiddle);
        // The middle starts 20dp below the top section; that 20dp is counted in the total height.
        canvasT.drawBitmap(viewBitmap3, 0 , heightTop + dp2px(mContext,20), paint);

        //底部
        Bitmap viewBitmap2 = getTextviewBitmap(mCutBottomTipTv, widthBottom, heightBottom);
        // The tip's y is the actual top and middle bitmap heights plus the 20dp and heightBottom as the gap.
        canvasT.drawBitmap(viewBitmap2, 0 , viewBitmap3.getHeight() + viewBitmap.getHeight() + dp2px(mContext,20) + heightBottom, paint);

        //再将生成的图加上左右边框，让图片具有边距
        //先获取长图的宽高
        int width = longPictureWidth;
        int height = mAllBitmapHeight;
        // The stacked image is kept as longBitmap so baseBitmap can be reused for the padded copy.
        Bitmap longBitmap = baseBitmap;
        //再生成空的底部图，然后进行绘制
        try {
            // The padded image is 2*margin wider and margin taller, and the long image is drawn at
            // x = margin, y = 0, so margins appear left, right and at the bottom only; 1080 x 1760
            // with margin 60 becomes 1200 x 1820.
            baseBitmap = Bitmap.createBitmap((int) (width + margin * 2), (int) (height + margin), config);
        } catch (Exception | OutOfMemoryError e) {
            Log.i(TAG, "startCut:Exception");
            e.printStackTrace();
            config = Bitmap.Config.RGB_565;
            baseBitmap = Bitmap.createBitmap((int) (width + margin * 2), (int) (height + margin), config);
        }
        canvasT = new Canvas(baseBitmap);
        canvasT.drawColor(Color.WHITE);

        //将长图绘制到带边距的底图上
        canvasT.drawBitmap(longBitmap, margin, 0, paint);
        canvasT.save();
        canvasT.restore();

        //保存并压缩图片，保存到本地
        try {
            // ImageUtil saves the padded bitmap and returns its path, and getImageRatio reads that
            // saved file.
            String srcPath = ImageUtil.saveBitmapBackPath(baseBitmap);
            float ratio = ImageUtil.getImageRatio(srcPath);
            // A ratio of 10 or more caps the width at 750 px, 5 up to 10 caps it at 900, and
            // anything lower keeps the phone width.
            if(ratio>=10)
            {
                finalCompressLongPictureWidth = 750;
            }else if(ratio>=5&&ratio<10)
            {
                finalCompressLongPictureWidth = 900;
            }
            else {
                finalCompressLongPictureWidth = longPictureWidth;
            }
            try {
                // Writes a JPEG at quality 80; the height limit is effectively unbounded, so only
                // the width cap scales the image.
                new CompressHelper.Builder(mContext)
                        .setMaxWidth(finalCompressLongPictureWidth)    //最大宽度
                        .setMaxHeight((float) Integer.MAX_VALUE)  //最大高度
                        .setQuality(80)     //压缩质量
                        .setFileName("share")   //压缩后的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)  //JPG格式
                        .setDestinationDirectoryPath(FileUtil.PATH) //保存的目录
                        .build()
                        .compressToFile(new File(srcPath))
                        .getAbsolutePath();
            } catch(OutOfMemoryError errot){
                errot.printStackTrace();
               // On low memory the cap is halved and quality drops to 50, so 750 becomes 375;
               // another OutOfMemoryError here is not caught.
               finalCompressLongPictureWidth /= 2;
               new CompressHelper.Builder(mContext)
                        .setMaxWidth(finalCompressLongPictureWidth)    //最大宽度
                        .setMaxHeight((float) Integer.MAX_VALUE)  //最大高度
                        .setQuality(50)     //压缩质量
                        .setFileName("share")   //压缩后的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)  //JPG格式
                        .setDestinationDirectoryPath(FileUtil.PATH) //保存的目录
                        .build()
                        .compressToFile(new File(srcPath))
                        .getAbsolutePath();
            }

        } catch (IOException e) {
            // An IOException from saving or compressing is only printed, and startCut then
            // returns.
            e.printStackTrace();
        }


    }

    /**
     * 获取线性布局的图片
     */
    private Bitmap getLinearLayoutBitmap(LinearLayout view, int width, int height) {
        // Draws the view at its measured size into an ARGB_8888 bitmap, whatever config startCut
        // fell back to, then passes it to ImageUtil.resizeImage with the phone width and the same
        // height.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        Bitmap bitmap2 = ImageUtil.resizeImage(bitmap, longPictureWidth, height);
        return bitmap2;
    }

    /**
     * 获取文本布局的图片
     */
    private Bitmap getTextviewBitmap(TextView view, int width, int height) {
        // Same steps as the top-section helper, applied to the bottom tip text view.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        Bitmap bitmap2 = ImageUtil.resizeImage(bitmap, longPictureWidth, height);
        return bitmap2;
    }

    /**
     * 获取自定义布局的图片
     */
    private Bitmap getCustomBitmap(EcgRepoCutView view, int width, int height) {
        // Same steps again for the signal view, drawn at its measured width and height.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        Bitmap bitmap2 = ImageUtil.resizeImage(bitmap, longPictureWidth, height);
        return bitmap2;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context mContext, float pxValue) {
        // Divides by display density and adds 0.5 before truncating: 61 px at density 3 gives
        // 20.83, returned as 20.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context mContext, float dpValue) {
        // Multiplies by density and adds 0.5 before truncating, which rounds positive values to
        // nearest: 20 dp at density 2.75 gives 55.5, returned as 55.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
