/*
 * Lets the user pick seven low-power values on wheel pickers holding 1 to 30, and exchanges them
 * with the device through local broadcasts. Each picker's listener updates one string field. The
 * set buttons pack those strings into a 20-byte command (0x03, command, type_setting, open or
 * close state, then the values) and broadcast it on "bbc_batter_server". A read command goes out
 * on creation and when the read button is pressed. The receiver, registered in onCreate and
 * removed in onDestroy, handles "battery_lowpower" replies: read replies overwrite the fields and
 * pickers, and setting replies show a toast.
 */
package com.velrivia.hband.activity.connected;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LowPowerSettingActivity extends Activity {
    private static final String TAG = LowPowerSettingActivity.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.lowpower_notify)
    LoopView mLooperNotify;
    @BindView(R.id.lowpower_trunwrister)
    LoopView mLooperTrunwrister;
    @BindView(R.id.lowpower_normallight)
    LoopView mLooperNormallight;
    @BindView(R.id.lowpower_screenlevel)
    LoopView mLooperScreenlevel;
    @BindView(R.id.lowpower_shockdelay)
    LoopView mLooperShockdelay;
    @BindView(R.id.lowpower_shocklevel)
    LoopView mLooperShocklevel;
    @BindView(R.id.lowpower_shocktime)
    LoopView mLooperShocktime;
    @BindColor(R.color.text_one)
    int textOne;
    @BindColor(R.color.text_second)
    int textSecond;
    @BindView(R.id.head_tv_center)
    TextView tvHead;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_reading)
    TextView tvReading;
    /**
     * Current selections as decimal text. Each starts at "1" to match the selection made in
     * setTextColor, and is changed by its picker's listener or by a read reply. getSettingCmd
     * parses them, so they must stay numeric strings.
     */
    private String mNotifyStr = "1";
    private String mTrunwristerStr = "1";
    private String mNormallightStr = "1";
    private String mScreenlevelStr = "1";
    private String mShockdelayStr = "1";
    private String mShocklevelStr = "1";
    private String mShocktimeStr = "1";
    /**
     * Protocol bytes used both to build commands and to match replies. Byte 1 is command, byte 2
     * is type_setting or type_read, and byte 3 of a setting command is state_open or state_close.
     */
    byte command = 0x01;
    byte type_setting = 0x01;
    byte type_read = 0x02;
    byte state_open = 0x01;
    byte state_close = 0x02;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lowerpower);
        ButterKnife.bind(this);
        mContext = this;
        initHead();
        // Pickers get their rows, colours and listeners before the first read goes out, so a reply
        // can move their selection.
        setDataAndTextColor(initData());
        // Registering before the first read is sent lets the reply to that read reach the
        // receiver.
        registerLocalBroadCaster();
        send(getReadCmd(), "读取低功耗");

    }

    private void initHead() {
        tvHead.setText("低功耗内测");
    }

    /**
     * Builds the strings "1" to "30", one per picker row. All seven pickers share this one list
     * instance.
     */
    private List<String> initData() {
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 30; i++)
            data.add(i + "");
        return data;
    }

    private void setDataAndTextColor(List<String> data) {
        mLooperNotify.setData(data);
        mLooperTrunwrister.setData(data);
        mLooperNormallight.setData(data);
        mLooperScreenlevel.setData(data);
        mLooperShockdelay.setData(data);
        mLooperShocklevel.setData(data);
        mLooperShocktime.setData(data);
        setTextColor(mLooperNotify);
        setTextColor(mLooperTrunwrister);
        setTextColor(mLooperNormallight);
        setTextColor(mLooperScreenlevel);
        setTextColor(mLooperShockdelay);
        setTextColor(mLooperShocklevel);
        setTextColor(mLooperShocktime);
        setSelectValue();
    }

    private void setSelectValue() {
        mLooperNotify.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mNotifyStr = item;
            }
        });
        mLooperTrunwrister.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mTrunwristerStr = item;
            }
        });
        mLooperNormallight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mNormallightStr = item;
            }
        });
        mLooperScreenlevel.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mScreenlevelStr = item;
            }
        });
        mLooperShockdelay.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mShockdelayStr = item;
            }
        });
        mLooperShocklevel.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mShocklevelStr = item;
            }
        });
        mLooperShocktime.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mShocktimeStr = item;
            }
        });
    }

    private void setTextColor(LoopView loopView) {
        loopView.setCenterTextColor(textOne);
        loopView.setOuterTextColor(textSecond);
        loopView.setTextSize(12f);
        // Selects "1" on every picker so the display agrees with the initial "1" in each string
        // field.
        loopView.setSelected("1");
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(lowPower, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(lowPower);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("battery_lowpower");
        return mIntentFilter;
    }

    /**
     * Connect and disconnect actions are only logged. Only "battery_lowpower" carries data; its
     * bytes come from the "ble_cmd" extra, are logged as hex and are passed to handleByte.
     */
    private final BroadcastReceiver lowPower = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("bbc_connecting_device_success"))
                Logger.t(TAG).i("连接上了");
            if (action.equals("bbc_disconnected_device_success"))
                Logger.t(TAG).i("断开了");
            if (action.equals("battery_lowpower")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                String str = ConvertHelper.byte2HexForShow(data);
                Logger.t(TAG).e("DATA=" + str);
                handleByte(data);
            }
        }
    };

    private void handleByte(byte[] data) {
        // Replies shorter than 0x14 (20) bytes are ignored. A read reply (0x03, command,
        // type_read) carries the state in index 3 and the seven values in indices 4 to 10. A
        // setting reply (0x03, command, type_setting) only triggers a toast.
        if (data.length >= 0x14) {
            if (data[0] == 0x03 && data[1] == command && data[2] == type_read) {
                int[] intArr = ConvertHelper.byte2HexToIntArr(data);
                // Only the low six bits are kept, so each value falls in 0 to 63. For example, a
                // raw value of 0x45 gives 0x05, that is 5.
                int mNotifyInt = intArr[4] & 0x3f;
                int mTrunwristerInt = intArr[5] & 0x3f;
                int mNormallightInt = intArr[6] & 0x3f;
                int mScreenlevelInt = intArr[7] & 0x3f;
                int mShockdelayInt = intArr[8] & 0x3f;
                int mShocklevelInt = intArr[9] & 0x3f;
                int mShocktimeInt = intArr[10] & 0x3f;
                mNotifyStr = mNotifyInt + "";
                mTrunwristerStr = mTrunwristerInt + "";
                mNormallightStr = mNormallightInt + "";
                mScreenlevelStr = mScreenlevelInt + "";
                mShockdelayStr = mShockdelayInt + "";
                mShocklevelStr = mShocklevelInt + "";
                mShocktimeStr = mShocktimeInt + "";
                // The read values become the picker selections and the string fields, so a later
                // set command sends them back unless the user changes a picker.
                mLooperNotify.setSelected(mNotifyStr);
                mLooperTrunwrister.setSelected(mTrunwristerStr);
                mLooperNormallight.setSelected(mNormallightStr);
                mLooperScreenlevel.setSelected(mScreenlevelStr);
                mLooperShockdelay.setSelected(mShockdelayStr);
                mLooperShocklevel.setSelected(mShocklevelStr);
                mLooperShocktime.setSelected(mShocktimeStr);
                StringBuffer sb = new StringBuffer();
                // The duration fields are shown as the raw value times 0.2, so 5 appears as 1.0.
                // mScreenlevelInt and mShocklevelInt are shown unscaled.
                sb.append("消息亮屏时长:" + mNotifyInt * 0.2f + "秒,");
                sb.append("转腕亮屏时长:" + mTrunwristerInt * 0.2f + "秒,");
                sb.append("常规亮屏时长:" + mNormallightInt * 0.2f + "秒,");
                sb.append("震动延时:" + mShockdelayInt * 0.2f + "秒,");
                sb.append("震动时长:" + mShocktimeInt * 0.2f + "秒,");
                sb.append("常规亮屏等级:" + mScreenlevelInt + ",");
                sb.append("震动强度:" + mShocklevelInt);
                String str = "(不支持)";
                // Index 3 of the reply chooses the label: 0x01 and 0x02 each get their own label,
                // and any other value falls back to the third label.
                if (intArr[3] == 0x01)
                    str = "(开)";
                else if (intArr[3] == 0x02)
                    str = "(关)";
                tvReading.setText("读取" + str + ":" + sb.toString());
            } else if (data[0] == 0x03 && data[1] == command && data[2] == type_setting) {
                Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.read_lowpower)
    public void readLowPower(View view) {
        send(getReadCmd(), "读取低功耗");
    }

    @OnClick(R.id.set_lowpower_open)
    public void settingLowPower(View view) {
        // Builds the same summary a read reply shows, from the current string fields with the
        // durations scaled by 0.2, then sends a setting command with state_open.
        StringBuffer sb = new StringBuffer();
        sb.append("消息亮屏时长:" + BaseUtil.getInterValue(mNotifyStr) * 0.2f + "秒,");
        sb.append("转腕亮屏时长:" + BaseUtil.getInterValue(mTrunwristerStr) * 0.2f + "秒,");
        sb.append("常规亮屏时长:" + BaseUtil.getInterValue(mNormallightStr) * 0.2f + "秒,");
        sb.append("震动延时:" + BaseUtil.getInterValue(mShockdelayStr) * 0.2f + "秒,");
        sb.append("震动时长:" + BaseUtil.getInterValue(mShocktimeStr) * 0.2f + "秒,");
        sb.append("常规亮屏等级:" + BaseUtil.getInterValue(mScreenlevelStr) + ",");
        sb.append("震动强度:" + BaseUtil.getInterValue(mShocklevelStr));
        tvSetting.setText("设置(开)：" + sb.toString());
        send(getSettingCmd(state_open), "设置低功耗");
    }

    @OnClick(R.id.set_lowpower_close)
    public void settingLowPowerClose(View view) {
        // Same as settingLowPower, but the summary gets the other label and the command carries
        // state_close.
        StringBuffer sb = new StringBuffer();
        sb.append("消息亮屏时长:" + BaseUtil.getInterValue(mNotifyStr) * 0.2f + "秒,");
        sb.append("转腕亮屏时长:" + BaseUtil.getInterValue(mTrunwristerStr) * 0.2f + "秒,");
        sb.append("常规亮屏时长:" + BaseUtil.getInterValue(mNormallightStr) * 0.2f + "秒,");
        sb.append("震动延时:" + BaseUtil.getInterValue(mShockdelayStr) * 0.2f + "秒,");
        sb.append("震动时长:" + BaseUtil.getInterValue(mShocktimeStr) * 0.2f + "秒,");
        sb.append("常规亮屏等级:" + BaseUtil.getInterValue(mScreenlevelStr) + ",");
        sb.append("震动强度:" + BaseUtil.getInterValue(mShocklevelStr));
        tvSetting.setText("设置(关)：" + sb.toString());
        send(getSettingCmd(state_close), "设置低功耗");
    }

    /**
     * Packs the command bytes under "ble_cmd" and the operation label under "ble_optinon" into a
     * local broadcast on the "bbc_batter_server" action.
     */
    public void send(byte[] cmd, String oprate) {
        Logger.t(TAG).e("oprate=" + oprate);
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private byte[] getReadCmd() {
        // Only indices 0 to 2 are set. The other 17 bytes stay zero, because Java zero-fills new
        // arrays.
        byte[] cmd = new byte[20];
        cmd[0] = 0x03;
        cmd[1] = command;
        cmd[2] = type_read;
        return cmd;
    }

    private byte[] getSettingCmd(byte state) {
        byte[] cmd = new byte[20];
        cmd[0] = 0x03;
        cmd[1] = command;
        cmd[2] = type_setting;
        // Index 3 holds the open or close state. Indices 4 to 10 hold the seven values in the same
        // order a read reply uses, so a read followed by a set sends the same values back.
        cmd[3] = state;
        cmd[4] = getByte(mNotifyStr);
        cmd[5] = getByte(mTrunwristerStr);
        cmd[6] = getByte(mNormallightStr);
        cmd[7] = getByte(mScreenlevelStr);
        cmd[8] = getByte(mShockdelayStr);
        cmd[9] = getByte(mShocklevelStr);
        cmd[10] = getByte(mShocktimeStr);
        return cmd;
    }

    private byte getByte(String str) {
        // Parses the decimal string to a short and passes it to ConvertHelper.loUint16. Picker
        // values 1 to 30 and read values 0 to 63 all fit in one byte. A non-numeric string would
        // make Short.valueOf throw NumberFormatException.
        return ConvertHelper.loUint16(Short.valueOf(str));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance registered in onCreate, so replies stop being
        // handled once the activity is gone.
        unRegisterLocalBroadCaster();
    }

}
