/*
 * Builds 20-byte commands that read or set a breath-pause reminder and sends them as a local
 * broadcast. It also parses the device's reply into a BreathBreakRemindBean. Commands carry 0x86
 * in byte 0 and the operation code in byte 1. The reply parser reads the result from byte 1 and
 * the operation from byte 2, and it only fills the bean from replies of at least 20 bytes.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.modle.BreathBreakRemindBean;
import com.velrivia.hband.util.ConvertHelper;

public class Spo2hBreathBreakRemainHandler {
    /**
     * These operation codes are written into command byte 1. getStatus declares its own local
     * copies with the same values.
     */
    byte setting = 0x01;
    byte read = 0x02;
    private Context mContext;


    public Spo2hBreathBreakRemainHandler(Context mContext) {
        this.mContext = mContext;

    }

    public void readSBBR() {
        byte[] cmd = getBytes(null, read);
        sendBroadcast(cmd, "读取呼吸暂停提醒");
    }

    public void settingSBBR(BreathBreakRemindBean remindBean) {
        byte[] cmd = getBytes(remindBean, setting);
        sendBroadcast(cmd, "设置呼吸暂停提醒");
    }

    /**
     * The command bytes go in the "ble_cmd" extra and the label st in "ble_optinon". Only
     * receivers registered with LocalBroadcastManager for this action inside the same app get the
     * intent.
     */
    private void sendBroadcast(byte[] cmd, String st) {
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", st);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    /**
     * Bytes that are not set stay zero, so a read command, or a setting call with a null bean,
     * carries only bytes 0 and 1. Each bean value is cast to short and passed through loUint16,
     * which returns a single byte, so only one byte per field reaches the device.
     */
    private byte[] getBytes(BreathBreakRemindBean remindBean, byte oprate) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x86;
        cmd[1] = oprate;
        if (oprate != read && remindBean != null) {
            cmd[2] = ConvertHelper.loUint16((short) remindBean.getStartHour());
            cmd[3] = ConvertHelper.loUint16((short) remindBean.getStartMinute());
            cmd[4] = ConvertHelper.loUint16((short) remindBean.getEndHour());
            cmd[5] = ConvertHelper.loUint16((short) remindBean.getEndMinute());
            cmd[6] = (byte) 0xFF;
            cmd[7] = ConvertHelper.loUint16((short) remindBean.getRemindTime());
            cmd[8] = ConvertHelper.loUint16((short) remindBean.getMinOxygen());
            cmd[9] = ConvertHelper.loUint16((short) remindBean.getRemindTimeDefault());
            cmd[10] = ConvertHelper.loUint16((short) remindBean.getOpenStatus());
        }
        return cmd;
    }

    /**
     * A reply shorter than 20 bytes returns a bean with no fields and no status set. The reply
     * fields sit one index later than in the setting command: start hour is at 3 instead of 2, and
     * open status is at 11 instead of 10.
     */
    public BreathBreakRemindBean handler(byte[] data) {
        BreathBreakRemindBean remindBean = new BreathBreakRemindBean();
        if (data.length >= 20) {
            SBBRStatus status = getStatus(data);
            remindBean.setSbbrStatus(status);
            int[] arr = ConvertHelper.byte2HexToIntArr(data);
            remindBean.setStartHour(arr[3]);
            remindBean.setStartMinute(arr[4]);
            remindBean.setEndHour(arr[5]);
            remindBean.setEndMinute(arr[6]);
            remindBean.setRemindTimeDefault(arr[7]);
            remindBean.setRemindTime(arr[8]);
            remindBean.setMinOxygen(arr[9]);
            remindBean.setRemindTimeDefault(arr[10]);
            remindBean.setOpenStatus(arr[11]);
        }
        return remindBean;
    }

    /**
     * Byte 1 is read as the result (1 for success, 0 for failure) and byte 2 as the operation (1
     * for setting, 2 for read). For example, bytes 0x01,0x02 give READ_SUCCESS. Any other pairing,
     * such as result 0x05, falls through to UNKONW. The array needs at least three bytes.
     */
    public SBBRStatus getStatus(byte[] value) {
        byte status = value[1], oprate = value[2]
                , success = 0x01, fail = 0x00, read = 0x02, setting = 0x01;
        return
                oprate == setting && status == success ? SBBRStatus.SETTING_SUCCESS :
                        oprate == setting && status == fail ? SBBRStatus.SETTING_FAIL :
                                oprate == read && status == success ? SBBRStatus.READ_SUCCESS :
                                        oprate == read && status == fail ? SBBRStatus.READ_FAIL :
                                                SBBRStatus.UNKONW;

    }

    public enum SBBRStatus {
        SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
    }
}
