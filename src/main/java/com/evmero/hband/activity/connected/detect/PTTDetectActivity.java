/*
 * mPttReceiver routes each broadcast by action. Mode and disconnect messages set isTesting and the
 * status text, and while isTesting is true, sample packets go through addEcgData into a fixed
 * sliding window and status packets go through handlerStatus into the text views. The window is
 * handed to PttEcgView after every HZ new samples. initData registers the receiver last, after the
 * views and texts are set, and onDestroy unregisters it.
 */
package com.evmero.hband.activity.connected.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.PttEcgView;

/**
 * PTT（ECG+PPG）测量界面，手表进入 PTT 模式时从首页打开。测量由手表进行，这里实时显示：
 * ECG 采样（"bp_adc"，0x88 包，每包 5 个 24 位采样）画成波形，状态包（"ecg_data_app_oprate"，
 * 01 01 01）给出心率、QT、HRV；手表退出 PTT 模式（"ptt_model_state" 不是 open）时结束。
 * 打开期间 "is_in_ptt" 为 true。测量记录由手表保存，同步后进 PttDataBean。
 */
public class PTTDetectActivity extends BaseActivity {
    private static final String TAG = PTTDetectActivity.class.getSimpleName();
    private static final String TAG_UMENT = "PTT检测界面";
    /**
     * 250 Hz, the waveform keeps the last 4 seconds and is redrawn once per second of samples.
     */
    private static final int HZ = 250;
    private static final int SHOW_SECONDS = 4;
    /**
     * Wear byte value that makes handlerStatus show the wear-error text and skip the readings.
     */
    private static final int WEAR_ERROR = 1;

    private Context mContext = this;
    PttEcgView mPttEcgView;
    TextView mStateTv;
    TextView mHeartTv;
    TextView mQtTv;
    TextView mHrvTv;

