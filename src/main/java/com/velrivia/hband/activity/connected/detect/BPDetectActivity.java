/*
 * Runs a blood-pressure measurement on the connected band and shows it live. A start tap checks
 * the stored connection flag and the shared MainActivity read flag, then asks BPHandler to begin
 * reading in normal or private mode. Results come back as local broadcasts: "bp_adc" packets are
 * decoded into samples and appended to a scrolling line chart, and "bp_oprate" packets carry high
 * and low values, progress and a device state, which drive the progress ring and, on a final valid
 * reading, a save dialog. Progress comes either from the device or from a ticker on a
 * single-thread executor that posts to mHandler every 1100 ms. isDetecting gates every incoming
 * update, and stopDetectView resets the screen, closes the reading and shuts the ticker down.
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
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.setting.BPSettingActivity;
import com.velrivia.hband.ble.readmanager.BPHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.LimitQueue;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomeCircleView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BPDetectActivity extends BaseActivity {

    /**
     * Label passed to the base class's onResume(this, ...) and onPause(this, ...) overloads.
     */
    private final static String TAG_UMENT = "血压测试界面";
    private final static String TAG = BPDetectActivity.class.getSimpleName();
    /**
     * Used both as the header background and as the text colour of the selected mode button.
     */
    @BindColor(R.color.app_color_helper_four)
    int backgroundColor;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.dpdetect_test_invalit)
    String mStrTestInvalit;
    @BindString(R.string.head_title_bp_detect)
    String mStrHeadTitle;
    @BindString(R.string.dpdetect_dialog_save_title)
    String mStrSaveTitle;
    @BindString(R.string.dpdetect_dialog_save_content)
    String mStrSaveContent;
    @BindString(R.string.dpdetect_dialog_save_ok)
    String mStrSaveOk;
    @BindString(R.string.dpdetect_dialog_save_no)
    String mStrSaveNo;
    @BindString(R.string.dpdetect_bpnormal)
    String mStrbpnormal;
    @BindString(R.string.dpdetect_bphigh)
    String mStrbphigh;
    @BindString(R.string.dpdetect_bplow)
    String mStrbplow;
    @BindString(R.string.dpdetect_bpinvalit)
    String mStrinvalit;
    @BindString(R.string.dpdetect_clicktostart)
    String mStrClickToStart;
    @BindString(R.string.dpdetect_dialog_setting_title)
    String mStrSettingTitle;
    @BindString(R.string.dpdetect_dialog_setting_content)
    String mStrSettingContent;
    @BindString(R.string.dpdetect_dialog_setting_ok)
    String mStrSettingOk;
    @BindString(R.string.dpdetect_dialog_setting_no)
    String mStrSettingNo;
    @BindString(R.string.watch_is_busy)
    String mDeviceBusy;
    @BindString(R.string.command_ble_disconnect_toast)
    String mNeedConnectBLE;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;
    @BindView(R.id.bp_adc_chart)
    LineChart mBpChart;
    @BindView(R.id.bpdetect_states)
    TextView mBpState;
    @BindView(R.id.bpdetect_undetectview)
    ImageView mUnDetectView;
    @BindView(R.id.bpdetect_circleview)
    HomeCircleView mCircleView;
    @BindView(R.id.detect_bp_layout)
    LinearLayout rootview;
    @BindView(R.id.detect_start)
    ImageView mDetectButImage;
    /**
     * The checked state is inverted into the unnofity argument of readCurrentBp, so checked sends
     * false.
     */
    @BindView(R.id.detect_notify)
    ToggleButton notify;
    @BindView(R.id.middle_progress_tv)
    TextView mMiddleProgressTv;
    @BindView(R.id.bpdetect_model_normal)
    TextView mModleNormal;
    @BindView(R.id.bpdetect_model_private)
    TextView mModlePrivate;
    /**
     * Created lazily when a detection starts and shut down and nulled on stop, so a progress
     * ticker lives at most for one detection.
     */
    ScheduledExecutorService scheduledThreadPool;
    BPHandler mBPHander;
    private Context mContext = this;
    /**
     * Y-axis bounds of the waveform, reset to 0..1 at every start, then widened by setMinMax or
     * replaced by setEcgMinMax.
     */
    private int highAdcValue = 1;
    private int lowAdcValue = 0;
    /**
     * Time of the last accepted share click, used for the 2-second debounce in onClick.
     */
    private long mPressedTime = 0;
    private int modelNormal = 0;
    private int modelPrivate = 1;
    /**
     * Current mode. It is saved under "laster_bp_detect_model" only when a detection passes the
     * private-settings check, and restored in initData.
     */
    private int modelType = 0;
    private boolean isDetecting = false;
    /**
     * Progress percent for the simulated ticker. Each tick adds 2, so tick 50 shows 100% and tick
     * 51 reaches 102 and times out. With the first tick at zero delay and a 1100 ms period, that
     * is about 55 s.
     */
    int progrss = 0;
    /**
     * Makes sure only one fixed-rate ticker is scheduled per detection; stopDetectView clears it.
     */
    boolean isStartProgress = false;
    /**
     * Read from the "ecg_function" preference. It picks the packet decoder, the axis scaling and
     * the chart window (512 or 1024 samples).
     */
    boolean isEcgDevice = false;
    /**
     * Built with no Looper argument during activity construction, so it handles messages on the
     * main thread. That lets RefreshProgress, which runs on the executor thread, touch views
     * safely.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that are still queued after a stop are ignored.
            if (isDetecting) {
                progrss = progrss + 2;
                if (progrss <= 100) {
                    mCircleView.setInnerProgress(progrss / 100f);
                    mMiddleProgressTv.setText(progrss + "%");
                } else {
                    Toast.makeText(mContext, mStrTestInvalit, Toast.LENGTH_SHORT).show();
                    stopDetectView();
                }
            }
        }
    };
   private final BroadcastReceiver mBPbroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A disconnect ends the session even if no reading was in progress.
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                stopDetectView();
            }
            if (action.equals("bp_oprate")) {
                // Result packets that arrive outside a detection are dropped.
                if (isDetecting) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    Logger.t(TAG).i("接收到血压=" + ConvertHelper.byte2HexForShow(data));
                    showSaveDialog(data);
                }
            }
            if (action.equals("bp_adc")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Only 20-byte packets carry samples; any other length is ignored.
                if (data.length == 20) {
                    int bytes[];
                    // chartLength is reassigned on every packet, which only changes the visible
                    // window width in AddADCEntry.
                    if (isEcgDevice){
                        chartLength = 512;
                        bytes = getAdcArrInt(data);
                    }else{
                        chartLength = 1024;
                        bytes = ConvertHelper.byte2HexForAdcTranslateShortArr(data);
                    }
                    // Samples are decoded even when idle but are plotted only during a detection.
                    if (isDetecting)AddADCEntry(bytes);
                }
            }
        }
    };
    int chartLength = 1024;
    /**
     * Built once with chartLength's initial 1024. Later reassignments of chartLength in the
     * receiver do not change the value given here.
     */
    LimitQueue queue = new LimitQueue<Integer>(chartLength);

    @Override
    public View initVew() {
        // Inflated with no parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_dpdetect, null);
        return view;
    }

    @Override
    public void initData() {
        mBPHander = new BPHandler(mContext);
        // Must be read before any "bp_adc" packet arrives, because the receiver registered next
        // depends on it.
        isEcgDevice = SpUtil.getBoolean(mContext, "ecg_function", false);
        registerLocalBroadCaster();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        // Falls back to the current modelType (normal) when nothing is stored.
        modelType = SpUtil.getInt(mContext, "laster_bp_detect_model", modelType);
        // Installs an empty LineData. AddADCEntry and stopDetectView call getData() on the chart
        // and rely on it being non-null.
        setChartProperty();
        mHeadLayout.setBackgroundColor(backgroundColor);
        changeModelView();
        // The outer circle is full and the inner progress starts at zero; the inner ring is what
        // shows the measurement progress.
        mCircleView.setCircleProgress(1);
        mCircleView.setDrawOutCircle(false);
        mCircleView.setInnerProgress(0);
        mBpState.setText(mStrClickToStart);
    }

    /**
     * The mode buttons are disabled during a detection. Choosing private mode needs both stored
     * thresholds; if either is missing a prompt appears, whose negative button switches back to
     * normal.
     */
    @OnClick({R.id.bpdetect_model_normal, R.id.bpdetect_model_private})
    public void onClickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bpdetect_model_normal:
                modelType = modelNormal;
                changeModelView();
                break;
            case R.id.bpdetect_model_private:
                modelType = modelPrivate;
                String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
                String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
                // "0" is the default returned when a threshold was never stored, so it means "not
                // set".
                if (TextUtils.equals(highPressValues, "0") || TextUtils.equals(lowPressValues, "0")) {
                    isSettingPrivateModel();
                }
                changeModelView();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (modelType == modelPrivate) {
            String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
            String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
            if (!TextUtils.equals(highPressValues, "0") && TextUtils.equals(lowPressValues, "0")) {
            }
        }
        // Forwards the page label to the base class's resume hook.
        onResume(this, TAG_UMENT);
    }

    /**
     * Not cancelable, so the user must choose. The positive button opens BPSettingActivity and
     * leaves private mode selected; the negative button reverts to normal mode.
     */
    private void isSettingPrivateModel() {
        AlertDialog mSettingPrivate = new AlertDialog.Builder(mContext)
                .setTitle(mStrSettingTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStrSettingContent)
                .setPositiveButton(mStrSettingOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, BPSettingActivity.class));
                    }
                })
                .setNegativeButton(mStrSettingNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        modelType = modelNormal;
                        changeModelView();
                    }
                })
                .create();
        mSettingPrivate.show();
    }

    /**
     * Only the two known mode values restyle the buttons; any other value leaves them as they are.
     */
    private void changeModelView() {
        if (modelType == modelPrivate) {
            mModleNormal.setBackgroundResource(R.drawable.button_shape_left_normal);
            mModleNormal.setTextColor(white);
            mModlePrivate.setBackgroundResource(R.drawable.button_shape_right_press);
            mModlePrivate.setTextColor(backgroundColor);
        } else if (modelType == modelNormal) {
            mModleNormal.setBackgroundResource(R.drawable.button_shape_left_press);
            mModleNormal.setTextColor(backgroundColor);
            mModlePrivate.setBackgroundResource(R.drawable.button_shape_right_normal);
            mModlePrivate.setTextColor(white);
        }
    }

    /**
     * The start button acts as a toggle. It is blocked while the band is not connected or while
     * MainActivity is reading ten-minute data.
     */
    @OnClick(R.id.detect_start)
    public void onClickDetect() {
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
        changeDetectView();
    }

    /**
     * The private-mode threshold check is repeated at start time, because thresholds may have been
     * cleared since the mode was chosen. The mode is persisted only after this check passes.
     */
    private void changeDetectView() {
        String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "0");
        String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "0");
        if (modelType == modelPrivate && (TextUtils.equals(highPressValues, "0") || TextUtils.equals(lowPressValues, "0"))) {
            isSettingPrivateModel();
            return;
        }
        SpUtil.saveInt(mContext, "laster_bp_detect_model", modelType);
        if (isDetecting) {
            stopDetectView();
        } else {
            if (notify.isChecked())
                startDetectView(false);
            else
                startDetectView(true);
        }
    }

    /**
     * The state is set before the read request, so packets answering the request already pass the
     * isDetecting gate. Broadcasts are delivered on the main thread, so resetting progrss after
     * the call cannot race them.
     */
    private void startDetectView(boolean unnofity) {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        isStartProgress = false;
        lowAdcValue = 0;
        highAdcValue = 1;
        // Resets the axis to 0..1 so each session's scaling starts fresh.
        mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
        mBpChart.getAxisLeft().setAxisMaximum(highAdcValue);
        mDetectButImage.setImageResource(R.drawable.detect_bp_pause);
        mCircleView.setVisibility(View.VISIBLE);
        mBpChart.setVisibility(View.VISIBLE);
        mMiddleProgressTv.setVisibility(View.VISIBLE);
        mModleNormal.setEnabled(false);
        mModlePrivate.setEnabled(false);
        mBpState.setVisibility(View.GONE);
        mUnDetectView.setVisibility(View.GONE);
        mBPHander.readCurrentBp(modelType, unnofity);
        progrss = 0;
        // Only the executor is created here. The ticker is scheduled later by refreshProgress when
        // the first progress packet asks for simulated progress.
        if (null == scheduledThreadPool) {
            scheduledThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mBpState.setText(mStrClickToStart);
        mBpChart.invalidate();
    }

    /**
     * Called from many places (timeout, disconnect, busy state, final result, onDestroy), so it
     * runs even when idle and always sends closeCurrentBp.
     */
    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        isDetecting = false;
        isStartProgress = false;
        mMiddleProgressTv.setText("0");
        mDetectButImage.setImageResource(R.drawable.detect_bp_start);
        mBpChart.setVisibility(View.GONE);
        mBpState.setVisibility(View.VISIBLE);
        mBPHander.closeCurrentBp(modelType);
        mModleNormal.setEnabled(true);
        mModlePrivate.setEnabled(true);
        mCircleView.setInnerProgress(0);
        if (null != scheduledThreadPool) {
            // shutdownNow cancels the fixed-rate ticker. A new executor is built on the next
            // start.
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
        if (mBpChart != null) {
            mBpChart.moveViewToX(0);
            mBpChart.setData(mBpChart.getData());
            ((LineData) mBpChart.getData()).removeDataSet(0);
            mBpChart.fitScreen();
            mBpChart.notifyDataSetChanged();
            mBpChart.invalidate();
        }
        progrss = 0;
    }

    private void registerLocalBroadCaster() {
        // Registered in initData and removed in onDestroy, so the receiver lives as long as the
        // activity.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBPbroadCaster, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBPbroadCaster);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("bp_oprate");
        mIntentFilter.addAction("bp_adc");
        return mIntentFilter;
    }

    /**
     * Decodes one ECG packet into 5 samples. Sample i joins the hex strings of bytes 3i+1 to 3i+3,
     * so byte 0 and the bytes after 15 are skipped. With strings "00", "01", "02" the sample
     * parses as 0x000102 = 258, and convert_ecg_value then sign-handles it.
     */
    private int[] getAdcArrInt(byte[] data) {
        int intArr[] = new int[5];
        Integer data_hex;
        String[] str = ConvertHelper.byte2HexToStrArr(data);
        for (int i = 0; i < intArr.length; i++) {
            data_hex = Integer.valueOf(str[i * 3 + 1] + str[i * 3 + 2] + str[i * 3 + 3], 16);
            intArr[i] = convert_ecg_value(data_hex);
        }
        return intArr;
    }

    /**
     * Treats the value as 24 bits and looks at bits 21–23. 0 keeps the low 21 bits. 7 is negative,
     * and OR-ing 0xff000000 sign-extends it: 0xFFFFFE becomes 0xFFFFFFFE = -2. 1 and 6 both give
     * 0x200000, and 2–5 give 0, which getMinMax ignores when scaling.
     */
    int convert_ecg_value(int ecgAdcValue) {
        int temp = 0;
        int symbol = (ecgAdcValue >> 21) & 7;
        if (symbol == 0) {
            temp = ecgAdcValue & 0x1fffff;
        } else if (7 == symbol) {
            temp = ecgAdcValue | 0xff000000;
        } else if (1 == symbol) {
            temp = 0x200000;
        } else if (6 == symbol) {
            temp = 0x200000;
        }
        return temp;
    }

    /**
     * Handles a result or progress packet. Values are taken from indexes 1–4 and the progress flag
     * from index 5 when present. State 0 or 3 is accepted; any other state shows the busy text and
     * stops. High and low both 0 means the measurement is still running. Otherwise this is a final
     * reading: the detection stops, the reading is range-checked, and a save dialog is offered.
     */
    public void showSaveDialog(byte[] data) {
        if (data.length < 5) {
            stopDetectView();
            return;
        }
        int[] arrInt = ConvertHelper.byte2HexToIntArr(data);
        int highValue = arrInt[1];
        int lowValue = arrInt[2];
        int progress = arrInt[3];
        int state = arrInt[4];
        if (data.length >= 6) {
            int isHaveProgress = arrInt[5];
            // Runs before the state check, so a packet reporting a busy state can still start the
            // ticker just before stopDetectView cancels it.
            refreshProgress(isHaveProgress,progress);
        }
        if (state != 0 && state != 3) {
            mMiddleProgressTv.setText("0");
            mBpState.setText(mDeviceBusy);
            stopDetectView();
            return;
        }
        if ((highValue == 0 && lowValue == 0)) {
            return;
        }
        // Stopping here clears isDetecting, so any later "bp_oprate" packet cannot open a second
        // dialog.
        stopDetectView();
        if (!isAngioVailt(highValue, lowValue)) {
            mMiddleProgressTv.setText("0");
            mBpState.setText(mStrTestInvalit);
            return;
        } else {
            // For example 120 and 80 pass isAngioVailt and are shown as "120/80".
            mMiddleProgressTv.setText(highValue + "/" + lowValue);
        }

        // Not cancelable. The positive button stores the reading; the negative button only shows
        // its classification without saving.
        final AlertDialog mDisalog = new AlertDialog.Builder(mContext)
                .setTitle(mStrSaveTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(String.format(mStrSaveContent, arrInt[1] + "/" + arrInt[2]))
                .setPositiveButton(mStrSaveOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTheBP(highValue, lowValue);
                    }
                })
                .setNegativeButton(mStrSaveNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBpState.setText(getState(highValue, lowValue));
                    }
                })
                .create();
        mDisalog.show();
    }

    /**
     * A flag of 1 means the device reports real progress, shown only up to 100. A flag of 0 or any
     * other value starts the simulated ticker once per detection, at zero delay with an 1100 ms
     * period. Real progress does not update progrss.
     */
    private void refreshProgress(int isHaveProgress, int progress) {
        if (isHaveProgress == 0) {
            Logger.t(TAG).i("接收到血压,返回假进度");
            if (!isStartProgress) {
                scheduledThreadPool.scheduleAtFixedRate(new RefreshProgress(), 0, 1100, TimeUnit.MILLISECONDS);
                isStartProgress = true;
            }
        } else if (isHaveProgress == 1) {
            if (progress <= 100) {
                Logger.t(TAG).i("接收到血压,返回真实");
                mCircleView.setInnerProgress(progress / 100f);
                mMiddleProgressTv.setText(progress + "%");
            }
        } else {
            Logger.t(TAG).i("接收到血压,返回假进度");
            if (!isStartProgress) {
                scheduledThreadPool.scheduleAtFixedRate(new RefreshProgress(), 0, 1100, TimeUnit.MILLISECONDS);
                isStartProgress = true;
            }
        }

    }

    /**
     * Stores the reading with the signed-in account, the last connected MAC, the bind flag and the
     * current time to the minute. The time record is saved before the reading that holds it.
     */
    private void saveTheBP(int high, int low) {
        String account = SqlHelperUtil.getUserbean(mContext).getAccount();
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBind = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        TimeBean timeBean = new TimeBean();
        timeBean.setYear(TimeBean.getSysYear());
        timeBean.setMonth(TimeBean.getSysMonth());
        timeBean.setDay(TimeBean.getSysDay());
        timeBean.setHour(TimeBean.getSysHour());
        timeBean.setMinute(TimeBean.getSysMiute());
        BPBean bpBean = new BPBean(account, timeBean, high, low, true, mac, isBind);
        mBpState.setText(getState(high, low));
        timeBean.save();
        bpBean.save();
    }

    /**
     * Maps BaseUtil.getBloodLevel's -1, 0 and 1 to the low, normal and high texts; any other
     * result gives the invalid text.
     */
    private String getState(int high, int low) {
        int result_low = -1;
        int result_normal = 0;
        int result_high = 1;
        int state = BaseUtil.getBloodLevel(high, low);
        return state == result_low ? mStrbplow : (state == result_high ? mStrbphigh : (state == result_normal ? mStrbpnormal : mStrinvalit));
    }

    /**
     * Appends one packet's samples to data set 0, creating it on first use, and rescales the Y
     * axis. It keeps chartLength points visible and moves the left edge to entryCount minus a
     * quarter window: with 1024 and 2000 entries, the left edge goes to 1744.
     */
    private void AddADCEntry(int[] yValue) {
        LineData data = mBpChart.getData();

        ILineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }

        if (isEcgDevice)
            setEcgMinMax(yValue, data);
        else
            setMinMax(yValue, data);

        data.notifyDataChanged();
        mBpChart.notifyDataSetChanged();
        mBpChart.setVisibleXRangeMaximum(chartLength);
        mBpChart.moveViewToX(data.getEntryCount() - chartLength/4);
        mBpChart.invalidate();
    }

    /**
     * Unlike setMinMax, the bounds are replaced every packet from the recent nonzero samples in
     * queue, so the axis can shrink as well as grow. The x value of each point is the set's entry
     * count, giving 0, 1, 2 and so on.
     */
    private void setEcgMinMax(int[] yValue, LineData data) {
        int randomDataSetIndex = 0;
        int[] minMax = getMinMax(yValue);
        highAdcValue = minMax[0];
        lowAdcValue = minMax[1];
        mBpChart.getAxisLeft().setAxisMaximum(highAdcValue);
        mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
        Logger.t(TAG).i("接收ADC,yValue[i]=" + Arrays.toString(yValue) + ",lowAdcValue=" + lowAdcValue + ",highAdcValue=" + highAdcValue);

        for (int i = 0; i < yValue.length; i++) {
            data.addEntry(new Entry(data.getDataSetByIndex(randomDataSetIndex).getEntryCount(), yValue[i]), randomDataSetIndex);
        }
    }

    /**
     * Adds the samples to queue, then scans everything it retains, skipping zeros. If every
     * retained value is 0, the result is max Integer.MIN_VALUE and min Integer.MAX_VALUE, and
     * those are applied as the axis bounds.
     */
    private int[] getMinMax(int[] yValue) {
        for (int i = 0; i < yValue.length; i++) {
            queue.offer(yValue[i]);
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        Iterator<Integer> iterator = queue.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (next !=0 ) {
                if (next > max) max = next;
                if (next < min) min = next;
            }
        }
        return new int[]{max, min};
    }

    /**
     * Bounds only ever widen. A new maximum of 500 sets the axis top to 550 (integer 10%), while
     * highAdcValue keeps the raw 500. A new minimum moves 10% away from zero: -300 becomes -330
     * and 200 becomes 180, and the padded value is stored. Because the minimum starts at 0,
     * all-positive data keeps the axis bottom at 0.
     */
    private void setMinMax(int[] yValue, LineData data){
        int randomDataSetIndex = 0;
        for (int i = 0; i < yValue.length; i++) {
            if (yValue[i] > highAdcValue){
                highAdcValue = yValue[i];
                mBpChart.getAxisLeft().setAxisMaximum(highAdcValue + (highAdcValue / 10));
            }
            if (yValue[i] < lowAdcValue){
                lowAdcValue = yValue[i];
                if (lowAdcValue > 0)
                    lowAdcValue -= (lowAdcValue / 10);
                else
                    lowAdcValue += (lowAdcValue / 10);
                mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
            }
            Logger.t(TAG).i("接收ADC,yValue[i]=" + yValue[i] + ",lowAdcValue=" + lowAdcValue + ",highAdcValue=" + highAdcValue);
            data.addEntry(new Entry(data.getDataSetByIndex(randomDataSetIndex).getEntryCount(), yValue[i]),randomDataSetIndex);
        }
    }
    /**
     * Starts as an empty white cubic line with no circles, values or highlight, plotted on the
     * left axis.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, " ");
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setColor(Color.WHITE);
        set.setCubicIntensity(0.3f);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }

    /**
     * Turns off scaling, labels, axis lines, grids, legend and description, so only the waveform
     * is drawn. The axis starts at the 0..1 field values.
     */
    private void setChartProperty() {
        mBpChart.setDrawGridBackground(false);
        mBpChart.getDescription().setEnabled(false);
        mBpChart.setNoDataText("");
        mBpChart.setScaleEnabled(false);
        mBpChart.setScaleYEnabled(false);

        mBpChart.getAxisLeft().setAxisMinimum(lowAdcValue);
        mBpChart.getAxisLeft().setAxisMaximum(highAdcValue);
        mBpChart.getAxisLeft().setDrawLabels(false);
        mBpChart.getAxisLeft().setDrawAxisLine(false);
        mBpChart.getAxisLeft().setDrawGridLines(false);

        mBpChart.getAxisRight().setDrawAxisLine(false);
        mBpChart.getAxisRight().setDrawLabels(false);
        mBpChart.getAxisRight().setDrawGridLines(false);

        mBpChart.getXAxis().setDrawAxisLine(false);
        mBpChart.getXAxis().setDrawLabels(false);
        mBpChart.getXAxis().setDrawGridLines(false);
        mBpChart.setDrawBorders(false);

        mBpChart.getLegend().setEnabled(false);
        mBpChart.setData(new LineData());
    }

    /**
     * Both limits are inclusive. High must be 60–300 and low 20–200; for example 120/80 passes,
     * while 310/90 or 120/15 fail.
     */
    private boolean isAngioVailt(int high, int low) {
        boolean flag = true;
        if (high < 60 || high > 300) {
            flag = false;
        }
        if (low < 20 || low > 200) {
            flag = false;
        }
        return flag;
    }

    /**
     * Runs on the executor thread and only posts an empty message, so every view update happens in
     * mHandler on the main thread.
     */
    class RefreshProgress implements Runnable {
        @Override
        public void run() {
            mHandler.sendMessage(Message.obtain());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops first, so the band gets closeCurrentBp and the ticker ends, then unregisters so no
        // broadcast reaches the destroyed views.
        stopDetectView();
        unRegisterLocalBroadCaster();
    }

    @OnClick(R.id.base_image_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // A click is accepted only if more than 2000 ms have passed since the last accepted one;
        // rejected clicks do not move the timestamp.
        if ((mNowTime - mPressedTime) > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    /**
     * Draws the root layout into an ARGB_8888 bitmap on the UI thread. If that throws, the shot
     * stays null. The file is written on a background thread, and only then is the share panel
     * opened back on the UI thread, so the image path already holds the new file.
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
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Forwards the page label to the base class's pause hook.
        onPause(this, TAG_UMENT);
    }
}
