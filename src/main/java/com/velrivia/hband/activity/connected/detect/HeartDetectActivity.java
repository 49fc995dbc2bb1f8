/*
 * Runs a heart rate measurement screen for a connected band. A tap on the start button checks the
 * stored connection flag and MainActivity.isReadTenMinuteData. If both allow it, startReadRate
 * asks HeartHandler for a reading and starts a rotation and two looping property animators.
 * Readings arrive as local broadcasts: handlerRateValue decodes each packet, shows the rate with a
 * low, normal or high label, and ends the run through stopReadRate on a wear error, a busy band or
 * a disconnect. isRunning is the shared state that gates packet handling and decides whether a tap
 * starts or stops. The share button saves a snapshot of the root layout and opens a share panel.
 */
package com.velrivia.hband.activity.connected.detect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.velrivia.hband.ble.readmanager.HeartHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HeartDetectView;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * 心率检测
 */
public class HeartDetectActivity extends BaseActivity {
    /**
     * Page name handed to the base class's onResume and onPause overloads, which the comment on
     * onPause marks as statistics.
     */
    private final static String TAG_UMENT = "心率测试界面";
    private static final String TAG = HeartDetectActivity.class.getSimpleName();
    /*正常结束*/
    private static final int END_BY_NORMAL = 0x00;
    /*佩戴错误*/
    private static final int END_BY_WEAR_ERROR = 0x01;
    /*设备未连接*/
    private static final int END_BY_DISCONNECT = 0x02;
    //Watch is Busy
    private static final int END_BY_WATCH_BUSY = 0x03;

    @BindView(R.id.rate_detect_view)
    HeartDetectView heartDetectView;
    @BindView(R.id.rate_detect_imgcircle)
    ImageView mRotateCircle;
    @BindView(R.id.detect_start)
    ImageView mStart;
    @BindView(R.id.rate_detect_values)
    TextView mCenterText;
    @BindView(R.id.rate_detect_states)
    TextView mStateText;


    @BindView(R.id.detect_heart_layout)
    LinearLayout rootview;

