/*
 * Runs an ECG test driven from the phone: it sends start and stop commands through EcgAppHandler
 * and listens on local broadcasts for command packets (sample rate, progress, results, end) and
 * raw sample packets. Raw samples are buffered one second at a time and passed through the native
 * filter in overlapping windows into afterFilter. A timer takes fixed slices of that list ten
 * times per second to scroll the live view. mState and showLayout decide what the screen shows,
 * and the ending paths in the receiver, the button and the wear countdown all call
 * stopTestingAndSendCmd. When a test ends, showSave assembles an EcgResult that can be saved to
 * the database, deleted, replayed at one of five speeds, opened as a report or shared as a
 * screenshot.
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
import android.os.CountDownTimer;
import android.os.Environment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.activeandroid.query.Delete;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.history.EcgDetailActivity;
import com.velrivia.hband.ble.readmanager.EcgAppHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EcgAppDetect;
import com.evmero.hband.modle.EcgResult;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.EcgHeartRealthView;
import com.vp.cso.hrvreport.JNIChange;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class EcgDetectActivity extends BaseActivity {
    private static final String TAG_UMENT = "ECG测试界面";
    private static final String TAG = EcgDetectActivity.class.getSimpleName();
    //应用模式下 250hz
    static int HZ = 250, ONE_SECOND_COUNT = 10;
    /**
     * The single save dialog is kept here so that a new showSaveDataDialog call can dismiss the
     * previous one before building another.
     */
    AlertDialog alertDialog;

    /**
     * Created in initData. It decodes the start, progress and result command packets, resets its
     * counters at each test start, and sends the start and stop commands.
     */
    EcgAppHandler appHandler;
    //顶部背景
    @BindColor(R.color.ecg_color_them_head)
    int ecgHeadBackColor;
    @BindString(R.string.command_ble_device_isreading)
    String mStrDeviceisReading;
    @BindString(R.string.command_ble_disconnect_toast)
    String mStrDisconnect;
    @BindString(R.string.command_ble_disconnect_toast)
    String mDisconnect;

    @BindView(R.id.ecg_state_disconnect)
    TextView mEcgDisconnetTv;

    @BindView(R.id.ecg_state_detecting)
    RelativeLayout mEcgDetectLay;                  //检测中界面
    @BindView(R.id.ecg_state_detecting_tv)
    TextView mEcgDetectingTv;                  //当前状态tv
    @BindView(R.id.ecg_state_detecting_progress)
    ProgressBar mEcgDetectingProgress;       //ring状态progress

    @BindView(R.id.ecg_state_end)
    LinearLayout mEcgEndLay;                  //测试完成状态
    @BindView(R.id.ecg_state_save_end_delete)
    Button mEcgStateEndDelete;            //保存与删除按钮
    @BindView(R.id.ecg_state_end_seerepo)
    Button mEcgStateEndSeeRepo;            //查看报告按钮
    @BindView(R.id.ecg_state_end_review_tv)
    TextView mEcgStateEndReviewTv;              //回顾倍速
    @BindView(R.id.ecg_state_end_tv)
    TextView mEcgStateEndTv;                 //检测结束是否保存提示

    @BindView(R.id.ecg_state_end_review_left)
    ImageView mEcgStateEndReviewLeft;              //回顾倍速减
    @BindView(R.id.ecg_state_end_review_right)
    ImageView mEcgStateEndReviewRight;       //回顾倍速加
    @BindView(R.id.ecg_state_end_play)
    ImageView mEcgStateEndPlay;                  //回顾播放

    @BindView(R.id.ecg_result_heart)
    TextView mEcgResultHeartTv;           //心率
    @BindView(R.id.ecg_result_hrv)
    TextView mEcgResultHrvTv;               //hrv
    @BindView(R.id.ecg_result_qt)
    TextView mEcgResultQtTv;                   //qt
    @BindView(R.id.ecg_result)
    LinearLayout mEcgLayout;

    @BindView(R.id.ecg_fake_view)
    ImageView mEcgFakeView;
    @BindView(R.id.ecg_real_view)
    EcgHeartRealthView mEcgRealView;             //ecg实时View
    @BindView(R.id.ecg_detect_but)
    ImageView detectBut;             //开始测试按钮

    @BindView(R.id.detect_ecg_layout)
    LinearLayout rootview;

    @BindString(R.string.ai_ready_test_tip)
    String mStrReadTest;

    @BindString(R.string.command_pop_ok)
    String mStrOK;
    @BindString(R.string.command_pop_cancel)
    String mStrCancle;

    @BindString(R.string.ai_ecg_test)
    String mStrHeadTitle;
    @BindString(R.string.heartdetect_detected)
    String mStrDetest;
    @BindString(R.string.ai_test_complete_not_save)
    String mUnSave;
    @BindString(R.string.ai_test_complete_not_save)
    String mStrUnSave;
    @BindString(R.string.ai_save_or_not)
    String mStrContent;
    @BindString(R.string.ai_delete_data)
    String mStrDelete;

    @BindString(R.string.ai_testing)
    String mStringTest;
    @BindString(R.string.ai_test_failure)
    String mStringTestFail;
    @BindString(R.string.ai_ecg_test_over)
    String mStringTestOverFail;
    @BindString(R.string.ai_lead_failed)
    String mStrLeadFail;
    @BindString(R.string.ai_save_data)
    String mStringSaveData;
    @BindString(R.string.ai_device_busy)
    String mStrDeviceBusy; //设备忙

    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.ai_ecg_test_noresult_save_tip)
    String mSaveTip;   //无法产生数据保存提示
    @BindString(R.string.ai_test_complete_save)
    String mSave;  //"测试结束，可保存"
    @BindString(R.string.ai_lead_failed)
    String mLeadFail;
    /**
     * Native filter entry used by filterToAfter2; created in initData.
     */
    JNIChange mJNIChange;
    private Context mContext = this;
    /**
     * Time of the last accepted share tap; onClick ignores taps within 2000 ms of it.
     */
    private long mPressedTime = 0;
    /**
     * Runs the draw task every 100 ms. A cancelled java.util.Timer cannot take new tasks, so
     * stopTimeTaskUI swaps in a fresh instance each time it cancels this one.
     */
    Timer timerUI = new Timer();
    //ecg数据 250
    final CopyOnWriteArrayList<Integer> temp250 = new CopyOnWriteArrayList<>();
    /**
     * temp250 above collects the five samples of each packet until HZ of them are held. This list
     * then grows by one whole second (250 values) per flush, is the input window for
     * filterToAfter2, and becomes the origin signal of a saved result.
     */
    final CopyOnWriteArrayList<Integer> beforeFilter = new CopyOnWriteArrayList<>();
    /**
     * Holds one max-power value per sample received, including samples still waiting in temp250,
     * so index n matches sample n of beforeFilter followed by temp250.
     */
    final CopyOnWriteArrayList<Integer> maxPowFilter = new CopyOnWriteArrayList<>();
    /**
     * Text pairs "sample$maxpower" for each flushed sample; showSave turns them into the max-power
     * array of the result.
     */
    final CopyOnWriteArrayList<String> maxPowList = new CopyOnWriteArrayList<>();
    /**
     * Filtered samples that the live view and replay read from. Once two seconds have been
     * flushed, its size equals beforeFilter's size after every flush, as traced in filterToAfter2.
     */
    final CopyOnWriteArrayList<Integer> afterFilter = new CopyOnWriteArrayList<>();

    /**
     * Every decoded progress packet of the current test, in arrival order; saveData flattens it
     * into five per-packet arrays.
     */
    List<EcgAppDetect> ecgAppDetectList = new ArrayList<>();
    /**
     * The most recent progress packet; showSave falls back to its values when no result packet
     * arrived.
     */
    EcgAppDetect lastEcgAppDetect;
    //ecgResult
    EcgResult ecgAppBean;
    /**
     * Flag of the record written by the last saveData. seeRepo uses it to open that report and
     * saveAndDelete uses it to delete the row; it is reset to empty at each test start.
     */
    String lasterEdbFlag;
    /***
     * ecg 采样率
     */
    int[] sampleRate = new int[20];
    /*****
     * 设备状态
     */
    int deviceState = -1;
    /*****
     * 设备检测进度
     */
    int detectProgress = 0;
    /**
     * Replay speed step, kept within 1..5 by the arrow handlers and mapped to a slice size by
     * getSpeed.
     */
    int setSpeed = 1;
    //上 下箭头
    String strDown = "↓", strUp = "↑";
    //界面状态 ，检测完是否保存
    boolean isSave = false;
    //测试状态
    EcgState mState;
    //一个波形滚动调试  数据项数
    int item_content = HZ / ONE_SECOND_COUNT;
    /**
     * Read cursor into afterFilter: the index of the first sample not yet handed to the view. It
     * is reset to 0 at test start and whenever replay toggles.
     */
    int laster = 0;
    /**
     * Wear value of the latest progress packet; both countdowns poll it on each tick and cancel
     * once it reads 0.
     */
    int wear = 0;
    /**
     * The five-second and two-second countdowns are built in initData and started together when a
     * progress packet reports wear 1.
     */
    CountDownTimer countDownTimer;
    CountDownTimer countDownTimer2Second;
    /**
     * Stops a run of wear-1 packets from restarting the countdowns. It is cleared when the
     * five-second countdown cancels or finishes, or when the test stops.
     */
    boolean isCounting = false;
    boolean isShowToast = false;
    /**
     * Start time of the current test, created in startTestingAndUpdateUI and attached to the
     * result by showSave.
     */
    TimeBean timeBean;
    //app recever
    private final BroadcastReceiver mEcgBroadCaster = new BroadcastReceiver() {
        // The actions arrive through LocalBroadcastManager, so onReceive runs on the main thread
        // and can touch views directly. Command packets shorter than 20 bytes are dropped. For the
        // rest, bytes 1 and 2 must be 0x01, and byte 3 picks the kind: 0 start, 1 progress, 2
        // result, 3 failed end, 4 successful end. Raw sample packets are taken only while the
        // state is TESTING.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            byte[] data;
            if (action.equals("ecg_data_app_oprate")) {
                //app 测试ecg相关命令
                data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("app ecg 测试命令HEAD:" + ConvertHelper.byte2HexForShow(data));
                if (data.length < 20) return;
                if (data[1] == (byte) 0x01 && data[2] == (byte) 0x01 && data[3] == (byte) 0x00) {
                    //第一包命令：采样率
                    Logger.t(TAG).i("app ecg 测试命令首包:" + ConvertHelper.byte2HexForShow(data));
                    // Only the first two values the handler returns are kept; saveData stores them
                    // with the record.
                    int[] sampleRateArr = appHandler.handlerTypeStart(data);
                    sampleRate[0] = sampleRateArr[0];
                    sampleRate[1] = sampleRateArr[1];
                } else if (data[1] == (byte) 0x01 && data[2] == (byte) 0x01 && data[3] == (byte) 0x01) {
                    //第二包命令：运行状态和结果
                    Logger.t(TAG).i("app ecg 测试命令中包:" + ConvertHelper.byte2HexForShow(data));
                    lastEcgAppDetect = appHandler.handlerTypeMiddle(data);
                    // Each progress packet is appended before any state check, so the saved
                    // per-packet arrays hold every one that arrived.
                    ecgAppDetectList.add(lastEcgAppDetect);
                    deviceState = lastEcgAppDetect.getDeviceState();
                    detectProgress = lastEcgAppDetect.getProgress();
                    int heart = lastEcgAppDetect.getHr1();
                    int hrv = lastEcgAppDetect.getHrv();
                    int qt = lastEcgAppDetect.getQtc();
                    mEcgResultHeartTv.setText(getNulLStr(heart));
                    // An HRV of 0xFF (255) or 0 shows as "--". Heart and QTc go through
                    // getNulLStr, which blanks 0 and -1 instead.
                    if (hrv == 0xFF || hrv == 0) {
                        mEcgResultHrvTv.setText("-- ");
                    } else {
                        mEcgResultHrvTv.setText(hrv + " ");
                    }
                    mEcgResultQtTv.setText(getNulLStr(qt));
                    // Any nonzero device state ends the test at once. mState becomes TESTING_BREAK
                    // while the layout shows the busy text, and the stop command is sent.
                    if (deviceState != 0) {
                        mState = EcgState.TESTING_BREAK;
                        showLayout(EcgState.TESTING_DEVICE_BUSY);
                        detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                        stopTestingAndSendCmd();
                    } else {
                        // After a break, later packets still update the numbers but no longer
                        // overwrite the break text or the progress ring.
                        if (mState != EcgState.TESTING_BREAK) {
                            mEcgDetectingTv.setText(getTestState(deviceState) + "(" + lastEcgAppDetect.getProgress() + "%)");
                            mEcgDetectingProgress.setProgress(lastEcgAppDetect.getProgress());
                        }
                        wear = lastEcgAppDetect.getWear();
                        Logger.t(TAG).i("onReceive: wear=" + wear);
                        // The countdowns start only on the first wear-1 packet of a run;
                        // isCounting blocks restarts until the five-second countdown cancels or
                        // finishes.
                        if (wear == 1 && !isCounting) {
                            countDownTimer.start();
                            countDownTimer2Second.start();
                            isCounting = true;
                            isShowToast = true;
                        }
                    }
                } else if (data[1] == (byte) 0x01 && data[2] == (byte) 0x01 && data[3] == (byte) 0x02) {
                    //第三包命令：结果
                    Logger.t(TAG).i("app ecg 测试命令出值包:" + ConvertHelper.byte2HexForShow(data));
                    ecgAppBean = appHandler.handlerTypeEnd(data);
                    int aveHeart = ecgAppBean.getAveHeart();
                    // The averages are blanked by the same rules as the progress values, except
                    // that HRV treats -1 rather than 0 as empty alongside 0xFF.
                    if (aveHeart == -1 || aveHeart == 0) {
                        mEcgResultHeartTv.setText("-- ");
                    } else {
                        mEcgResultHeartTv.setText(aveHeart + " ");
                    }
                    int aveHrv = ecgAppBean.getAveHrv();
                    if (aveHrv == 0xFF || aveHrv == -1) {
                        mEcgResultHrvTv.setText("-- ");
                    } else {
                        mEcgResultHrvTv.setText(aveHrv + " ");
                    }
                    int aveQT = ecgAppBean.getAveQT();
                    if (aveQT == -1 || aveQT == 0) {
                        mEcgResultQtTv.setText("-- ");
                    } else {
                        mEcgResultQtTv.setText(aveQT + " ");
                    }

                    if (mState != EcgState.TESTING_BREAK) {
                        mEcgDetectingTv.setText(getTestState(deviceState) + "(" + ecgAppBean.getProgress() + "%)");
                        mEcgDetectingProgress.setProgress(ecgAppBean.getProgress());
                    }
                } else if (data[1] == (byte) 0x01 && data[2] == (byte) 0x01 && data[3] == (byte) 0x03) {
                    //第四包命令：失败结束
                    Logger.t(TAG).i("app ecg 测试失败命令结束包:" + ConvertHelper.byte2HexForShow(data));
                    // Both end kinds stop the device and timers and then open the save dialog
                    // through showSave. Only the message differs: the no-result tip on failure,
                    // the save question on success.
                    mState = EcgState.TESTING_FINISH_FAIL;
                    showLayout(EcgState.TESTING_FINISH_SUCCESS);
                    stopTestingAndSendCmd();
                    showSave(mSaveTip);
                } else if (data[1] == (byte) 0x01 && data[2] == (byte) 0x01 && data[3] == (byte) 0x04) {
                    //第四包命令：成功结束
                    Logger.t(TAG).i("app ecg 测试成功命令结束包:" + ConvertHelper.byte2HexForShow(data));
                    mState = EcgState.TESTING_FINISH_SUCCESS;
                    showLayout(EcgState.TESTING_FINISH_SUCCESS);
                    stopTestingAndSendCmd();
                    showSave(mStrContent);
                }
            } else if (action.equals("bbc_disconnected_device_success") || action.equals("bbc_connecting_device_success")) {
                // On either connection broadcast the button goes back to its start icon. The
                // stored prefs flag chooses between the ready tip and the disconnect text. A test
                // that is running or finished is moved to TESTING_BREAK here without sending a
                // stop command.
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                if (mState == EcgState.INIT) {//准备状态
                    if (connected) {
                        mEcgDisconnetTv.setText(mStrReadTest);
                    } else {
                        mEcgDisconnetTv.setText(mStrDisconnect);
                    }
                }

                if (mState == EcgState.TESTING || mState == EcgState.TESTING_BREAK
                        || mState == EcgState.TESTING_FINISH_FAIL
                        || mState == EcgState.TESTING_FINISH_SUCCESS) {
                    mState = EcgState.TESTING_BREAK;
                    if (connected) {
                        mEcgDetectingTv.setText(mStrReadTest);
                    } else {
                        mEcgDetectingTv.setText(mStrDisconnect);
                    }
                }

            } else if (action.equals("bp_adc")) {
                Logger.t(TAG).i("app ecg  adc...");
                // Raw packets outside TESTING are ignored, so nothing reaches the sample lists
                // during replay or after a stop. Only packets whose first byte is 0x88 are treated
                // as sample packets.
                if (mState == EcgState.TESTING) {
                    data = intent.getByteArrayExtra("ble_cmd");
                    if (data != null && data.length != 0 && data[0] == (byte) 0x88) {
                        addEcgData(data);
                    }
                }
            }
        }
    };
    boolean isPlaying = false;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_ecgdetect, null);
        return view;
    }

    @Override
    public void initData() {
        // The receiver is registered before the handler and the filter exist. Both are created
        // later in this same main-thread call, before any local broadcast can be delivered. The
        // countdowns are built here because the receiver and stopTestingAndSendCmd call methods on
        // them directly.
        initHeadView(mStrHeadTitle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHeadLayout.setBackgroundColor(ecgHeadBackColor);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);

        registerLocalBroadCaster();
        mJNIChange = new JNIChange();
        appHandler = new EcgAppHandler(mContext);
        mState = EcgState.INIT;
        showLayout(mState);
        initCountDown();
        initCountDown2Second();
    }

    //点击圈
    public void onClickBut(View view) {
        // Refuses to act while the prefs report no connection or while MainActivity's ten-minute
        // read flag is set. A running replay is stopped first. Any state other than TESTING starts
        // a new test; TESTING breaks the test and sends the stop command.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        } else if (MainActivity.isReadTenMinuteData) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPlaying) playing();
        if (mState != EcgState.TESTING) {//开始测试
            detectBut.setImageResource(R.drawable.ecg_test_icon_stop);
            mState = EcgState.TESTING;
            showLayout(EcgState.TESTING);
            startTestingAndUpdateUI();
        } else {//中断测试
            mState = EcgState.TESTING_BREAK;
            showLayout(EcgState.TESTING_BREAK);
            detectBut.setImageResource(R.drawable.ecg_test_icon_start);
            stopTestingAndSendCmd();
        }
    }


    /**
     * Only toggles visibility and the status text and never changes mState, so callers set the
     * state themselves. TESTING_FINISH_FAIL changes only the button icon, a toast and the status
     * text, and leaves visibility as it was.
     */
    private void showLayout(EcgState state) {
        switch (state) {
            case INIT:
                mEcgLayout.setVisibility(View.INVISIBLE);
                mEcgDetectLay.setVisibility(View.GONE);
                mEcgEndLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.VISIBLE);

                mEcgRealView.setVisibility(View.GONE);
                mEcgFakeView.setVisibility(View.VISIBLE);
                break;
            case TESTING:
                mEcgLayout.setVisibility(View.VISIBLE);
                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);
                mEcgDetectingTv.setText(mStringTest);
                break;

            case TESTING_CONNECT_BREAK:
                mEcgLayout.setVisibility(View.VISIBLE);
                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);
                mEcgDetectingTv.setText(mStrLeadFail);
                break;
            case TESTING_DEVICE_BUSY:
                mEcgLayout.setVisibility(View.VISIBLE);
                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);
                mEcgDetectingTv.setText(mStrDeviceBusy);
                break;

            case TESTING_BREAK:
                mEcgLayout.setVisibility(View.VISIBLE);
                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);
                mEcgDetectingTv.setText(mStringTestFail);
                break;
            case TESTING_FINISH_FAIL:
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                Toast.makeText(mContext, mStringTestOverFail, Toast.LENGTH_SHORT).show();
                mEcgDetectingTv.setText(mStringTestOverFail);
                break;
            case TESTING_FINISH_SUCCESS:

                mEcgLayout.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.VISIBLE);
                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgDetectLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgFakeView.setVisibility(View.GONE);
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                mEcgDetectingTv.setText(mStrDetest + "," + mStringSaveData);
                break;
        }
    }

    /**
     * Lowers replay speed by one step, never below 1. The draw task reads item_content on every
     * tick, so a running replay changes pace at once.
     */
    @OnClick(R.id.ecg_state_end_review_left)
    public void leftLevel() {
        if (setSpeed > 1) {
            setSpeed--;
            getSpeed(setSpeed);
            mEcgStateEndReviewTv.setText("x" + setSpeed);
        }
    }

    /**
     * Raises replay speed by one step, never above 5.
     */
    @OnClick(R.id.ecg_state_end_review_right)
    public void leftRight() {
        if (setSpeed < 5) {
            setSpeed++;
            getSpeed(setSpeed);
            mEcgStateEndReviewTv.setText("x" + setSpeed);
        }
    }

    /**
     * Maps speed 1..5 to 25, 35, 45, 55 or 65 samples per 100 ms tick. With HZ at 250, step 1 is
     * real time (25 × 10 = 250 per second) and step 5 plays 650 per second, 2.6 times as fast. Any
     * other value falls back to 25.
     */
    void getSpeed(int speed) {
        switch (speed) {
            case 1:
                item_content = 25;
                break;
            case 2:
                item_content = 35;
                break;
            case 3:
                item_content = 45;
                break;
            case 4:
                item_content = 55;
                break;
            case 5:
                item_content = 65;
                break;
            default:
                item_content = 25;
                break;
        }
    }

    /**
     * The answer is only the stored prefs flag, which defaults to false when never written.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    //开始测试
    private void startTestingAndUpdateUI() {
        // The old timer is replaced first so no leftover task reads the lists while they are
        // cleared. The slice size goes back to 25 (real time), and the cursor, handler counters,
        // sample lists, texts and both result holders are reset. The start command is sent before
        // the draw task is scheduled; the task finds nothing to draw until afterFilter fills.
        stopTimeTaskUI();
        isSave = false;
        lasterEdbFlag = "";
        item_content = 25;
        laster = 0;
        appHandler.clearCount();
        clearListData();
        clearTestingTv();
        clearResultTv();
        Logger.t(TAG).i("ecgAppBean set null");
        ecgAppBean = null;
        lastEcgAppDetect = null;
        //重置时间
        timeBean = new TimeBean();
        timeBean.setCurrentTime();
        // Pairs with stopDurTime in showSave to give the test duration in whole seconds.
        startDurTime = System.currentTimeMillis();
        cleartAppDetectList();
        mEcgRealView.clearData();
        sendStartCmd();
        scheduUpdateECGRealView();
    }

    /**
     * Sends the stop command, replaces the draw timer, cancels both countdowns and clears their
     * flags. The sample lists are kept, so a finished test can still be replayed and saved.
     */
    private void stopTestingAndSendCmd() {
        sendStopCmd();
        stopTimeTaskUI();
        countDownTimer.cancel();
        countDownTimer2Second.cancel();
        isCounting = false;
        isShowToast = false;
    }

    /**
     * The dialog cannot be cancelled, so the user must answer. OK saves ecgAppBean and turns the
     * end button into delete; Cancel leaves the test unsaved with the button offering save. The OK
     * handler reads ecgAppBean directly, so it relies on showSave having filled it.
     */
    private void showSaveDataDialog(String content) {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringSaveData)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(content)
                .setPositiveButton(mStrOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.t(TAG).i("onClick: ecgAppBean=" + Arrays.toString(ecgAppBean.getResult8()));
                        // A save error is only printed, and the screen still switches to the saved
                        // state.
                        try {
                            saveData(ecgAppBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mEcgStateEndTv.setText(mSave);
                        mEcgStateEndDelete.setText(mStrDelete);
                        isSave = true;
                    }
                })
                .setNegativeButton(mStrCancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSave = false;
                        mEcgStateEndTv.setText(mUnSave);
                        mEcgStateEndDelete.setText(mStringSaveData);
                    }
                })
                .create();
        alertDialog.show();
    }

    //保存数据  包含实时数据
    private void saveData(EcgResult ecgResult) {
        // Tourist accounts are stored under a fixed name in place of the saved account name. The
        // progress-packet list is copied into five parallel int arrays of equal length, one entry
        // per packet; an empty list gives empty arrays. Type 4 and the two sample-rate values from
        // the start packet go into the record with the summary fields of ecgResult.
        Toast.makeText(mContext, mStringSaveData, Toast.LENGTH_SHORT).show();
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        if (isTourist) accountName = "tourister";
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        int size = ecgAppDetectList.size();
        int[] ecgDetectHearts = new int[size];
        int[] ecgDetectHrvs = new int[size];
        int[] ecgDetectRrs = new int[size];
        int[] ecgDetectResRates = new int[size];
        int[] ecgDetectQtcs = new int[size];
        for (int i = 0; i < size; i++) {
            EcgAppDetect ecgAppDetect = ecgAppDetectList.get(i);
            ecgDetectHearts[i] = ecgAppDetect.getHr1();
            ecgDetectHrvs[i] = ecgAppDetect.getHrv();
            ecgDetectRrs[i] = ecgAppDetect.getRr1();
            ecgDetectResRates[i] = ecgAppDetect.getBr1();
            ecgDetectQtcs[i] = ecgAppDetect.getQtc();
        }
        int state = ecgResult.getState();
        TimeBean timeBean = ecgResult.getTimeBean();
        int duration = ecgResult.getDuration();
        int aveResRate = ecgResult.getAveResRate();
        int aveHeart = ecgResult.getAveHeart();
        int aveHrv = ecgResult.getAveHrv();
        int aveQT = ecgResult.getAveQT();
        int leadSign = ecgResult.getLeadSign();
        int[] result8 = ecgResult.getResult8();
        int[] origin250Sign = ecgResult.getOriginSign();
        int[] filterSign = ecgResult.getFilterSignals();
        EcgResultSql ecgResultSql = new EcgResultSql(mac, isBinder,
                accountName, 4, state, timeBean, sampleRate[0], sampleRate[1], duration, result8,
                aveHeart, aveResRate, aveHrv, aveQT, leadSign, origin250Sign, filterSign
                , ecgDetectHearts, ecgDetectHrvs, ecgDetectRrs, ecgDetectResRates, ecgDetectQtcs
                , 0);
        ecgResultSql.setMaxpower(ecgResult.getMaxPower());
        TimeBean sqlTimeBean = ecgResultSql.getTimeBean();
        // The time entry is written first, then the record. lasterEdbFlag is then set so that the
        // report and delete actions point at this record.
        sqlTimeBean.save();
        ecgResultSql.save();
        lasterEdbFlag = ecgResultSql.getEDBFlag();
        Logger.t(TAG).i("saveData: getDuration=" + ecgResultSql.getDuration());
    }

    /**
     * Resets the read cursor and empties the raw, max-power and filtered lists. The
     * progress-packet list is cleared separately, by cleartAppDetectList.
     */
    private void clearListData() {
        laster = 0;
        cleart250List();
        clearBeforeList();
        clearAfterList();
    }

    private void cleartAppDetectList() {
        if (ecgAppDetectList == null || ecgAppDetectList.isEmpty()) return;
        ecgAppDetectList.clear();
    }

    private void cleart250List() {
        if (temp250 == null || temp250.isEmpty()) return;
        temp250.clear();
    }

    private void clearBeforeList() {
        if (beforeFilter != null && !beforeFilter.isEmpty()) {
            beforeFilter.clear();
        }

        if (maxPowFilter != null && !maxPowFilter.isEmpty()) {
            maxPowFilter.clear();
        }

        if (maxPowList != null && !maxPowList.isEmpty()) {
            maxPowList.clear();
        }
    }

    private void clearAfterList() {
        if (afterFilter == null || afterFilter.isEmpty()) return;
        afterFilter.clear();
    }


    private void sendStartCmd() {
        appHandler.startEcgApp(true);
    }

    private void sendStopCmd() {
        appHandler.stopEcgApp(false);
    }

    /**
     * Passes this screen's tag to the two-argument onResume of the base class; onPause below
     * mirrors it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }


    /**
     * Schedules a task every 1000 / ONE_SECOND_COUNT = 100 ms. The timer thread only posts to the
     * UI thread, where the next slice is taken and drawn. A tick with too few filtered samples
     * draws nothing and leaves the cursor unchanged, so the view waits instead of showing a short
     * slice.
     */
    private void scheduUpdateECGRealView() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] ecgData = getEcgRealViewData();
                        if (ecgData == null || ecgData.length == 0) return;
                        mEcgRealView.changeData(ecgData, item_content);
                    }
                });
            }
        };
        timerUI.schedule(timerTask, 0, 1000 / ONE_SECOND_COUNT);
    }

    /**
     * Two-second watch on wear, polled every 100 ms. If wear reads 0 on a tick it cancels quietly;
     * if wear stays nonzero, the lead-failure toast is shown but the test keeps running.
     */
    private void initCountDown2Second() {
        countDownTimer2Second = new CountDownTimer(2000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (wear == 0) {
                    cancel();
                    isShowToast = false;
                }
            }

            @Override
            public void onFinish() {
                Toast.makeText(mContext, mLeadFail, Toast.LENGTH_SHORT).show();
                isShowToast = false;
            }
        };
    }

    /**
     * Five-second watch on wear, polled each second. Wear returning to 0 cancels it and allows a
     * later restart. Otherwise, on finish, the test is broken with the lead-failure layout and the
     * stop command, the same path as a manual stop.
     */
    private void initCountDown() {
        countDownTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (wear == 0) {
                    cancel();
                    isCounting = false;
                }
            }

            @Override
            public void onFinish() {
                Toast.makeText(mContext, mStrLeadFail, Toast.LENGTH_SHORT).show();
                isCounting = false;
                //结束测试
                mState = EcgState.TESTING_BREAK;
                showLayout(EcgState.TESTING_CONNECT_BREAK);
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                stopTestingAndSendCmd();
            }
        };
    }

    /**
     * Called after each one-second flush once beforeFilter holds at least 2 × HZ samples. At
     * exactly 500 samples, the whole two seconds are filtered and all 500 results are appended.
     * From 750 on, only the newest three seconds are filtered: the first output second is dropped,
     * the second replaces the last 250 entries of afterFilter, and the third is appended. Example:
     * beforeFilter at 750 with afterFilter at 500 rewrites indices 250..499 and appends 250,
     * giving 750.
     */
    private void filterToAfter2(List<Integer> beforeFilter, List<Integer> powerFliter) {
        int size = beforeFilter.size();
        if (size == HZ * 2) {
            int[] result = new int[HZ * 2];
            int[] ecg2 = new int[HZ * 2];
            int[] maxpower = new int[HZ * 2];
            for (int i = 0; i < HZ * 2; i++) {
                ecg2[i] = beforeFilter.get(i);
                maxpower[i] = powerFliter.get(i);
            }
            mJNIChange.ecgFilter(ecg2, maxpower, result, HZ, 100, 30, 124, 1.0f, HZ * 2, 7, 4, 3);
            for (int i = 0; i < result.length; i++) {
                afterFilter.add(result[i]);
            }
        } else if (size >= HZ * 3) {
            int[] ecg3 = new int[HZ * 3];
            int[] power3 = new int[HZ * 3];
            int[] result3 = new int[HZ * 3];
            int j = 0;
            // Start index size - 750 selects the newest three seconds. maxPowFilter is read at the
            // same indices because temp250 was just emptied, so its size equals beforeFilter's.
            for (int i = size - HZ * 3; i < size; i++) {
                ecg3[j] = beforeFilter.get(i);
                power3[j] = powerFliter.get(i);
                j++;
            }
            mJNIChange.ecgFilter(ecg3, power3, result3, HZ, 100, 30, 124, 1.0f, HZ * 3, 7, 4, 3);
            int afterSize = afterFilter.size();
            int k = 0;
            // The loop starts at HZ, so result3[0..249] is never used; k counts the 250 overwrites
            // before the loop switches to appending.
            for (int i = HZ; i < result3.length; i++) {
                //替换最后1s数据
                if (k < HZ) {
                    afterFilter.set(afterSize - HZ + k, result3[i]);
                    k++;
                } else {
                    //添加新的1s数据
                    afterFilter.add(result3[i]);
                }
            }
        }
    }

    /**
     * Returns the next item_content filtered samples starting at laster and moves laster past
     * them, or returns null when fewer remain. During a test afterFilter grows by 250 per second
     * and the view takes 25 per tick, so at speed 1 the cursor keeps pace. The view may already
     * have drawn entries that a later filter pass rewrites.
     */
    private int[] getEcgRealViewData() {
        int size;
        int[] result = null;
        //实时曲线数据
        if ((size = afterFilter.size()) >= laster + item_content) {
            result = new int[item_content];
            int end = laster + item_content;
            for (int i = laster; i < end; i++) {
                result[i - laster] = afterFilter.get(i);
            }
            laster = end;
        }
        return result;
    }

    //取消ui
    public void stopTimeTaskUI() {
        // Cancelling drops the scheduled task, but a slice already posted to the UI thread may
        // still run once.
        if (timerUI != null) {
            timerUI.cancel();
            timerUI = null;
        }
        timerUI = new Timer();
    }


    /**
     * Registered in initData and unregistered in onDestroy with the same receiver instance;
     * getFilter lists the four actions that onReceive handles.
     */
    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mEcgBroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mEcgBroadCaster);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("ecg_data_app_oprate");
        mIntentFilter.addAction("bp_adc");
        return mIntentFilter;
    }

    long startDurTime;
    long stopDurTime;

    /**
     * Duration is the wall-clock time since the test start, truncated to seconds: 12,900 ms gives
     * 12. With no result packet, a type-4 result is built from the last progress packet, or left
     * at its defaults if none arrived. listToArray and listToArrayStr return null for empty lists,
     * so a test stopped before its first full second carries null signals. State is set to 1
     * before the dialog opens.
     */
    private void showSave(String content) {

        stopDurTime = System.currentTimeMillis();
        int duration = (int) ((stopDurTime - startDurTime) / 1000L);
        if (ecgAppBean == null) {
            ecgAppBean = new EcgResult();
            ecgAppBean.setType(4);
            if (lastEcgAppDetect != null) {
                ecgAppBean.setAveHeart(lastEcgAppDetect.getHr1());
                ecgAppBean.setAveHrv(lastEcgAppDetect.getHrv());
                ecgAppBean.setAveQT(lastEcgAppDetect.getQtc());
            }
        }
        if (ecgAppBean != null) {
            ecgAppBean.setDuration(duration);
            ecgAppBean.setOriginSign(listToArray(beforeFilter));
            Logger.t(TAG).i("maxPowList:" + Arrays.toString(listToArrayStr(maxPowList)));
            ecgAppBean.setMaxPower(listToArrayStr(maxPowList));
            ecgAppBean.setFilterSignals(listToArray(afterFilter));
            ecgAppBean.setTimeBean(timeBean);
            ecgAppBean.setState(1);

            showSaveDataDialog(content);
            int aveHeart = ecgAppBean.getAveHeart();
            if (aveHeart == -1 || aveHeart == 0) {
                mEcgResultHeartTv.setText("-- ");
            } else {
                mEcgResultHeartTv.setText(aveHeart + " ");
            }
            int aveHrv = ecgAppBean.getAveHrv();
            if (aveHrv == 0xFF || aveHrv == -1) {
                mEcgResultHrvTv.setText("-- ");
            } else {
                mEcgResultHrvTv.setText(aveHrv + " ");
            }
            int aveQT = ecgAppBean.getAveQT();
            if (aveQT == -1 || aveQT == 0) {
                mEcgResultQtTv.setText("-- ");
            } else {
                mEcgResultQtTv.setText(aveQT + " ");
            }
        }
    }

    /**
     * Blanks 0 and -1 as "--". Every other value, including 255, prints as the number followed by
     * a space.
     */
    private String getNulLStr(int qt) {
        String stringQT;
        if (qt == 0 || qt == -1) {
            stringQT = "-- ";
        } else {
            stringQT = qt + " ";
        }
        return stringQT;
    }

    /****
     * 测试结果状态
     * @param deviceState 设备状态值码
     * @return 字符串状态
     */
    private String getTestState(int deviceState) {
        // Code 0 gives the testing text, and 1, 2, 3 and 252 to 255 give the busy text. Any other
        // code yields an empty string, so the status line then shows only the percentage.
        String stateStr = "";
        switch (deviceState) {
            case 0:
                stateStr = mStringTest;
                break;
            case 255:
                stateStr = mStrDeviceBusy;
                break;
            case 254:
                stateStr = mStrDeviceBusy;
                break;
            case 253:
                stateStr = mStrDeviceBusy;
                break;
            case 252:
                stateStr = mStrDeviceBusy;
                break;
            case 3:
                stateStr = mStrDeviceBusy;
                break;
            case 2:
                stateStr = mStrDeviceBusy;
                break;
            case 1:
                stateStr = mStrDeviceBusy;
                break;
        }
        return stateStr;
    }

    /*****
     * 添加ecg数据
     * @param data
     */
    private void addEcgData(byte[] data) {
        // Each packet carries five samples and HZ is 250, so the buffer flushes on exactly the
        // 50th packet, holding 250 samples. Filtering begins on the second flush, when
        // beforeFilter first reaches 500.
        if (data.length < 20) return;
        // Byte 17 gives one max-power value for all five samples of the packet. It is added once
        // per sample so maxPowFilter stays aligned with the sample lists, and each flushed sample
        // gets its own "sample$maxpower" entry in maxPowList from the same position.
        int maxpower = ConvertHelper.byte2HexToIntArr(data)[17];
        int[] temp = getAdcArrInt(data);
        for (int i : temp) {
            temp250.add(i);
            maxPowFilter.add(maxpower);
        }
        //每秒
        if (temp250.size() >= HZ) {
            for (int i = 0; i < temp250.size(); i++) {
                Logger.t(TAG).i("maxPowList:" + temp250.get(i) + "$" + maxPowFilter.get(beforeFilter.size() + i));
                maxPowList.add(temp250.get(i) + "$" + maxPowFilter.get(beforeFilter.size() + i));
            }
            beforeFilter.addAll(temp250);
            temp250.clear();
            if (beforeFilter.size() >= HZ * 2) {
                //处理数据2至3s内
                filterToAfter2(beforeFilter, maxPowFilter);
            }
        }
    }

    /****
     * 一组数据 5个数据
     * @param adcData 一包数据
     * @return int类型数据
     */
    private int[] getAdcArrInt(byte[] adcData) {
        // Sample i is built from packet bytes 3i+1 to 3i+3, so the five samples use bytes 1 to 15,
        // most significant byte first. Their hex strings are joined, parsed in base 16, and passed
        // to convert_ecg_value for sign handling.
        int[] buffdata = new int[5];
        String[] data_str = ConvertHelper.byte2HexToStrArr(adcData);
        for (int i = 0; i < buffdata.length; i++) {
            int data = Integer.valueOf(data_str[i * 3 + 1] + data_str[i * 3 + 2] + data_str[i * 3 + 3], 16).intValue();
            buffdata[i] = convert_ecg_value(data);
        }
        return buffdata;
    }

    /**
     * Looks at bits 21 to 23 of the 24-bit value. Code 0 keeps the low 21 bits as a positive
     * sample. Code 7 fills the top byte, extending the sign, so 0xFFFFFE becomes -2. Codes 1 and 6
     * are both pinned to 2097152 (2^21), and codes 2 to 5 give 0.
     */
    int convert_ecg_value(int ecgheart22bit) {
        int symbol = (ecgheart22bit >> 21) & 0x7;
        int bufheartvalue = 0;
        switch (symbol) {
            case 0:
                bufheartvalue = ecgheart22bit & 0x1fffff;
                break;
            case 7:
                bufheartvalue = ecgheart22bit | 0xff000000;
                break;
            case 1:
                bufheartvalue = 2097152;
                break;
            case 6:
                bufheartvalue = 2097152;
                break;
        }
        return bufheartvalue;
    }

    /**
     * Unregistering stops packets from reaching views that are being torn down. The timer and both
     * countdowns are cancelled so that no further ticks are scheduled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearListData();
        unRegisterLocalBroadCaster();
        timerUI.cancel();
        countDownTimer.cancel();
        countDownTimer2Second.cancel();
    }

    /**
     * mPressedTime moves only when a share goes ahead, so taps inside the 2-second window do not
     * extend it.
     */
    @OnClick(R.id.base_img_right)
    public void onClick() {
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) { //两次点击间隔大于2秒才分享
            showShareView();
            mPressedTime = mNowTime;
        }
    }


    /**
     * Draws rootview into a bitmap on this thread and writes it to SHARE_PNG_PATH on a background
     * thread; that path is handed to the share sheet.
     */
    private void showShareView() {
        // Any failure while creating or drawing the bitmap is printed, and the worker thread is
        // still started.
        Bitmap shot = null;
        try {
            shot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            rootview.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap myShot = shot;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns to the UI thread because the share sheet is shown from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    /**
     * Puts the status text back to testing and the progress ring back to 0 for a new test.
     */
    private void clearTestingTv() {
        mEcgDetectingTv.setText(mStringTest);
        mEcgDetectingProgress.setProgress(0);
    }

    /**
     * Shows "--" for all three results until packets bring values.
     */
    private void clearResultTv() {
        mEcgResultHeartTv.setText("-- ");
        mEcgResultHrvTv.setText("-- ");
        mEcgResultQtTv.setText("-- ");
    }

    /**
     * Passes the screen tag to the two-argument onPause of the base class, as onResume does.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /*ecg状态*/
    enum EcgState {
        INIT,//初始状态
        TESTING,//测试中
        TESTING_BREAK,//测试中断
        TESTING_CONNECT_BREAK,//测试中connect中断
        TESTING_DEVICE_BUSY,//设备忙
        TESTING_FINISH_FAIL,//测试错误
        TESTING_FINISH_SUCCESS,//测试完成

        RECODERING,
        RECODER_BREAK
    }

    /**
     * Toggles replay of the finished test. Both directions replace the draw timer and rewind the
     * cursor to 0. Starting applies the chosen speed, clears the view and redraws afterFilter from
     * the beginning. onClickBut and seeRepo call it to stop a running replay.
     */
    @OnClick(R.id.ecg_state_end_play)
    public void playing() {
        stopTimeTaskUI();
        laster = 0;
        Logger.t(TAG).i("onScrool:" + afterFilter.size());
        if (isPlaying) {
            isPlaying = false;
            mEcgStateEndPlay.setImageResource(R.drawable.ecg_test_playback_start);
        } else {
            isPlaying = true;
            mEcgStateEndPlay.setImageResource(R.drawable.ecg_test_playback_pause);
            getSpeed(setSpeed);
            mEcgRealView.clearData();
            scheduUpdateECGRealView();
        }
    }

    /**
     * Opens the report only after a save, passing the saved record's flag and today's date. An
     * unsaved test gets a toast instead.
     */
    @OnClick(R.id.ecg_state_end_seerepo)
    public void seeRepo() {
        if (isSave) {
            Intent intent = new Intent(this, EcgDetailActivity.class);
            intent.putExtra("flag", lasterEdbFlag);
            intent.putExtra("day", DateUtil.getToday());
            startActivity(intent);
            if (isPlaying) playing();
        } else {
            Toast.makeText(mContext, mStrUnSave, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The end-screen button flips between saving and deleting. Saving writes ecgAppBean the same
     * way the dialog's OK does, and a save error is only printed. Deleting removes the rows whose
     * ECGRSlags column equals lasterEdbFlag, the flag of the last save.
     */
    @OnClick(R.id.ecg_state_save_end_delete)
    public void saveAndDelete() {
        if (!isSave) {
            try {
                saveData(ecgAppBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSave = true;
            mEcgStateEndDelete.setText(mStrDelete);
            mEcgStateEndTv.setText(mSave);
        } else {
            isSave = false;
            new Delete().from(EcgResultSql.class).where("ECGRSlags=?", lasterEdbFlag).execute();
            mEcgStateEndTv.setText(mUnSave);
            mEcgStateEndDelete.setText(mStringSaveData);
            Toast.makeText(mContext, mStrDelete, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null rather than an empty array for a null or empty list; otherwise copies the
     * elements one by one.
     */
    public String[] listToArrayStr(CopyOnWriteArrayList<String> cpyAryLst) {
        int size;
        String[] arr = null;
        if (cpyAryLst == null || cpyAryLst.isEmpty()) return arr;
        arr = new String[size = cpyAryLst.size()];
        for (int i = 0; i < size; i++) {
            arr[i] = cpyAryLst.get(i);
        }
        return arr;
    }

    /**
     * Same as listToArrayStr but for Integer lists, unboxing each value; a null or empty list
     * gives null.
     */
    public int[] listToArray(CopyOnWriteArrayList<Integer> cpyAryLst) {
        int size;
        int[] arr = null;
        if (cpyAryLst == null || cpyAryLst.isEmpty()) return arr;
        arr = new int[size = cpyAryLst.size()];
        for (int i = 0; i < size; i++) {
            arr[i] = cpyAryLst.get(i);
        }
        return arr;
    }

    private void writeFile(String fileName, String content) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file_path = new File(FileUtil.PATH);
            if (!file_path.exists()) {
                file_path.mkdirs();
            }
            File file = new File(fileName);
            PrintWriter out = null;
            try {
                out = new PrintWriter(new BufferedWriter(new FileWriter(file, false)));
                out.println(content);
                out.println();
                out.close();
            } catch (Exception ex) {
            }
        }
    }

}
