/*
 * Sets up and controls one countdown on the watch. Picking a duration stays local and needs no
 * connection. Start and cancel require the stored connection flag and go through a single
 * CountDownHandler. The same handler parses every reply on the "count_down_oprate" receiver.
 * handlerCountDown then syncs the duration, the watch-UI toggle and the status text from each
 * reply. The receiver is registered before the initial read so that the read's reply is handled.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.CountDownBackBean;
import com.evmero.hband.modle.CountDownBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.readmanager.CountDownHandler;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.PopTimeCountTime;

/**
 * Description: 倒计时（0xB2）：设置时长、手表界面开关，开始 / 取消，打开时读取手表当前的倒计时。
 */
public class CountdownActivity extends BaseActivity implements OnPopClickCallback, View.OnClickListener {
    private final String TAG = CountdownActivity.class.getSimpleName();
    private static final String TAG_UMENT = "倒计时设置界面";
    /**
     * The app keeps one countdown on the watch.
     */
    private static final int COUNT_DOWN_ID = 1;

    private Context mContext = this;
    private View view;
    private TextView mTimeTv;
    private TextView mStatusTv;
    private CompoundButton mWatchUiToggle;
    private PopTimeCountTime mTimePop;
    private CountDownHandler mCountDownHandler;

    /**
     * 倒计时秒数，最少 1 秒（选择器不让选 00:00:00）
     */
    int countDownSecond = 60;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_countdown, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.count_down));
        mTimeTv = (TextView) findViewById(R.id.countdown_time_value);
        mStatusTv = (TextView) findViewById(R.id.countdown_status);
        mWatchUiToggle = (CompoundButton) findViewById(R.id.countdown_watchui_toggle);
        findViewById(R.id.countdown_time_layout).setOnClickListener(this);
        TextView startBut = (TextView) findViewById(R.id.countdown_start);
        TextView cancelBut = (TextView) findViewById(R.id.countdown_cancel);
        startBut.setText(R.string.countdown_start);
        cancelBut.setText(R.string.command_pop_cancel);
        startBut.setOnClickListener(this);
        cancelBut.setOnClickListener(this);
        // One handler instance serves both the outgoing commands and the parsing of replies in
        // mCountDownReceiver.
        mCountDownHandler = new CountDownHandler(mContext);
        setTimeText();
        // Registering before the read ensures that the reply to readCountDown is received.
        registerBroadcaseter();
        if (isConnected()) {
            mCountDownHandler.readCountDown(null);
        }
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    /**
     * Formats seconds as hh:mm:ss; for example, 3725 gives 01:02:05 (3725/3600 = 1, 125/60 = 2,
     * 3725%60 = 5).
     */
    private void setTimeText() {
        mTimeTv.setText(getTwo(countDownSecond / 3600) + ":" + getTwo(countDownSecond % 3600 / 60)
                + ":" + getTwo(countDownSecond % 60));
    }

    private String getTwo(int value) {
        // Pads single digits only; 100 or more hours prints three digits.
        return value < 10 ? "0" + value : "" + value;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.countdown_time_layout) {
            // The picker opens on the current duration, split into its hour, minute and second
            // parts.
            String[] defaultStr = {getTwo(countDownSecond / 3600), getTwo(countDownSecond % 3600 / 60),
                    getTwo(countDownSecond % 60)};
            String[] formatStr = {getString(R.string.countdown_hour), getString(R.string.countdown_minute),
                    getString(R.string.countdown_second)};
            mTimePop = new PopTimeCountTime(mContext, getString(R.string.count_down), defaultStr, formatStr, this);
            mTimePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Returning here means choosing a time works while disconnected.
            return;
        }
        // The connection check covers only start and cancel.
        if (!isConnected()) {
            Toast.makeText(mContext, getString(R.string.command_ble_disconnect_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        if (id == R.id.countdown_start) {
            // 由手表计时，是否在手表上显示倒计时界面由开关决定
            CountDownBean bean = new CountDownBean(COUNT_DOWN_ID, countDownSecond, true, mWatchUiToggle.isChecked());
            mCountDownHandler.settingCountDown(bean);
        } else if (id == R.id.countdown_cancel) {
            mCountDownHandler.cancleCountDown(null);
        }
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Three columns are expected (hours, minutes, seconds); anything shorter is ignored.
        if (pickvalue == null || pickvalue.length < 3) {
            return;
        }
        // For example, "01","30","00" gives 3600 + 1800 = 5400 seconds. An all-zero pick gives 0
        // and keeps the previous duration.
        int second = BaseUtil.getInterValue(pickvalue[0]) * 3600 + BaseUtil.getInterValue(pickvalue[1]) * 60
                + BaseUtil.getInterValue(pickvalue[2]);
        if (second > 0) {
            countDownSecond = second;
        }
        // The text is refreshed even when the pick was rejected, so it shows the value still held.
        setTimeText();
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mCountDownReceiver,
                new IntentFilter("count_down_oprate"));
    }

    private final BroadcastReceiver mCountDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            if (data == null) {
                return;
            }
            // Every non-null reply is parsed by the shared handler and applied to the screen.
            handlerCountDown(mCountDownHandler.handler(data));
        }
    };

    private void handlerCountDown(CountDownBackBean backBean) {
        Logger.t(TAG).i(backBean.toString());
        // A failed operation only shows a toast, and the screen state stays as it was.
        if (!backBean.isOprateSuccess()) {
            Toast.makeText(mContext, getString(R.string.command_setting_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        CountDownBackBean.CountDownStatus status = backBean.getStatus();
        // A duration of 0 from the watch keeps the local duration.
        if (backBean.getCountDownSecondApp() > 0) {
            countDownSecond = backBean.getCountDownSecondApp();
            setTimeText();
        }
        // The toggle always mirrors the watch's reported UI setting, overriding the user's last
        // choice.
        mWatchUiToggle.setChecked(backBean.isOpenWatchUI());
        // Only a setting reply shows the success toast; a running countdown shows the same status
        // without one. Any unlisted status clears the text.
        if (status == CountDownBackBean.CountDownStatus.COUNT_SETTING) {
            mStatusTv.setText(getString(R.string.countdown_status_ing));
            Toast.makeText(mContext, getString(R.string.command_setting_success), Toast.LENGTH_SHORT).show();
        } else if (status == CountDownBackBean.CountDownStatus.COUNT_ING) {
            mStatusTv.setText(getString(R.string.countdown_status_ing));
        } else if (status == CountDownBackBean.CountDownStatus.COUNT_END) {
            mStatusTv.setText(getString(R.string.countdown_status_end));
        } else {
            mStatusTv.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountDownReceiver);
        super.onDestroy();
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
