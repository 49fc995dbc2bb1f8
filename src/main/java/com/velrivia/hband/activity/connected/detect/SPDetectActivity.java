/*
 * Runs a blood-oxygen (SpO2) measurement screen. A tap on the detect button first checks the
 * stored connection flag and the ten-minute-read flag, then toggles between startDetectView and
 * stopDetectView. Readings arrive as local broadcasts whose byte payload SPHandler parses, and
 * handlerSpValue turns each parsed object into progress, a percentage and status text, or ends the
 * run. Every stop first sets mEndStatus, which stopStateText reads to pick the final message, and
 * may then show a reminder dialog. The share icon snapshots the root layout to a PNG on a worker
 * thread and opens the share sheet on the UI thread.
 */
package com.velrivia.hband.activity.connected.detect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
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
import com.evmero.hband.adapter.SpExpandListAdapter;
import com.velrivia.hband.ble.readmanager.SPHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EndStatus;
import com.evmero.hband.modle.SPBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomeCircleView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * mHeadLayout, baseImgRight, initHeadView and the two-argument onPause and onResume are inherited
 * from BaseActivity.
 */
public class SPDetectActivity extends BaseActivity {
    private Context mContext = this;


    private static final String TAG = SPDetectActivity.class.getSimpleName();
    /**
     * These two constants set the accepted SpO2 window, inclusive at both ends. handlerSpValue
     * ignores values outside 75–99, and getStateStr and getStateInt classify them as invalid. For
     * example, 100 is dropped and 99 is shown.
     */
    private static final int MAX_VALUE_SP = 99;
    private static final int MIN_VALUE_SP = 75;
    /**
     * Page tag passed to the inherited two-argument onPause and onResume overloads.
     */
    private static final String TAG_UMENT = "血氧检测界面";
    @BindView(R.id.sp_state)
    TextView mStateTv;
    @BindView(R.id.sp_middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.spdetect_states)
    TextView mBpState;
    @BindView(R.id.spdetect_circleview)
    HomeCircleView mSpCircleView;
    @BindView(R.id.sp_detect_but)
    ImageView mSpDectectBut;
    @BindView(R.id.spdetect_gifview)//gif
            GifImageView mGifImageView;
    @BindView(R.id.detect_sp_layout)
    LinearLayout rootview;
    @BindString(R.string.head_title_sp_detect)
    String mStrHeadTitle;
    @BindString(R.string.dpdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.dpdetect_test_invalit)
    String mStrTestInvalit;
    @BindString(R.string.history_sleep_state_null)
    String mStrNone;

    @BindString(R.string.alalysis_spo2h_level)
    String mSpo2hStr;
    @BindString(R.string.spo2h_detect_process)
    String mSpo2hProcessStr;

    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;


    @BindString(R.string.command_remaind)
    String mStrRemind;
    @BindString(R.string.command_pop_ok)
    String mStrOK;


    @BindString(R.string.dpdetect_dialog_save_title)
    String mStrSaveTitle;
    @BindString(R.string.sp_state_showdialog)
    String mStrSaveContent;
    @BindString(R.string.dpdetect_dialog_save_ok)
    String mStrSaveOk;
    @BindString(R.string.dpdetect_dialog_save_no)
    String mStrSaveNo;


    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    @BindString(R.string.unsupport_function)
    String mStrUnsupport;
    @BindString(R.string.heartdetect_wearerr)
    String mWearError;

    @BindString(R.string.spo2h_detect_ing)
    String mSpo2hDetcting;
    @BindString(R.string.spo2h_detect_ed)
    String mSpo2hDetcted;

    @BindString(R.string.sp_state_err)
    String mStrSpErr;
    @BindString(R.string.sp_state_low)
    String mStrSpLow;
    @BindString(R.string.sp_state_toolow)
    String mStrSptooLow;
    @BindString(R.string.sp_state_normal)
    String mStrSpNormal;
    @BindString(R.string.dpdetect_bpinvalit)
    String mStrinvalit;

    AlertDialog alertDialog;
    GifDrawable mMediaPlayerControl;
    MediaController mMediaController;

