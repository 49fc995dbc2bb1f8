/*
 * Builds the band's breath-pause reminder commands and decodes its replies. readSBBR and
 * settingSBBR build a 20-byte command that starts with 0x86 and a control byte. sendBroadcast
 * posts it as a local broadcast on action "bbc_batter_server", with the bytes under "ble_cmd" and
 * a label under "ble_optinon". handler turns a reply into a BreathBreakRemindBean whose status
 * comes from getStatus.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.modle.BreathBreakRemindBean;
import com.evmero.hband.util.ConvertHelper;

public class Spo2hBreathBreakRemainHandler {

     /**
      * Control byte stored at index 1. getBytes compares it with read to decide whether to add the
      * setting fields.
      */
     byte setting = (byte) 0x01;
     byte read = (byte) 0x02;

    private Context mContext;

    public Spo2hBreathBreakRemainHandler(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 读取呼吸暂停提醒设置
     */
    public void readSBBR() {
        byte[] data = getBytes(null, read);
        sendBroadcast(data, "读取呼吸暂停提醒");
    }


    public void settingSBBR(BreathBreakRemindBean b) {
        byte[] data = getBytes(b, setting);
        sendBroadcast(data, "设置呼吸暂停提醒");
    }

    private void sendBroadcast(byte[] data, String option) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", data);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Bytes 2-10 hold the start hour and minute, the end hour and minute, a fixed 0xFF, reminder
     * minutes, low oxygen, default minutes and the switch. Every byte not set stays 0, so a read,
     * or a setting with no bean, sends only the two header bytes.
     */
    private byte[] getBytes(BreathBreakRemindBean b, byte controlByte) {
        byte[] cmdBytes = new byte[20];
        cmdBytes[0] = (byte) 0x86;
        cmdBytes[1] = controlByte;

        //读取的时候不应该带上后面的data
        if (controlByte == read) {
            return cmdBytes;
        }
        if (b == null) {

            return cmdBytes;
        }

        // Each value is cast to short and passed to ConvertHelper.loUint16, which supplies the
        // single byte stored.
        cmdBytes[2] = ConvertHelper.loUint16((short) b.getStartHour());
        cmdBytes[3] = ConvertHelper.loUint16((short) b.getStartMinute());
        cmdBytes[4] = ConvertHelper.loUint16((short) b.getEndHour());
        cmdBytes[5] = ConvertHelper.loUint16((short) b.getEndMinute());
        cmdBytes[6] = (byte) 0xFF;
        cmdBytes[7] = ConvertHelper.loUint16((short) b.getRemindTime()); // 提醒分钟数
        cmdBytes[8] = ConvertHelper.loUint16((short) b.getMinOxygen()); // 低氧
        cmdBytes[9] = ConvertHelper.loUint16((short) b.getRemindTimeDefault()); // 缺省的分钟数
        cmdBytes[10] = ConvertHelper.loUint16((short) b.getOpenStatus()); // 总开关

        return cmdBytes;
    }


    public BreathBreakRemindBean handler(byte[] data) {
        BreathBreakRemindBean b = new BreathBreakRemindBean();
        // A reply under 20 bytes gives an empty bean with no status.
        if (data.length < 20) {

            return b;
        }
        SBBRStatus sbbrStatus = getStatus(data);
        b.setSbbrStatus(sbbrStatus);

        int[] temp = ConvertHelper.byte2HexToIntArr(data);
        // Reply fields start at index 3, one byte later than in the command. Byte 7 is first
        // stored as the default minutes and then replaced by byte 10, so only byte 10 remains.
        int index = 3;
        b.setStartHour(temp[index++]);
        b.setStartMinute(temp[index++]);
        b.setEndHour(temp[index++]);
        b.setEndMinute(temp[index++]);
        b.setRemindTimeDefault(temp[index++]);
        b.setRemindTime(temp[index++]);
        b.setMinOxygen(temp[index++]);
        b.setRemindTimeDefault(temp[index++]);
        b.setOpenStatus(temp[index++]);


        return b;
    }

    public SBBRStatus getStatus(byte[] data) {
        // Byte 1 decides success (1) or failure (0) and byte 2 decides setting (1) or read (2).
        // For example, bytes 0x01, 0x02 give READ_SUCCESS, and any other pair gives UNKONW. The
        // array needs at least three bytes.
        byte b1 = data[1];
        byte b2 = data[2];

        if (b2 == 0x01 && b1 == 0x01) {
            return SBBRStatus.SETTING_SUCCESS;
        }
        if (b2 == 0x01 && b1 == 0x00) {
            return SBBRStatus.SETTING_FAIL;
        }
        if (b2 == 0x02 && b1 == 0x01) {
            return SBBRStatus.READ_SUCCESS;
        }
        if (b2 == 0x02 && b1 == 0x00) {
            return SBBRStatus.READ_FAIL;
        }
        return SBBRStatus.UNKONW;
    }


    public enum SBBRStatus {
        SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW;
    }
}
