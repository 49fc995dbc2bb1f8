package com.evmero.hband.ble;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.LowPowerSetting;
import com.velrivia.hband.ble.BleProfile;

/**
 * 低功耗设置：读取和设置。
 * Frames are 20 bytes: 0x03 (HEAD_BATTERY_LOWPOWER), command 0x01, type (0x01 setting, 0x02 read),
 * state (0x01 on, 0x02 off), then notify, turn-wrist, normal light, screen level, shock delay,
 * shock level and shock time in bytes 4-10. Replies come back through the battery_lowpower
 * broadcast with the same layout; a setting reply carries the applied state in byte 3, 0 when the
 * watch refused it.
 */
public class LowPowerHandler {
    private static final String TAG = LowPowerHandler.class.getSimpleName();

    private static final byte COMMAND = 0x01;
    private static final byte TYPE_SETTING = 0x01;
    private static final byte TYPE_READ = 0x02;
    private static final int OPRATE_SETTING = 1;
    private static final int OPRATE_READ = 2;

    private Context mContext;
    private LowPowerSetting mSetting = new LowPowerSetting();
    /**
     * LowPowerSetting has no screen level or shock level, so a setting resends the ones last read.
     */
    private byte mScreenLevel = 1;
    private byte mShockLevel = 1;

    public LowPowerHandler(Context context) {
        mContext = context;
    }

    public void readLowPower() {
        sendCmd(getCmd(TYPE_READ), "读取低功耗");
    }

    public void settingLowerPower(LowPowerSetting setting) {
        byte[] cmd = getCmd(TYPE_SETTING);
        cmd[3] = (byte) setting.getState();
        cmd[4] = (byte) setting.getNotifyInt();
        cmd[5] = (byte) setting.getTrunwristerInt();
        cmd[6] = (byte) setting.getNormallightInt();
        cmd[7] = mScreenLevel;
        cmd[8] = (byte) setting.getShockdelayInt();
        cmd[9] = mShockLevel;
        cmd[10] = (byte) setting.getShocktimeInt();
        sendCmd(cmd, "设置低功耗");
    }

    /**
     * Returns the setting as the watch reports it. Replies that are short or not low-power replies
     * leave it unchanged, so the result is never null.
     */
    public LowPowerSetting handleByte(byte[] data) {
        if (data == null || data.length < 20 || data[0] != BleProfile.HEAD_BATTERY_LOWPOWER || data[1] != COMMAND) {
            return mSetting;
        }
        if (data[2] == TYPE_READ) {
            mSetting.setOprateType(OPRATE_READ);
            mSetting.setReadState(1);
            mSetting.setState(data[3] & 0xff);
            // 只取低6位
            mSetting.setNotifyInt(data[4] & 0x3f);
            mSetting.setTrunwristerInt(data[5] & 0x3f);
            mSetting.setNormallightInt(data[6] & 0x3f);
            mScreenLevel = (byte) (data[7] & 0x3f);
            mSetting.setShockdelayInt(data[8] & 0x3f);
            mShockLevel = (byte) (data[9] & 0x3f);
            mSetting.setShocktimeInt(data[10] & 0x3f);
        } else if (data[2] == TYPE_SETTING) {
            mSetting.setOprateType(OPRATE_SETTING);
            int state = data[3] & 0xff;
            mSetting.setReadState(state == 0 ? 0 : 1);
            if (state != 0) {
                mSetting.setState(state);
            }
        }
        Logger.t(TAG).i("lowpower state=" + mSetting.getState() + ",oprate=" + mSetting.getOprateType());
        return mSetting;
    }

    private byte[] getCmd(byte type) {
        byte[] cmd = new byte[20];
        cmd[0] = BleProfile.HEAD_BATTERY_LOWPOWER;
        cmd[1] = COMMAND;
        cmd[2] = type;
        return cmd;
    }

    private void sendCmd(byte[] cmd, String option) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
