/*
 * Sets the upper and lower heart rate warning limits. Values start from the store, with 200/30
 * when nothing is stored. If connected, a read command is broadcast to "bbc_batter_server".
 * Replies come back on "heart_waring_oprate" and are parsed by HeartWarningHandler: a read updates
 * both limits, and an open success closes the screen. Both rows share one picker through
 * isClickHigh. isSettingVailt enforces high above low after each pick and again before sending.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.ble.readmanager.HeartWarningHandler;
import com.evmero.hband.modle.HeartWaringData;
import com.evmero.hband.modle.HeartWaringSetting;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 心率过高过低报警的上下限设置（AC）。
 * Views and strings come from HeartWarningActivity_ViewBinding (com.velrivia.hband tree), so the
 * bound members are public.
 */
public class HeartWarningActivity extends BaseActivity implements OnPopClickCallback {
    private final String TAG = HeartWarningActivity.class.getSimpleName();
    private static final String TAG_UMENT = "心率报警设置界面";
    /**
     * Extra "from": the my-device hub shows the result toast itself, so this screen then stays
     * quiet.
     */
    private static final String FROM_BLE_CONNECT_SUCCESS = "ble_connect_success";

    /**
     * Picker ranges, both ends inclusive; the high range 80..220 overlaps the low range 30..120,
     * so an invalid pair can be picked.
     */
    private static final int MIN_HIGH = 80;
    private static final int MAX_HIGH = 220;
    private static final int MIN_LOW = 30;
    private static final int MAX_LOW = 120;

    public TextView mHighValuetv;
    public TextView mLowValuetv;

    public String mStrHeadTitle;
    public String isNotConnected;
    public String mStrStartTime;
    public String mStrEndTime;
    public String mStrhowlong;
    public String mStrErr1;

    private Context mContext = this;
    private View view;
    private PopTime1 mRatePop;
    private boolean isClickHigh;
    /**
     * False only when the "from" extra equals FROM_BLE_CONNECT_SUCCESS; it is passed to the reply
     * handler.
     */
    private boolean isShowToast = true;
    int highRate = 200;
    int lowRate = 30;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_heartwarning, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        String from = getIntent().getStringExtra("from");
        // TextUtils.equals accepts null, so a missing extra leaves the toasts on.
        isShowToast = !TextUtils.equals(from, FROM_BLE_CONNECT_SUCCESS);
        Logger.t(TAG).i("from=" + from);
        highRate = SpUtil.getInt(mContext, "heart_waring_highrate", 200);
        lowRate = SpUtil.getInt(mContext, "heart_waring_lowrate", 30);
        // A stored high of 0 means nothing was saved, so both limits fall back, even if a low
        // value is stored.
        if (highRate == 0) {
            highRate = 200;
            lowRate = 30;
        }
        setValueText();
        // Registered before the read broadcast below, so the reply is not missed.
        registerBroadcaseter();
        // 打开时读一次手表上的设置，回来后刷新
        if (isConnected()) {
            // The read command bytes travel as the "ble_cmd" extra of a local broadcast, not
            // through a handler call.
            Intent intent = new Intent("bbc_batter_server");
            intent.putExtra("ble_cmd", BleProfile.HEART_WARING_READ);
            intent.putExtra("ble_optinon", "读取心率报警");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    private void setValueText() {
        mHighValuetv.setText(String.valueOf(highRate));
        mLowValuetv.setText(String.valueOf(lowRate));
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.heartwarning_item1:
                isClickHigh = true;
                mRatePop = new PopTime1(mContext, mStrHeadTitle, getPopData(highRate, MIN_HIGH, MAX_HIGH), this);
                mRatePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.heartwarning_item2:
                isClickHigh = false;
                mRatePop = new PopTime1(mContext, mStrHeadTitle, getPopData(lowRate, MIN_LOW, MAX_LOW), this);
                mRatePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.heartwarning_but:
                // 上限必须高于下限；结果在 heart_waring_oprate 里处理，打开成功才关闭界面
                if (!isSettingVailt()) {
                    return;
                }
                if (!isConnected()) {
                    Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // This sends the picked limits; the screen closes only when the reply reports
                // OPEN_SUCCESS.
                new HeartWarningHandler(mContext).settingHeartWarning(new HeartWaringSetting(highRate, lowRate, true));
                break;
            default:
                break;
        }
    }

    private List<PopDataBean> getPopData(int value, int min, int max) {
        List<String> dataList = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            dataList.add(String.valueOf(i));
        }
        // Keeps the picker default inside the list; for example, lowRate 20 with range 30..120
        // gives "30".
        int defaultValue = Math.max(min, Math.min(max, value));
        List<PopDataBean> dataBeen = new ArrayList<>();
        dataBeen.add(new PopDataBean(String.valueOf(defaultValue), dataList));
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // A cancelled or empty pick changes nothing.
        if (pickvalue == null || pickvalue.length == 0 || TextUtils.isEmpty(pickvalue[0])) {
            return;
        }
        if (isClickHigh) {
            highRate = BaseUtil.getInterValue(pickvalue[0]);
        } else {
            lowRate = BaseUtil.getInterValue(pickvalue[0]);
        }
        setValueText();
        // The pick is kept even when invalid; for example, high 100 with low 110 only shows the
        // toast here and is then blocked on save.
        isSettingVailt();
    }

    /**
     * @return true合法：上限高于下限
     */
    public boolean isSettingVailt() {
        if (highRate <= lowRate) {
            Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHeartWarningReceiver,
                new IntentFilter("heart_waring_oprate"));
    }

    private final BroadcastReceiver mHeartWarningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            // isShowToast lets the handler decide whether to show result toasts for this screen.
            HeartWaringData result = new HeartWarningHandler(mContext).handler(data, isShowToast);
            HeartWarningHandler.HWStatus status = result.getStatus();
            // A read with a high of 0 carries no usable limits, so the current values are kept.
            if (status == HeartWarningHandler.HWStatus.READ_SUCCESS && result.getHeartHigh() > 0) {
                highRate = result.getHeartHigh();
                lowRate = result.getHeartLow();
                setValueText();
            } else if (status == HeartWarningHandler.HWStatus.OPEN_SUCCESS) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeartWarningReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lifecycle hooks also pass this screen's name to the base class overloads.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
