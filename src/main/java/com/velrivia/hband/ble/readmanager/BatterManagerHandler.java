/*
 * Requests the band's battery usage record and turns the reply into a BatterManagerBean.
 * readAllDay builds a 20-byte command and broadcasts it locally on "bbc_batter_server".
 * handerBattery later parses a reply of at least 20 bytes into usage counters, battery power and a
 * date offset. It then adds device details from SpUtil and BleInfoUtil, plus phone details cached
 * by the constructor.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.BatterManagerBean;
import com.velrivia.hband.util.BleInfoUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.PhoneUtil;
import com.velrivia.hband.util.SpUtil;

/**
 * 电池管理
 */
public class BatterManagerHandler {
    public static final String TAG = BatterManagerHandler.class.getSimpleName();
    Context mContext;
    int mVersionCode;
    String mBand;
    String mSysversion;
    String mDeviceNumber;
    String mOadVersion;
    String mAddress;

    /**
     * Phone brand and system version are read once here and reused for every bean.
     */
    public BatterManagerHandler(Context context) {
        this.mContext = context;
        // Fixed value, sent as the app version string in each bean.
        mVersionCode = 6*65;
        mBand = PhoneUtil.getBand();
        mSysversion = PhoneUtil.getSysversion();
    }

    public void readAllDay() {
        Logger.t(TAG).i("电池信息:读取");
        byte oprate = (byte) 0x01;
        // The command is 0xEF, 0x01, 0xFE followed by zeros; 0x01 is also the value handerBattery
        // requires in value[1].
        byte day = (byte) 0xFE;
        byte[] bytes = readBatteryData(oprate, day);
        sendCmd(bytes);
    }

    private byte[] readBatteryData(byte oprate, byte day) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xef;
        cmd[1] = oprate;
        cmd[2] = day;
        return cmd;
    }

    public void sendCmd(byte[] cmd) {
        Intent openCamera = new Intent("bbc_batter_server");
        openCamera.putExtra("ble_cmd", cmd);
        openCamera.putExtra("ble_optinon", "读取电池信息");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(openCamera);
    }


    //解析返回数据，长度不足20位返回null
    public BatterManagerBean handerBattery(byte[] value) {
        BatterManagerBean bean = null;
        if (value == null || value.length < 20)
            return bean;
        // A reply whose bytes 1 and 2 are not both 1 gives null, the same as a short reply, so
        // callers must check for null.
        if (value[1] == 0x01 && value[2] == 1) {
            bean = new BatterManagerBean();
            String[] valuestr = ConvertHelper.byte2HexToStrArr(value);
            int[] hexToIntArr = ConvertHelper.byte2HexToIntArr(value);
            // Byte 3 counts days back: a value of 2 passes -2 to DateUtil.getoffetday.
            String offetday = DateUtil.getoffetday(-hexToIntArr[3]);
            // Hex strings are joined with the higher index first, so each pair is read low byte
            // first. With two-digit strings, byte 4 "2C" and byte 5 "01" give "012C", which is
            // 300. devicetime joins bytes 12 to 14 the same way.
            int backlight_count = Integer.valueOf(valuestr[5] + valuestr[4], 16);
            int backlight_time = Integer.valueOf(valuestr[7] + valuestr[6], 16);
            int vibrate_count = Integer.valueOf(valuestr[9] + valuestr[8], 16);
            int vibrate_time = Integer.valueOf(valuestr[11] + valuestr[10], 16);
            int devicetime = Integer.valueOf(valuestr[14] + valuestr[13] + valuestr[12], 16);
            int batteryPower = hexToIntArr[15];
            int pn = hexToIntArr[16];
            String describe = ConvertHelper.byte2HexForIOS(value);
            mAddress = SpUtil.getString(mContext, "ble_last_connect_address", "");
            mOadVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
            mDeviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            bean.setBatterManagerInfo(mAddress, offetday, backlight_count, backlight_time, vibrate_count, vibrate_time, devicetime, batteryPower, pn, describe);
            bean.setDeviceVersion(mOadVersion);
            bean.setDeviceNumber(mDeviceNumber);
            bean.setAppVersion(mVersionCode + "");
            bean.setPhoneName(mBand);
            bean.setPhoneVersion(mSysversion);
            bean.setAppType("Android");
        }
        return bean;
    }

}
