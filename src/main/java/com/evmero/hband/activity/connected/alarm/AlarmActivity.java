/*
 * Edits three alarm times and their switches and sends them to the watch through AlarmHandler.
 * initData loads the stored values, links each time label to a wheel popup and registers for
 * "alarm_oprate" local broadcasts. If the stored connection flag is set, it also starts a read.
 * The popup answers through OnPopClickC, which writes into the slot at mClickIndex. The save
 * button sends the edited list, and only a set-success reply writes it to storage and closes the
 * screen, so edits live only in mAlarmTimes and the toggles until then.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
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
import com.evmero.hband.modle.Alarm;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.readmanager.AlarmHandler;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.PopTime2;
import com.velrivia.hband.view.PopTimeAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 三个闹钟（0xAB），手表不支持多闹钟时使用。时间以一天中的分钟数保存在 alarm_time_1..3，
 * 开关在 alarm_open_1..3。
 */
public class AlarmActivity extends BaseActivity implements OnPopClickCallback {
    private final String TAG = AlarmActivity.class.getSimpleName();
    private static final String TAG_UMENT = "闹钟设置界面";
    private static final String AM = "AM";
    private static final String PM = "PM";
    /**
     * Used only when a slot has no stored time. As minutes of the day they show as 08:00, 09:00
     * and 10:00 in 24-hour mode, for example 540 / 60 = 9 and 540 % 60 = 0.
     */
    private static final int[] DEFAULT_TIME = {480, 540, 600};

    private Context mContext = this;
    private View view;
    /**
     * Index 0..2 in these arrays matches key suffix 1..3 in the store.
     */
    private TextView[] mTimeTvs = new TextView[3];
    private CompoundButton[] mToggles = new CompoundButton[3];
    private int[] mAlarmTimes = new int[3];
    /**
     * Set by showTimePop before a popup opens. OnPopClickC writes to this slot, so it always names
     * the slot of the last popup shown.
     */
    private int mClickIndex;
    /**
     * Read once in initData. A change to the system 12/24-hour setting made while the screen is
     * open is not picked up.
     */
    private boolean mModelIs24 = true;

