/*
 * Builds the 20-byte battery-statistics request, broadcasts it locally, and decodes the matching
 * 20-byte reply into a BatterManagerBean. readAllDay builds the frame through readBatteryData and
 * hands it to sendCmd. handerBattery parses a reply independently of any request, then fills in
 * the device address, firmware version and device number read from stored settings, plus phone
 * details captured in the constructor.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.BatterManagerBean;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.PhoneUtil;
import com.evmero.hband.util.SpUtil;

/**
 * 电池信息
 */

public class BatterManagerHandler {
    String mDeviceNumber;
    String mBand;
    String mSysversion;
    int mVersionCode;
    String mOadVersion;
    String mAddress;

    Context mContext = null;
    public static final String TAG = "BatterManagerHandler";

    public BatterManagerHandler(Context context) {
        mContext = context;
        // Fixed number reported as the app version; handerBattery stores it as the string "494".
        mVersionCode = 494;
        mBand = PhoneUtil.getBand();
        mSysversion = PhoneUtil.getSysversion();
    }

    public void readAllDay() {
        Logger.t(TAG).i("电池信息:" + "读取");
        // Request frame is 0xEF, 0x01, 0xFE followed by 17 zero bytes.
        byte[] readBatteryInfo = readBatteryData((byte) 0x01, (byte) 0xFE);
        sendCmd(readBatteryInfo);
    }

    private byte[] readBatteryData(final byte cmd, final byte key) {
        byte data[] = new byte[20];
        data[0] = (byte) 0xEF;
        data[1] = cmd;
        data[2] = key;
        return data;
    }

    public void sendCmd(byte[] cmd) {
        // Only receivers registered for this action on the same app's LocalBroadcastManager get
        // the frame; if none is registered, nothing is sent.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        String option = "读取电池信息";
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public BatterManagerBean handerBattery(byte[] value) {
        BatterManagerBean batterManagerBean = null;
        // Returns null for a null or short frame, or when bytes 1 and 2 are not both 0x01, so
        // callers must check for null.
        if (value != null && value.length >= 20) {
            if (value[1] == 0x01 && value[2] == 0x01) {
                batterManagerBean = new BatterManagerBean();
                String[] byte2HexToStrArr = ConvertHelper.byte2HexToStrArr(value);
                int[] byte2HexToIntArr = ConvertHelper.byte2HexToIntArr(value);
                //日期为今天往前偏移 value[3] 天
                String time = DateUtil.getoffetday(-byte2HexToIntArr[3]);

                // The two hex pairs are joined with the higher index first, so the field is
                // little-endian: bytes 4=0x34 and 5=0x12 give "1234", which is 4660.
                int notifyTime = Integer.valueOf(byte2HexToStrArr[5] + byte2HexToStrArr[4], 16);
                int batterTime = Integer.valueOf(byte2HexToStrArr[7] + byte2HexToStrArr[6], 16);
                int hunLianbatterCount = Integer.valueOf(byte2HexToStrArr[9] + byte2HexToStrArr[8], 16);
                int konLianbatterCount = Integer.valueOf(byte2HexToStrArr[11] + byte2HexToStrArr[10], 16);
                // Same little-endian joining over three bytes, 12 to 14, giving a 24-bit value of
                // up to 16777215.
                int konLianlength = Integer.valueOf(byte2HexToStrArr[14] + byte2HexToStrArr[13] + byte2HexToStrArr[12], 16);
                int batterLevel = byte2HexToIntArr[15];
                int activity = byte2HexToIntArr[16];

                // The whole raw frame is kept as hex text alongside the decoded fields.
                String temperaturemessage = ConvertHelper.byte2HexForIOS(value);
                // Stored values are read again on every parse, so a later change to the stored
                // address or version shows up in the next bean.
                mAddress = SpUtil.getString(mContext, "ble_last_connect_address", "");
                mOadVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
                mDeviceNumber = BleInfoUtil.getDeviceNumber(mContext);
                batterManagerBean.setBatterManagerInfo(mAddress, time, notifyTime, batterTime, hunLianbatterCount, konLianbatterCount, konLianlength, batterLevel, activity, temperaturemessage);
                batterManagerBean.setDeviceVersion(mOadVersion);
                batterManagerBean.setDeviceNumber(mDeviceNumber);
                batterManagerBean.setAppVersion(mVersionCode + "");
                batterManagerBean.setPhoneName(mBand);
                batterManagerBean.setPhoneVersion(mSysversion);
                batterManagerBean.setAppType("Android");
            }
        }
        return batterManagerBean;
    }
}
