package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.MultiAlarmBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;

/**
 * 多闹钟（0xB9）：设置、删除、读取，解析手表返回并保存到 MultiAlarmBean。
 * Command (20 bytes): B9, operation (01 set, 02 delete, 03 read), alarm id, hour, minute,
 * repeat bits (bit0 Monday .. bit6 Sunday), scene, open (1/0), year-2000, month, day (the one-off
 * date, zero when the alarm repeats).
 * Reply: B9, operation, result (1 success), then for a read: count, index (from 1), and the alarm
 * in the command layout from byte 5 (id, hour, minute, repeat, scene, open, year-2000, month, day).
 * A read with count 0, or the first alarm of a read, clears the alarms stored for the device.
 */
public class MultiAlarmHandler {
    private static final String TAG = MultiAlarmHandler.class.getSimpleName();

    private static final byte SETTING = 0x01;
    private static final byte DELETE = 0x02;
    private static final byte READ = 0x03;

    public enum MultiAlarmOprate {
        SETTING_SUCCESS, SETTING_FAIL,
        DELETE_SUCCESS, DELETE_FAIL,
        READ_SUCCESS, READ_FAIL,
        UNKONW
    }

    private Context mContext;

    public MultiAlarmHandler(Context context) {
        mContext = context;
    }

    public void readAlarm() {
        byte[] cmd = getHeadCmd(READ);
        sendCmd(cmd, "读取多闹钟");
    }

    public void deleteAlarm(int alarmId) {
        byte[] cmd = getHeadCmd(DELETE);
        cmd[2] = (byte) alarmId;
        sendCmd(cmd, "删除多闹钟");
    }

    public void settingAlarm(MultiAlarmBean alarm) {
        sendCmd(getSettingCmd(alarm), "设置多闹钟");
    }

    public static byte[] getSettingCmd(MultiAlarmBean alarm) {
        byte[] cmd = getHeadCmd(SETTING);
        cmd[2] = (byte) alarm.getAlarmId();
        cmd[3] = (byte) alarm.getAlarmHour();
        cmd[4] = (byte) alarm.getAlarmMinute();
        int repeat = alarm.getRepeatIntStatus();
        cmd[5] = (byte) (repeat < 0 ? 0 : repeat & 0x7f);
        cmd[6] = (byte) alarm.getScene();
        cmd[7] = (byte) (alarm.isOpen() ? 1 : 0);
        String date = alarm.getUnRepeatDate();
        // yyyy-MM-dd; only sent for an alarm that does not repeat
        if (cmd[5] == 0 && !TextUtils.isEmpty(date) && date.length() >= 10) {
            cmd[8] = (byte) (Integer.parseInt(date.substring(0, 4)) - 2000);
            cmd[9] = (byte) Integer.parseInt(date.substring(5, 7));
            cmd[10] = (byte) Integer.parseInt(date.substring(8, 10));
        }
        return cmd;
    }

    private static byte[] getHeadCmd(byte oprate) {
        byte[] cmd = new byte[20];
        cmd[0] = BleProfile.HEAD_ALARM_MULTI;
        cmd[1] = oprate;
        return cmd;
    }

    private void sendCmd(byte[] cmd, String option) {
        Logger.t(TAG).i(option + ":" + ConvertHelper.byte2HexForShow(cmd));
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public static MultiAlarmOprate getReturnData(byte[] value) {
        if (value == null || value.length < 3 || value[0] != BleProfile.HEAD_ALARM_MULTI) {
            return MultiAlarmOprate.UNKONW;
        }
        boolean success = value[2] == 0x01;
        switch (value[1]) {
            case SETTING:
                return success ? MultiAlarmOprate.SETTING_SUCCESS : MultiAlarmOprate.SETTING_FAIL;
            case DELETE:
                return success ? MultiAlarmOprate.DELETE_SUCCESS : MultiAlarmOprate.DELETE_FAIL;
            case READ:
                return success && value.length >= 14 ? MultiAlarmOprate.READ_SUCCESS : MultiAlarmOprate.READ_FAIL;
            default:
                return MultiAlarmOprate.UNKONW;
        }
    }

    /**
     * Stores the alarms a read brings back; the other replies are only reported.
     */
    public MultiAlarmOprate handler(byte[] value) {
        MultiAlarmOprate oprate = getReturnData(value);
        Logger.t(TAG).i("handler:" + oprate + "," + ConvertHelper.byte2HexForShow(value));
        if (oprate == MultiAlarmOprate.READ_SUCCESS) {
            int[] data = ConvertHelper.byte2HexToIntArr(value);
            int count = data[3];
            int index = data[4];
            if (count == 0 || index <= 1) {
                SqlHelperUtil.getInstance(mContext).clearAllMultiAlarm();
            }
            if (count > 0) {
                String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
                String repeat = Integer.toBinaryString(data[8] & 0x7f);
                while (repeat.length() < 7) {
                    repeat = "0" + repeat;
                }
                String date = "";
                if (data[11] != 0) {
                    date = (2000 + data[11]) + "-" + getTwo(data[12]) + "-" + getTwo(data[13]);
                }
                new MultiAlarmBean(mac, data[5], data[6], data[7], repeat, data[9], date, data[10] == 1).save();
            }
        }
        return oprate;
    }

    private static String getTwo(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