    @Override
    public View initVew() {
        // Kept as the anchor that the time popups are shown against.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_alarm, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_alarm));
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        baseImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlarm();
            }
        });
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        int[] timeIds = {R.id.alarm_time1, R.id.alarm_time2, R.id.alarm_time3};
        int[] toggleIds = {R.id.alarm_toggle1, R.id.alarm_toggle2, R.id.alarm_toggle3};
        for (int i = 0; i < 3; i++) {
            // A per-slot final copy for the listener to capture.
            final int index = i;
            mTimeTvs[i] = (TextView) findViewById(timeIds[i]);
            mToggles[i] = (CompoundButton) findViewById(toggleIds[i]);
            mTimeTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePop(index);
                }
            });
        }
        // Shows stored values first, so the screen has times even when no read reply arrives.
        updateFromStore();
        // Registered before the read request goes out, so the reply has a receiver. It is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mAlarmReceiver, new IntentFilter("alarm_oprate"));
        if (isConnected()) {
            new AlarmHandler(mContext).readingAlarm();
        }
    }

    /**
     * Overwrites both the arrays and the switches, which discards any unsaved picks.
     */
    private void updateFromStore() {
        for (int i = 0; i < 3; i++) {
            mAlarmTimes[i] = SpUtil.getInt(mContext, "alarm_time_" + (i + 1), DEFAULT_TIME[i]);
            mToggles[i].setChecked(SpUtil.getBoolean(mContext, "alarm_open_" + (i + 1), false));
            mTimeTvs[i].setText(getTimeStr(mAlarmTimes[i]));
        }
    }

    /**
     * Checks a stored flag only, not the live link.
     */
    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    /**
     * Pads to two digits: 7 becomes "07" and 23 stays "23".
     */
    private String getTwo(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    /**
     * In 24-hour mode, 570 becomes 570 / 60 = 9 and 570 % 60 = 30, giving "09:30". The 12-hour
     * form takes its hour and its AM/PM choice from BaseUtil.
     */
    private String getTimeStr(int minuteOfDay) {
        if (mModelIs24) {
            return getTwo(minuteOfDay / 60) + ":" + getTwo(minuteOfDay % 60);
        }
        return getTwo(BaseUtil.getTimeFormatHour(minuteOfDay)) + ":" + getTwo(minuteOfDay % 60)
                + (BaseUtil.isAm(minuteOfDay) ? AM : PM);
    }

    /**
     * The wheels open at the slot's current value. The 12-hour picker adds a third AM/PM wheel and
     * offers hours 01 to 12 instead of 00 to 23.
     */
    private void showTimePop(int index) {
        mClickIndex = index;
        int time = mAlarmTimes[index];
        String title = getString(R.string.head_title_alarm);
        List<PopDataBean> data = new ArrayList<>();
        List<String> minutes = getNumberList(0, 59);
        if (mModelIs24) {
            data.add(new PopDataBean(getTwo(time / 60), getNumberList(0, 23)));
            data.add(new PopDataBean(getTwo(time % 60), minutes));
            new PopTime2(mContext, title, data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            List<String> amPm = new ArrayList<>();
            amPm.add(AM);
            amPm.add(PM);
            data.add(new PopDataBean(getTwo(BaseUtil.getTimeFormatHour(time)), getNumberList(1, 12)));
            data.add(new PopDataBean(getTwo(time % 60), minutes));
            data.add(new PopDataBean(BaseUtil.isAm(time) ? AM : PM, amPm));
            new PopTimeAlarm(mContext, title, data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private List<String> getNumberList(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(getTwo(i));
        }
        return list;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // An incomplete answer leaves the slot and its switch unchanged.
        if (pickvalue == null || pickvalue.length < 2 || pickvalue[0] == null || pickvalue[1] == null) {
            return;
        }
        int hour = BaseUtil.getInterValue(pickvalue[0]);
        int minute = BaseUtil.getInterValue(pickvalue[1]);
        if (pickvalue.length == 3) {
            // 12 AM 是 0 点，PM 加 12 小时（12 PM 除外）
            if (hour == 12) {
                hour = 0;
            }
            if (PM.equals(pickvalue[2])) {
                hour += 12;
            }
        }
        // For example, "07","30","PM" gives hour 19 and 19 * 60 + 30 = 1170. "12","05","AM" gives
        // hour 0 and 5 minutes, and "12","05","PM" gives 12 * 60 + 5 = 725.
        mAlarmTimes[mClickIndex] = hour * 60 + minute;
        mTimeTvs[mClickIndex].setText(getTimeStr(mAlarmTimes[mClickIndex]));
        // Picking a time also turns that alarm on.
        mToggles[mClickIndex].setChecked(true);
    }

    private List<Alarm> getAlarmList() {
        List<Alarm> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Built in slot order, with each switch read at the moment of saving.
            list.add(new Alarm(mAlarmTimes[i], mToggles[i].isChecked()));
        }
        return list;
    }

    private void saveAlarm() {
        if (!isConnected()) {
            Toast.makeText(mContext, getString(R.string.command_ble_disconnect_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is stored here. The store is written only when the OPEN_SUCCESS reply arrives in
        // mAlarmTimes' receiver below.
        new AlarmHandler(mContext, getAlarmList()).settingAlarm();
    }

    /**
     * A read reply is stored by the handler and shown; a set reply is stored here (the handler
     * keeps only reads) and closes the screen.
     */
    private final BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            // A broadcast without the "ble_cmd" extra changes nothing.
            if (data == null) {
                return;
            }
            switch (AlarmHandler.getReturnData(data)) {
                case READ_SUCCESS:
                    new AlarmHandler(mContext).handlerAlarm(data);
                    // Reloads what the handler just stored, which replaces any unsaved picks on
                    // screen.
                    updateFromStore();
                    break;
                case OPEN_SUCCESS:
                    // Stores what is on screen when the reply arrives. If the user picked again
                    // after pressing save, those later values are stored, not the ones that were
                    // sent.
                    for (int i = 0; i < 3; i++) {
                        SpUtil.saveInt(mContext, "alarm_time_" + (i + 1), mAlarmTimes[i]);
                        SpUtil.saveBoolean(mContext, "alarm_open_" + (i + 1), mToggles[i].isChecked());
                    }
                    Toast.makeText(mContext, getString(R.string.command_setting_success), Toast.LENGTH_SHORT).show();
                    // The screen closes only on success. On failure it stays open with the edits
                    // kept, so the user can try again.
                    finish();
                    break;
                case OPEN_FAIL:
                    Toast.makeText(mContext, getString(R.string.command_setting_fail), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAlarmReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes TAG_UMENT to the base class's two-argument onResume, which is paired with the
        // same call in onPause.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