    /**
     * True between startDetectView and stopView. It decides whether a button tap starts or stops a
     * run, and whether sp_read_oprate broadcasts are processed at all.
     */
    private boolean isDetecting = false;
    SPHandler mSPHander;
    SPHandler.SPObject mSpobject = null;
    /**
     * Last reading that passed the 75–99 check; reset to 0 at the start of each run.
     */
    private int detectSpValue = 0;
    List<String> groupData = new ArrayList<>();
    List<List<SPBean>> childData = new ArrayList<>();
    SpExpandListAdapter mSpExpandAdapter;
    boolean mModelIs24 = true;
    /**
     * Why the last run ended. Callers set it before calling stopDetectView so stopStateText can
     * choose the status line. It defaults to HANDER, the manual stop.
     */
    EndStatus mEndStatus = EndStatus.HANDER;
    /**
     * Time of the last accepted share tap, used by the 2-second guard in onClick; the initial 0
     * lets the first tap through.
     */
    private long mPressedTime = 0;






    /**
     * Inflates without a parent, so the root's own layout params are not applied until the caller
     * attaches the view.
     */
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_spdetect, null);
        return view;

    }

    @Override
    public void initData() {
        int backgroundColor = getResources().getColor(R.color.app_color_helper_sp);
        mSPHander = new SPHandler(mContext);
        // Must be read before initCirlce, which uses this flag to decide whether the ring starts
        // empty and which label it shows.
        isSupoortSportDetect = SpUtil.getBoolean(mContext, "fuction_spo2h_support_detect", false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕打开
        // Registered here and removed in onDestroy, so broadcasts are handled for the whole life
        // of the screen.
        registerLocalBroadCaster();
        initHead();
        initCirlce();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mHeadLayout.setBackgroundColor(backgroundColor);

    }


    /**
     * Shows the share icon in the header's right image; its click reaches onClick.
     */
    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);

    }

    /**
     * In plain mode the ring is drawn full (inner progress 100). With progress support it starts
     * at 0 and the label shows the in-progress text instead. The GIF is loaded and kept stopped
     * until a live reading arrives.
     */
    private void initCirlce() {
        mSpCircleView.setCircleProgress(1);
        mSpCircleView.setDrawOutCircle(false);
        mSpCircleView.setInnerProgress(100);
        mGifImageView.setImageResource(R.drawable.spgif);
        // This handle is what stopView, handlerSpValue and onDestroy use to start, stop, rewind
        // and recycle the animation.
        mMediaPlayerControl = (GifDrawable) mGifImageView.getDrawable();
        mMediaController = new MediaController(this);
        mMediaController.setMediaPlayer(mMediaPlayerControl);
        mMediaController.setAnchorView(mGifImageView);
        mMediaPlayerControl.setSpeed(1.5f);
        mMediaPlayerControl.stop();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrNone);

        mStateTv.setText(mSpo2hStr);
        if(isSupoortSportDetect){
            mSpCircleView.setInnerProgress(0);
            mStateTv.setText(mSpo2hProcessStr);
        }

    }


    @OnClick(R.id.sp_detect_but)
    public void onClickDetect() {
        changeDetectView();
    }

    /**
     * Refuses to act when the stored connection flag is false (showing a toast and status text) or
     * while MainActivity's ten-minute data read is running. Otherwise it toggles on isDetecting.
     */
    private void changeDetectView() {
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mBpState.setText(mNeedConnectBLE);
            return;
        }
        if (MainActivity.isReadTenMinuteData) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDetecting) {
            // Manual stop: HANDER makes stopStateText clear the status line.
            mEndStatus = EndStatus.HANDER;
            stopDetectView();
        } else {
            startDetectView();
        }
    }

    /**
     * Clears the previous reading and status, swaps the button to its stop icon and calls
     * readCurrentSp. The GIF is not started here; handlerSpValue starts it on the first reading
     * that passes the checks.
     */
    private void startDetectView() {
        Logger.t(TAG).i(("start Detect"));
        isDetecting = true;
        detectSpValue = 0;
        mSPHander.readCurrentSp();
        mMiddleProgressTv.setText("0%");
        mBpState.setText(mStrNone);
        Drawable drawable = getResources().getDrawable(R.drawable.detect_sp_stop);
        mSpDectectBut.setImageDrawable(drawable);
        if(isSupoortSportDetect){
            mSpCircleView.setInnerProgress(0);
        }

    }



    /**
     * Used for every stop that comes from the user or the device. onDestroy calls stopView
     * directly so no dialog appears while the screen closes.
     */
    private void stopDetectView() {
        stopView();
        showRemind();
    }

    /**
     * Clears isDetecting first, so broadcasts still in flight are ignored. It then stops the GIF,
     * calls closeCurrentSp, restores the start icon and writes the end-status text.
     */
    private void stopView() {
        Logger.t(TAG).i(("stop Detect"));
        isDetecting = false;
        mMediaPlayerControl.stop();
        mSPHander.closeCurrentSp();
        Drawable drawable = getResources().getDrawable(R.drawable.detect_sp_start);
        mSpDectectBut.setImageDrawable(drawable);
        stopStateText();
        // Rewinds after stopping so the next run's animation starts from the first frame.
        mMediaPlayerControl.seekTo(0);
    }


    /**
     * The preference defaults to true, so the dialog keeps appearing until the user ticks the
     * checkbox and presses OK.
     */
    private void showRemind() {
        boolean isShowRemind = SpUtil.getBoolean(mContext, "is_remind_after_sp_detect", true);
        if (isShowRemind) {
            showRemindDialog();
        }
    }


    private void showRemindDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_after_sp_remind, null);
        final CheckBox cb = (CheckBox) dialogView.findViewById(R.id.sp_after_detect);
        // Dismisses a dialog still open from an earlier stop, so only one is on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(mContext)
                .setView(dialogView)
                .setTitle(mStrRemind)
                .setPositiveButton(mStrOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A ticked box stores false and suppresses future reminders; an unticked
                        // box stores true and keeps them on.
                        if (cb.isChecked()) {
                            SpUtil.saveBoolean(mContext, "is_remind_after_sp_detect", false);
                        } else {
                            SpUtil.saveBoolean(mContext, "is_remind_after_sp_detect", true);
                        }
                    }
                })

                .setCancelable(false)
                .create();
        // The dialog is non-cancelable, so it closes only through OK, and OK always writes the
        // preference.
        alertDialog.show();
    }


    /**
     * Maps mEndStatus to the status line; any other status leaves the current text as it is.
     */
    private void stopStateText() {
        if (mEndStatus == EndStatus.BUSY) {
            mBpState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mBpState.setText(mStrNone);
        } else if (mEndStatus == EndStatus.DISCONNECTBLUETOOTH) {
            mBpState.setText(mNeedConnectBLE);
        } else if (mEndStatus == EndStatus.WEAR_ERR) {
            mBpState.setText(mWearError);
        }

    }



    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mSPbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mSPbroadCaster);
    }

    /**
     * Covers the disconnect action and the SpO2-data action. Both arrive through
     * LocalBroadcastManager, so only senders in this process reach the receiver.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("sp_read_oprate");
        return mIntentFilter;
    }

    /**
     * Read from the fuction_spo2h_support_detect preference in initData. When true, the ring and
     * labels follow the checking progress that handlerSpValue receives.
     */
    boolean isSupoortSportDetect = false;
    private final BroadcastReceiver mSPbroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Handled regardless of isDetecting, so a disconnect also restores the start icon and
            // may show the reminder dialog.
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i(("断开了"));
                mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                stopDetectView();
            }
            // Data broadcasts are dropped unless a run is active, so readings that arrive after a
            // stop do not touch the display.
            if (action.equals("sp_read_oprate")) {
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i(("接收到血氧=" + ConvertHelper.byte2HexForShow(data)));
                    if (mSpobject != null) {
                        mSpobject = null;
                    }
                    // getSPObject parses the raw ble_cmd bytes; when it returns null, the frame is
                    // skipped.
                    mSpobject = mSPHander.getSPObject(data);
                    if (mSpobject != null) {
                        handlerSpValue(mSpobject);
                    }
                }

            }
        }
    };


    /**
     * Applies its checks in order and stops at the first one that fires: unsupported rate state,
     * busy watch state, wear error by value, wear error by wave state, in-progress display, and
     * finally the value itself.
     */
    public void handlerSpValue(SPHandler.SPObject mSpobject){
        SPHandler.SPRATE spstateEnum = mSpobject.getSpstateEnum();
        // Shows the unsupported text but leaves the run active; isDetecting stays true.
        if (spstateEnum == SPHandler.SPRATE.NOT_SUPPORT || spstateEnum == SPHandler.SPRATE.UNKONW) {
            mBpState.setText(mStrUnsupport);
            return;
        }
        SPHandler.WATCHSTATE watchstateEnum = mSpobject.getWatchstateEnum();
        // Only FREE, DETECT_AUTO_FIVE and DETECT_SP let the reading through. Any other watch state
        // ends the run as BUSY.
        if (watchstateEnum != SPHandler.WATCHSTATE.FREE && watchstateEnum != SPHandler.WATCHSTATE.DETECT_AUTO_FIVE && watchstateEnum != SPHandler.WATCHSTATE.DETECT_SP) {
            mBpState.setText(mDeviceBusy);
            mEndStatus = EndStatus.BUSY;
            stopDetectView();
            return;
        }
        int value = mSpobject.getValue();
        // A value or wave state of 1 is treated as a wearing error and ends the run.
        final int WEAR_ERROR_V = 1;
        if (value == WEAR_ERROR_V) {
            mEndStatus = EndStatus.WEAR_ERR;
            Toast.makeText(mContext, mWearError, Toast.LENGTH_SHORT).show();
            stopDetectView();
            return;
        }
        int waveQuailty = mSpobject.getWaveState();
        if (waveQuailty == WEAR_ERROR_V) {
            mEndStatus = EndStatus.WEAR_ERR;
            Toast.makeText(mContext, mWearError, Toast.LENGTH_SHORT).show();
            stopDetectView();
            return;
        }
        // 设备仍在检测时只显示检测进度
        if(isSupoortSportDetect){
            if (mSpobject.isChecking()) {
                // Progress is a percentage scaled to the ring's 0–1 range: a progress of 40 gives
                // 0.4 on the ring and the label "40%".
                mSpCircleView.setInnerProgress((float) mSpobject.getCheckingProgress() / 100);
                mStateTv.setText(mSpo2hProcessStr);
                mMiddleProgressTv.setText(mSpobject.getCheckingProgress()+"%");
                mBpState.setText(mSpo2hDetcting);
                return;
            }
        }
        // The GIF starts on the first reading that passes the checks. The isPlaying check stops it
        // being restarted on later readings.
        if (mMediaPlayerControl.isPlaying() == false) {
            mMediaPlayerControl.start();
        }
        mStateTv.setText(mSpo2hStr);
        if(isSupoortSportDetect){
            mBpState.setText(mSpo2hDetcted);
        }
        int spo2hValueIsValit = mSpobject.getSpo2hValueIsValit();
        // A validity flag of 1 shows "--" and the wear text but keeps the run going, unlike the
        // earlier wear checks.
        if(spo2hValueIsValit == WEAR_ERROR_V){
                mMiddleProgressTv.setText("--");
                mBpState.setText(mWearError);
                return;
        }else {
            // Out-of-range values are skipped silently, so the last shown value stays on screen;
            // for example, 100 or 70 changes nothing.
            if(value<MIN_VALUE_SP || value>MAX_VALUE_SP){
                return;
            }
            mMiddleProgressTv.setText(value+"%");
            mBpState.setText(getStateStr(value));
            detectSpValue = value;
            return;
        }
    }

    /**
     * Picks the status text by thresholds: 1 is a wear error, anything outside 75–99 is invalid,
     * then below 70, below 90, below 95, and otherwise normal. For example, 92 passes the range
     * check, is not below 90 but is below 95, so it returns the low text; 96 returns the normal
     * text.
     */
    private String getStateStr(int value){

        return value== 1 ? mWearError :(value<MIN_VALUE_SP || value >MAX_VALUE_SP) ? mStrinvalit:(value <70) ?mStrSpErr :(value < 90 ) ? mStrSptooLow:(value <95) ? mStrSpLow : mStrSpNormal ;

    }

    /**
     * Uses the same thresholds as getStateStr but returns a code: -1 for invalid, then 0, 1, 2 or
     * 3. For example, 88 gives 1 and 97 gives 3.
     */
    private int getStateInt(int value){
        return (value<MIN_VALUE_SP ||value>MAX_VALUE_SP) ? -1 :((value<70) ? 0:(value<90) ? 1 : (value<95) ? 2 : 3);
    }

    /**
     * Calls stopView rather than stopDetectView, so the device read is closed without a reminder
     * dialog. The GIF is recycled only after stopView has stopped it, and the receiver is removed
     * last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopView();

        if (!mMediaPlayerControl.isRecycled()) {
            mMediaPlayerControl.recycle();
        }

        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // Taps within 2000 ms of the last accepted one are ignored. For example, taps at 10000 ms
        // and 11500 ms open only one share sheet.
        final long mNowTime = System.currentTimeMillis();
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }


    /**
     * Draws the root layout into an ARGB_8888 bitmap on the UI thread, then saves it and opens the
     * share UI.
     */
    private void showShareView() {

        Bitmap shot = null;
        try {
            shot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            rootview.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap myShot = shot;
        // Saving runs off the UI thread. The share UI is posted back with runOnUiThread only after
        // saveImage returns or throws, so it opens once the save attempt is over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        //设置分享图片路径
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
        // Passes this screen's tag to the inherited two-argument overload after the framework
        // call.
        onPause(this, TAG_UMENT);
    }


    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
}
