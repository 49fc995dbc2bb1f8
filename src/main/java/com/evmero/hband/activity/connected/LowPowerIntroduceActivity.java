/*
 * Shows the power saving text and a switch that stays disabled until the watch answers a read.
 * initData registers a local receiver for "battery_lowpower" and, when connected, asks
 * LowPowerHandler for the current setting. Each reply is parsed by handleByte into
 * mLowPowerSetting, then the switch is enabled and set to the reported state. Toggling writes the
 * new state into that same object and sends it back, so the other values from the last reply go
 * with it. The receiver is unregistered in onDestroy.
 */
package com.evmero.hband.activity.connected;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.ble.LowPowerHandler;
import com.evmero.hband.modle.LowPowerSetting;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

/**
 * Description: 省电模式说明，带开关。打开时读取手表当前的低功耗设置，开关只在读到之后才发设置
 * （设置需要带上读到的其它参数）。结果提示由我的设备界面负责。
 */
public class LowPowerIntroduceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private final String TAG = LowPowerIntroduceActivity.class.getSimpleName();
    private static final String TAG_UMENT = "省电模式说明界面";

    private Context mContext = this;
    private CompoundButton mLowPowerToggle;
    private LowPowerHandler mLowPowerHandler;
    private LowPowerSetting mLowPowerSetting;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_lowpower_introduce, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.ai_low_power_mode));
        ((TextView) findViewById(R.id.lowpower_introduce_content)).setText(R.string.lowpower_introduce_content);
        mLowPowerToggle = (CompoundButton) findViewById(R.id.lowpower_introduce_toggle);
        // The switch stays disabled until the first reply, so onCheckedChanged cannot run before
        // mLowPowerSetting is set.
        mLowPowerToggle.setEnabled(false);
        mLowPowerHandler = new LowPowerHandler(mContext);
        // The receiver is registered before the read so that the reply is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLowPowerReceiver,
                new IntentFilter("battery_lowpower"));
        if (isConnected()) {
            mLowPowerHandler.readLowPower();
        }
    }

    private boolean isConnected() {
        // Reads the connection flag from shared preferences.
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When disconnected the switch is put back to the last known state, and nothing is sent.
        if (!isConnected()) {
            Toast.makeText(mContext, getString(R.string.command_ble_disconnect_toast), Toast.LENGTH_SHORT).show();
            updateToggle();
            return;
        }
        // 1 开，2 关
        mLowPowerSetting.setState(isChecked ? 1 : 2);
        // The whole setting object is sent, so values other than the state keep what the watch
        // reported.
        mLowPowerHandler.settingLowerPower(mLowPowerSetting);
    }

    /**
     * Sets the switch from the last reply without sending anything back.
     */
    private void updateToggle() {
        mLowPowerToggle.setOnCheckedChangeListener(null);
        // State 1 means on; with no reply yet, or any other state, the switch is shown off.
        mLowPowerToggle.setChecked(mLowPowerSetting != null && mLowPowerSetting.getState() == 1);
        mLowPowerToggle.setOnCheckedChangeListener(this);
    }

    private final BroadcastReceiver mLowPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("BATTERY_LOWPOWER DATA=" + ConvertHelper.byte2HexForShow(data));
            // Each broadcast replaces the stored setting with the latest parsed reply.
            mLowPowerSetting = mLowPowerHandler.handleByte(data);
            mLowPowerToggle.setEnabled(true);
            updateToggle();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered here because the receiver was registered in initData for the whole life of
        // the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLowPowerReceiver);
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