    @BindString(R.string.command_ble_device_disconnect)
    String mDetectBLEDisconnect;
    @BindString(R.string.heartdetect_wearerr)
    String mDetectWearErr;
    @BindString(R.string.heartdetect_detected)
    String mDetectEnd;
    @BindString(R.string.heartdetect_detecting)
    String mStrDetecting;
    //屏幕顶部标题
    @BindString(R.string.head_title_heart_detect)
    String mStrHeadTitle;
    @BindString(R.string.heartdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    /**
     * 手环忙
     */
    @BindString(R.string.watch_is_busy)
    String mWatchisBusy;
    /**
     * Both animators are built once in initData and afterwards only started or paused;
     * stopReadRate calls isRunning on them, so initData must have run first.
     */
    ObjectAnimator objectinner;
    ObjectAnimator objectOutter;
    private Context mContext = this;
    private RotateAnimation mAnimation = null;

    /**
     * True from startReadRate until stopReadRate; while false, the receiver logs but ignores rate
     * packets, and a start tap begins a new run instead of stopping.
     */
    public boolean isRunning = false;
    /**
     * Last reading accepted in the 30 to 200 range, reset to 0 on each start, so stopping before
     * any valid packet shows 0.
     */
    private int lastRateValue = 0;
    private int returnItem = END_BY_NORMAL;

    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_heartdetect, null);
        return view;
    }

    @Override
    public void initData() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //初始化HeadView
        initHeadView(mStrHeadTitle);
        // The header's right image is turned into the share button, handled by onClick.
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(this.getResources().getColor((R.color.app_color_helper_three)));
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_three);
        SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        // The disconnect action calls stopReadRate, which touches both animators, so they must
        // exist before the first broadcast is handled.
        registerBroadcaseter();
        //构造动画
        userObjectAnimatorOuter();
        userObjectAnimatorInner();
    }

    @OnClick(R.id.detect_start)
    public void onClickStart() {
        // Connection state comes from a shared preferences flag, defaulting to false when it was
        // never written.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mStateText.setText(mNeedConnectBLE);
        } else {
            //判断手环状态,如果正在读取10分钟给值,就toast提示
            if (MainActivity.isReadTenMinuteData) {
                Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            } else if (!isRunning) {
                startReadRate();
            } else {
                stopReadRate(END_BY_NORMAL);
            }
        }
    }

    /**
     * Resets the display and lastRateValue before the request goes out, so a stale value from the
     * previous run cannot be shown.
     */
    public void startReadRate() {
        isRunning = true;
        returnItem = END_BY_NORMAL;
        mCenterText.setText("0");
        mStateText.setText(mStrClickToStart);
        mStateText.setText(mStrDetecting);
        lastRateValue = 0;
        // A new HeartHandler is made for each call; readings are consumed from the
        // rate_current_read_oprate broadcast handled below.
        HeartHandler heartHandler = new HeartHandler(mContext);
        heartHandler.readCurrentHeart();
        //启动动画
        startAnimation();
        // The pause icon comes from the skin library so the button shows the stop state while
        // running.
        Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.detect_heart_pause);
        mStart.setImageDrawable(drawable);
        objectinner.start();
        objectOutter.start();
    }

    /**
     * Always closes the reading, clears isRunning, resets the icon and the view's bars and pauses
     * the animators; endType only chooses which message appears, and a value outside the four
     * constants leaves the texts unchanged.
     */
    public void stopReadRate(int endType) {
        HeartHandler heartHandler = new HeartHandler(mContext);
        heartHandler.closeCurrentHeart();
        isRunning = false;
        stopAnimation();
        if (endType == END_BY_NORMAL) {
            // A normal end shows the last accepted value, for example 72, or 0 if no packet in
            // range arrived.
            mCenterText.setText(lastRateValue + "");
            mStateText.setText(mDetectEnd);
        } else if (endType == END_BY_WEAR_ERROR) {
            mStateText.setText(mDetectWearErr);
            Toast.makeText(mContext, mDetectWearErr, Toast.LENGTH_SHORT).show();
        } else if (endType == END_BY_DISCONNECT) {
            Toast.makeText(mContext, mDetectBLEDisconnect, Toast.LENGTH_SHORT).show();
            mStateText.setText(mDetectBLEDisconnect);
        } else if (endType == END_BY_WATCH_BUSY) {
            Toast.makeText(mContext, mWatchisBusy, Toast.LENGTH_SHORT).show();
            mStateText.setText(mWatchisBusy);
        }
        Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.detect_heart_start);
        mStart.setImageDrawable(drawable);
        heartDetectView.setOutBarProgress(0);
        // These are the resting positions: 0 is the start of the outer animator's 0 to 90 range,
        // and 90 is the middle of the inner animator's 60 to 120 range.
        heartDetectView.setInnerProgress(90);
        // Each animator is checked first because a disconnect broadcast calls stopReadRate even
        // when no measurement is active.
        if (objectinner.isRunning()) {
            objectinner.pause();
        }
        if (objectOutter.isRunning()) {
            objectOutter.pause();
        }


    }

    private void userObjectAnimatorInner() {
        // ObjectAnimator drives innerProgress through a setter on HeartDetectView that takes a
        // float, sweeping 60 to 120 every 3000 ms and restarting from 60 forever until paused.
        objectinner = ObjectAnimator.ofFloat(heartDetectView, "innerProgress", 60, 120).setDuration(3000);
        objectinner.setRepeatMode(ValueAnimator.RESTART);
        objectinner.setRepeatCount(ValueAnimator.INFINITE);
        objectinner.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void userObjectAnimatorOuter() {
        // Same pattern for the outer bar, sweeping 0 to 90 every 3000 ms.
        objectOutter = ObjectAnimator.ofFloat(heartDetectView, "outBarProgress", 0, 90).setDuration(3000);
        objectOutter.setRepeatMode(ValueAnimator.RESTART);
        objectOutter.setRepeatCount(ValueAnimator.INFINITE);
        objectOutter.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * start rotate animation
     */
    private void startAnimation() {
        // Pivots at the centre of the circle image (half its own width and height); the linear
        // interpolator keeps the speed constant over each 5-second turn.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(5000); // animation duration 5secs
        mAnimation.setFillAfter(true); // animation final state is showing
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());

        mRotateCircle.startAnimation(mAnimation);
    }

    /**
     * stop rotate animation
     */
    private void stopAnimation() {
        // Removing the animation, which had fillAfter set, returns the circle to its unrotated
        // state.
        mRotateCircle.clearAnimation();
    }

    /**
     * 实例广播管理者,增加接受广播过滤器
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectedBroadcaster, getFilter());
    }

    /**
     * The first action carries rate packets and the second ends any measurement on disconnect.
     */
    private IntentFilter getFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rate_current_read_oprate");//心率检测
        intentFilter.addAction("bbc_disconnected_device_success");//断开设备,停止检测
        return intentFilter;
    }

    /**
     * 取消广播接收者
     */
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectedBroadcaster);
    }

    private final BroadcastReceiver mConnectedBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("rate_current_read_oprate")) {
                // The packet arrives under the ble_cmd extra as bytes and is turned into ints;
                // index 1 holds the rate and index 5 the band state.
                byte[] value = intent.getByteArrayExtra("ble_cmd");
                int[] dataInt = ConvertHelper.byte2HexToIntArr(value);
                // Logged even when idle, but only handled while a measurement is running.
                Logger.t(TAG).i("get  current heart=" + (dataInt.length >= 2 ? dataInt[1] : 0));
                if (isRunning) {
                    handlerRateValue(dataInt);
                }
            } else if (action.equals("bbc_disconnected_device_success")) {
                // Runs whether or not a measurement is active, so the disconnect message shows
                // even on an idle screen.
                stopReadRate(END_BY_DISCONNECT);
            }
        }
    };

    /**
     * Missing indexes default to 0, so a packet shorter than 6 counts as state 0. For example, [x,
     * 75, x, x, x, 0] shows 75 with the normal label, [x, 1, x, x, x, 0] ends the run with a wear
     * error, and state 1 ends it as busy.
     */
    private void handlerRateValue(int[] dataInt) {
        int rateValue = 0;
        int watchState = 0;
        if (dataInt.length >= 2) {
            rateValue = dataInt[1];
        }
        if (dataInt.length >= 6) {
            watchState = dataInt[5];
        }

        Logger.t(TAG).e("STATE=" + watchState);

        // Only band states 0, 2 and 3 let a reading through; any other state ends the run as busy.
        if (watchState == 0x00 || watchState == 0x02 || watchState == 0x03) {
            if (rateValue == 0) { // 没数据直接跳过

            } else {
                // Rate 1 or 2 signals a wear error; values from 3 to 29 and above 200 are dropped
                // without stopping, so the measurement keeps waiting.
                switch (rateValue) {
                    case 0x00:
                        break;
                    case 0x01:
                    case 0x02:
                        stopReadRate(END_BY_WEAR_ERROR); // 佩戴错误
                        break;
                    default:
                        if (30 <= rateValue && rateValue <= 200) {
                            lastRateValue = rateValue;
                            mCenterText.setText(String.valueOf(lastRateValue)); // 更新
                            mStateText.setText(showResult(rateValue) + ""); // 更新
                            if (isRunning != true) {
                                mCenterText.setText(showResult(lastRateValue));
                            }
                        }
                        break;
                }
            }
        } else {
            mStateText.setText(mDeviceBusy);
            stopReadRate(END_BY_WATCH_BUSY);
        }

    }

    /**
     * Below 52 is low, 52 to 95 is normal and 96 or more is high; for example 51 gives low, 52
     * normal and 96 high.
     */
    private String showResult(int rateValue) {
        String state = "";
        if (rateValue < 52) {
            state = getString(R.string.heartdetect_rate_low); // 偏低
        } else if (rateValue < 96) {
            state = getString(R.string.heartdetect_rate_noemal); // 正常
        } else {
            state = getString(R.string.heartdetect_rate_hight); // 偏高
        }
        return state;
    }


    /**
     * 友盟统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before stopping, so no packet can arrive after the band is
        // told to close the reading.
        super.onDestroy();
        unregisterBroadcaseter();

        if (isRunning) {
            stopReadRate(END_BY_NORMAL);
        }
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // Share taps within 2000 ms of the last accepted one are ignored; mPressedTime starts at
        // 0, so the first tap always passes.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            mPressedTime = mNowTime;//更新点击时间
        }
    }

    private long mPressedTime = 0;

    private void showShareView() {
        // onClick already runs on the UI thread, so runOnUiThread executes the snapshot at once,
        // before the share panel below is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The snapshot is the root layout at its current size. A failure is only
                    // printed, and the share panel still opens with whatever file is at
                    // SHARE_PNG_PATH.
                    Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(myShot);
                    rootview.draw(canvas);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ShareSDK.initSDK(mContext);
        // 在自动授权时可以禁用SSO方式
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Points the share panel at the same path the snapshot was just saved to.
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);//确保SDcard下面存在此张图片
        oks.show(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
}
