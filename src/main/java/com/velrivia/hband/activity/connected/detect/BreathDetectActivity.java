/*
 * Runs a breath-rate measurement screen for a connected band. A tap on the detect button checks a
 * stored connection flag and the main screen's ten-minute-read flag, then toggles between starting
 * and stopping a reading through BreathHandler. Readings arrive as local broadcasts; the receiver
 * parses each byte payload into a BreathObject, and HandlerSpValue drives the progress ring,
 * percentage text and state text, ending the run when it completes, reports a wear error or finds
 * the watch busy. mEndStatus records why a run ended, and stopDetectView and stopStateText use it
 * to choose the message and whether to reset the ring. The header share button captures the root
 * layout, saves it as a PNG off the main thread and opens the share panel.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.evmero.hband.ble.readmanager.BreathHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EndStatus;
import com.evmero.hband.modle.SPBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomeCircleView;

import java.util.ArrayList;
import java.util.List;

public class BreathDetectActivity extends BaseActivity {
    private static final String TAG = BreathDetectActivity.class.getSimpleName();
    private static final String TAG_UMENT = "呼吸率检测界面";
    /**
     * A finished reading counts as valid only when it lies between MIN_VALUE_BREATH and
     * MAX_VALUE_BREATH, both ends inclusive.
     */
    private static final int MAX_VALUE_BREATH = 50;
    private static final int MIN_VALUE_BREATH = 10;
    private Context mContext = this;
    /**
     * While true, incoming breath broadcasts are processed and the next button tap stops the run
     * instead of starting one.
     */
    private boolean isDetecting = false;
    @BindView(R.id.breath_middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.breathdetect_states)
    TextView mBpState;
    @BindView(R.id.breathdetect_circleview)
    HomeCircleView mBreathCircleView;
    @BindView(R.id.breath_detect_but)
    ImageView mBreathDectectBut;
    BreathHandler mBreathHander;
    /**
     * Holds the most recently parsed broadcast payload, or null if the last payload could not be
     * parsed.
     */
    BreathHandler.BreathObject mBreathobject = null;
    /**
     * Reset to 0 at each start and overwritten with every in-progress value.
     */
    private int detectBreathValue = 0;
    @BindView(R.id.detect_breath_layout)
    LinearLayout rootview;
    //use String of some lans
    @BindString(R.string.alalysis_tilte_item_breath)
    String mStrHeadTitle;
    @BindString(R.string.dpdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.dpdetect_test_invalit)
    String mStrTestInvalit;
    @BindString(R.string.heartdetect_wearerr)
    String mStrWear;
    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    @BindString(R.string.unsupport_function)
    String mStrUnsupport;
    List<String> groupData = new ArrayList<>();
    List<List<SPBean>> childData = new ArrayList<>();
    /**
     * Why the current or last run ended. changeDetectView resets it to HANDER on every tap, and
     * the result paths overwrite it before calling stopDetectView.
     */
    EndStatus mEndStatus = EndStatus.HANDER;
    /**
     * Time of the last share tap that was accepted, used to throttle the share button.
     */
    private long mPressedTime = 0;
    @BindString(R.string.countMinute)
    String mStrCountMinute;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_breathdetect, null);
        return view;
    }

    /**
     * Keeps the screen on while this activity is shown, so a reading is not interrupted by the
     * display sleeping, and registers the receiver before the views are prepared.
     */
    @Override
    public void initData() {
        int backgroundColor = getResources().getColor(R.color.ananly_backgroud_beath);
        mBreathHander = new BreathHandler(mContext);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerLocalBroadCaster();
        initHead();
        initCirlce();
        mHeadLayout.setBackgroundColor(backgroundColor);

    }

    private void initHead() {
        initHeadView(mStrHeadTitle);
        // The header's right image becomes the share button that onClick handles.
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void initCirlce() {
        // The outer circle is drawn full, and only the inner progress moves during a reading.
        mBreathCircleView.setCircleProgress(1f);
        mBreathCircleView.setDrawOutCircle(false);
        mBreathCircleView.setInnerProgress(0f);
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrWear);
    }

    @OnClick(R.id.breath_detect_but)
    public void onClickDetect() {
        changeDetectView();
    }

    /**
     * 通用操作，点击检测或者停止检测界面的变化
     */
    private void changeDetectView() {
        // A tap that stops a run leaves the status at HANDER, so the stop shows the wear prompt
        // and resets the ring to 0%.
        mEndStatus = EndStatus.HANDER;
        // The connection state comes from a stored preference flag, which counts as not connected
        // when it is absent.
        boolean isconnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        /**
         * 几种可能出现的情况，1.未连接设备，2.手环处于手机端的读取十分钟数据，3.点击检测或者停止检测
         */

        if (!isconnected) { //如果未连接设备，不可进行检测
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mBpState.setText(mNeedConnectBLE);
        } else //test if the machine is in ten_minute read state
            if (MainActivity.isReadTenMinuteData) {
                Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            } else { // it's sure that not in read ten_minute state
                // 正在检测则停止，否则开始检测
                if (isDetecting) {
                    stopDetectView();
                } else {
                    startDetectView();
                }
            }
    }

    /**
     * 开始检测数据
     */
    private void startDetectView() {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        detectBreathValue = 0;
        // Asks the band to begin reporting; results come back through the breath_read_oprate
        // broadcast.
        mBreathHander.readCurrentBreath();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrWear);
        mBreathDectectBut.setImageResource(R.drawable.detect_breath_stop);
        mBreathCircleView.setInnerProgress(0f);
    }

    /**
     * 停止检测数据
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        isDetecting = false;
        // Sends the close command first. The state text and ring reset then depend on mEndStatus.
        // Only NORMAL keeps the final result: after a completed reading the ring stays at 100% and
        // the text still shows the value.
        mBreathHander.closeCurrentBreath();
        mBreathDectectBut.setImageResource(R.drawable.detect_breath_start);
        stopStateText();
        if (mEndStatus != EndStatus.NORMAL) {
            mBreathCircleView.setInnerProgress(0f);
            mMiddleProgressTv.setText("0%");
        }
    }

    /**
     * NORMAL has no branch here, so after a completed run the text set by HandlerSpValue (the
     * result or the invalid message) stays on screen.
     */
    private void stopStateText() {
        if (mEndStatus == EndStatus.BUSY) {
            mBpState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mBpState.setText(mStrWear);
        } else if (mEndStatus == EndStatus.DISCONNECTBLUETOOTH) {
            mBpState.setText(mNeedConnectBLE);
        }
    }


    /**
     * The two actions are tested with separate ifs. A disconnect stops the run even when none is
     * active, and breath data is ignored unless isDetecting is set.
     */
    private final BroadcastReceiver mBreathbroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                stopDetectView();
            }
            if (action.equals("breath_read_oprate")) {
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i("接收到呼吸率=" + ConvertHelper.byte2HexForShow(data));
                    if (mBreathobject != null) {
                        mBreathobject = null;
                    }
                    // A payload that parses to null is dropped, and the screen waits for the next
                    // broadcast.
                    mBreathobject = mBreathHander.getBreathObject(data);
                    if (mBreathobject != null) {
                        HandlerSpValue(mBreathobject);
                    }
                }
            }
        }
    };

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBreathbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBreathbroadCaster);
    }

    /**
     * Only the disconnect and breath-data actions reach the receiver.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("breath_read_oprate");
        return mIntentFilter;
    }

    /**
     * 处理从命令中返回的呼吸率数据
     *
     * @param mBreathobject
     */
    public void HandlerSpValue(BreathHandler.BreathObject mBreathobject) {
        // An unsupported or unknown result only changes the state text; the run stays active and
        // later broadcasts are still handled.
        BreathHandler.SPRATE spstate = mBreathobject.getSpstateEnum();
        if (spstate == BreathHandler.SPRATE.NOT_SUPPORT || spstate == BreathHandler.SPRATE.UNKONW) {
            mBpState.setText(mStrUnsupport);
        } else {
            //watchstate
            BreathHandler.WATCHSTATE watchstate = mBreathobject.getWatchstateEnum();
            // Only FREE and DETECT_AUTO_FIVE let the reading proceed; any other watch state ends
            // the run as BUSY.
            if (watchstate == BreathHandler.WATCHSTATE.FREE || watchstate == BreathHandler.WATCHSTATE.DETECT_AUTO_FIVE) {
                int progress = mBreathobject.getProgressValue();
                int value = mBreathobject.getValue();
                // A value of 1 is handled as a wear error. The stop that follows keeps the HANDER
                // status set by the tap, so the ring resets to 0%.
                if (value == 1) {
                    mBpState.setText(mStrWear);
                    Toast.makeText(mContext, mStrWear, Toast.LENGTH_SHORT).show();
                    stopDetectView();
                } else {
                    //set the mCicleView
                    mBreathCircleView.setInnerProgress(progress / 100f);
                    mMiddleProgressTv.setText(progress + "%");
                    detectBreathValue = value;
                    // At 100% the value is checked against the range. For example, 18 is shown as
                    // "18" followed by the per-minute suffix, while 60 shows "0" and the
                    // invalid-test message. Either way the status becomes NORMAL, so the ring is
                    // not reset.
                    if (progress == 100) {
                        if (value >= MIN_VALUE_BREATH && value <= MAX_VALUE_BREATH) {
                            setSpan(mMiddleProgressTv, value);
                        } else {
                            mMiddleProgressTv.setText("0");
                            mBpState.setText(mStrTestInvalit);
                        }
                        mEndStatus = EndStatus.NORMAL;
                        stopDetectView();
                    }
                }
            } else {
                mBpState.setText(mDeviceBusy);
                mEndStatus = EndStatus.BUSY;
                stopDetectView();
            }
        }
    }

    /**
     * Builds the text as the number followed by mStrCountMinute, and sizes only the suffix with a
     * 40-pixel span. For value 18 the span starts at index 2, so the number keeps the TextView's
     * own size.
     */
    private void setSpan(TextView tv, int value) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append("" + value);
        int beginColor = longDescription.length();
        longDescription.append(mStrCountMinute);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
        longDescription.setSpan(sizeSpan, beginColor, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(longDescription);
    }

    @Override
    protected void onDestroy() {
        // Sends the close command to the band and then unregisters, so no breath broadcast reaches
        // this activity after it is destroyed.
        super.onDestroy();
        stopDetectView();
        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // A tap is accepted only if more than 2000 ms have passed since the last accepted one.
        // Because mPressedTime starts at 0, the first tap always passes; with taps at t and t+1500
        // ms, the second is ignored.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView(){
        Bitmap shot = null;
        try {
            // The capture is taken on the UI thread from the layout as currently drawn. Any
            // exception here is printed and leaves shot null, which is what then gets passed to
            // saveImage.
            shot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            rootview.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap myShot = shot;
        // The file write runs on a worker thread. The share panel is then opened back on the UI
        // thread and reads the image from the same fixed path, after the save attempt whether or
        // not it succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext,SputilVari.SHARE_PNG_PATH,myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        // 在自动授权时可以禁用SSO方式
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        // 启动分享GUI
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes this screen's label to the base class's two-argument lifecycle hook, paired with
        // the one in onResume.
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

}