    /**
     * A sliding window of HZ*SHOW_SECONDS = 1000 samples with the newest at the end; mSignalCount
     * tells how many entries at the end hold real samples.
     */
    int[] mSignals = new int[HZ * SHOW_SECONDS];
    int mSignalCount = 0;
    /**
     * Samples added since the last redraw; reset to 0 whenever the view gets new data.
     */
    int mNewSamples = 0;
    /**
     * Starts true, so packets are shown before any mode broadcast arrives.
     */
    boolean isTesting = true;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_pttdetect, null);
    }

    @Override
    public void initData() {
        mPttEcgView = (PttEcgView) findViewById(R.id.ptt_ecg_view);
        mStateTv = (TextView) findViewById(R.id.ptt_state_tv);
        mHeartTv = (TextView) findViewById(R.id.ptt_heart_tv);
        mQtTv = (TextView) findViewById(R.id.ptt_qt_tv);
        mHrvTv = (TextView) findViewById(R.id.ptt_hrv_tv);
        initHeadView(getString(R.string.ptt_title));
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.ecg_color_them_head));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SpUtil.saveBoolean(mContext, "is_in_ptt", true);
        mStateTv.setText(R.string.ptt_state_testing);
        mHeartTv.setText("--");
        mQtTv.setText("--");
        mHrvTv.setText("--");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPttReceiver, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ptt_model_state");
        filter.addAction("ecg_data_app_oprate");
        filter.addAction("bp_adc");
        filter.addAction("bbc_disconnected_device_success");
        return filter;
    }

    private final BroadcastReceiver mPttReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Mode and disconnect broadcasts are handled even while not testing, so a new "open"
            // resumes the display.
            if ("ptt_model_state".equals(action)) {
                String state = intent.getStringExtra("state");
                Logger.t(TAG).i("ptt_model_state=" + state);
                if ("open".equals(state)) {
                    isTesting = true;
                    mStateTv.setText(R.string.ptt_state_testing);
                } else {
                    isTesting = false;
                    mStateTv.setText(R.string.ptt_state_end);
                }
            } else if ("bbc_disconnected_device_success".equals(action)) {
                isTesting = false;
                mStateTv.setText(R.string.command_ble_disconnect_toast);
            } else if (!isTesting) {
                return;
            } else if ("bp_adc".equals(action)) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Five 3-byte samples starting at offset 1 end at offset 15, which is within the
                // 20-byte minimum.
                if (data != null && data.length >= 20 && data[0] == (byte) 0x88) {
                    addEcgData(data);
                }
            } else if ("ecg_data_app_oprate".equals(action)) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                if (data != null && data.length >= 20 && data[1] == 0x01 && data[2] == 0x01 && data[3] == 0x01) {
                    Logger.t(TAG).i("ptt 状态包:" + ConvertHelper.byte2HexForShow(data));
                    handlerStatus(data);
                }
            }
        }
    };

    /**
     * 状态包：4 设备状态，5 佩戴，6 心率，12 QTc，14-15 HRV（小端）
     */
    void handlerStatus(byte[] data) {
        int[] info = ConvertHelper.byte2HexToIntArr(data);
        if (info[5] == WEAR_ERROR) {
            mStateTv.setText(R.string.heartdetect_wearerr);
            return;
        }
        mStateTv.setText(R.string.ptt_state_testing);
        int heart = info[6];
        int qt = info[12];
        // Little-endian: byte 14 = 0x2C and byte 15 = 0x01 give 0x012C = 300.
        int hrv = (info[15] << 8) | info[14];
        mHeartTv.setText(heart == 0 ? "--" : String.valueOf(heart));
        mQtTv.setText(qt == 0 ? "--" : String.valueOf(qt));
        // HRV treats both 0 and 0xFF as no value, while heart rate and QT treat only 0 that way.
        mHrvTv.setText(hrv == 0 || hrv == 0xFF ? "--" : String.valueOf(hrv));
    }

    /**
     * 一包 5 个采样，每个 3 字节（偏移 1 起，高位在前）
     */
    void addEcgData(byte[] data) {
        int[] info = ConvertHelper.byte2HexToIntArr(data);
        for (int i = 0; i < 5; i++) {
            // Big-endian 24-bit sample: sample i uses offsets 3i+1 to 3i+3, so bytes 0x00 0x12
            // 0x34 give 0x001234.
            int raw = (info[i * 3 + 1] << 16) | (info[i * 3 + 2] << 8) | info[i * 3 + 3];
            addSample(convertEcgValue(raw));
        }
        // Redraws every 250 new samples, which is every 50 packets. During the first 4 seconds
        // mSignalCount is below 1000, so only the filled tail is copied.
        if (mNewSamples >= HZ) {
            mNewSamples = 0;
            int[] show = new int[mSignalCount];
            // After 500 samples this copies indices 500 to 999 of the window.
            System.arraycopy(mSignals, mSignals.length - mSignalCount, show, 0, mSignalCount);
            mPttEcgView.setOriginSign(show);
            // PttEcgView works out its grid when measured, so new data needs a new layout pass.
            mPttEcgView.requestLayout();
        }
    }

    private void addSample(int value) {
        // Each sample shifts 999 ints left by one, dropping the oldest sample at index 0.
        System.arraycopy(mSignals, 1, mSignals, 0, mSignals.length - 1);
        mSignals[mSignals.length - 1] = value;
        if (mSignalCount < mSignals.length) mSignalCount++;
        mNewSamples++;
    }

    /**
     * 24 位采样：21-23 位为 0 取低 21 位；7 为负数（符号扩展）；1、6 为饱和；其他为 0。
     */
    static int convertEcgValue(int raw) {
        // For example, 0xE00010 has top bits 7, so OR with 0xFF000000 gives 0xFFE00010, a negative
        // int; 0x012345 has top bits 0 and is kept as is.
        int symbol = (raw >> 21) & 0x7;
        if (symbol == 0) return raw & 0x1fffff;
        if (symbol == 7) return raw | 0xff000000;
        if (symbol == 1 || symbol == 6) return 0x200000;
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtil.saveBoolean(mContext, "is_in_ptt", false);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPttReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
