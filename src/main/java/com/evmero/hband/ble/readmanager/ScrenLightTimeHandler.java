/*
 * Builds the frames that set or read how long the band's screen stays lit, and handles the
 * replies. Each request gets a 20-byte frame from getScreenLightCmd, posts it as a local broadcast
 * on "bbc_batter_server" and logs it in hex. A reply goes through handler, which checks its
 * length, takes the outcome from getScreenLightTimeStatus and four durations from
 * getScreenLightData. When the outcome is a successful set or read, saveScreenLight writes the
 * durations to preferences.
 */
package com.evmero.hband.ble.readmanager;

import com.velrivia.hband.ble.readmanager.ScreenLightHanlder;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.ScreenLightTimeData;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class ScrenLightTimeHandler {

    private static final String TAG = ScreenLightHanlder.class.getSimpleName();

    private Context mContext;

    public ScrenLightTimeHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 调节屏幕亮屏时长
     */
    public void settingScreenLightTime(int delayTime) {

        byte[] screenLightTimeCmd = getScreenLightCmd(delayTime, (byte) 0x01);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", screenLightTimeCmd);
        intent.putExtra("ble_optinon", "调节屏幕亮屏时长");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(screenLightTimeCmd));
    }

    /**
     * 读取屏幕亮屏时长
     */
    public void readScreenLightTime() {

        byte[] screenLightTimeCmd = getScreenLightCmd(0, (byte) 0x02);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", screenLightTimeCmd);
        intent.putExtra("ble_optinon", "读取屏幕亮屏时长");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(screenLightTimeCmd));
    }

    /**
     * 输出亮屏时长byte命令
     */
    private byte[] getScreenLightCmd(int delaySetting, byte setOrread) {
        byte[] cmds = new byte[20];
        // Opcode 0xb4 is in byte 0 and the mode in byte 1; a read (0x02) returns here with the
        // rest zero.
        cmds[0] = (byte) 0xb4;
        cmds[1] = setOrread;
        if (setOrread == 0x02) {
            return cmds;
        }
        // Only element 3 of the ConvertHelper.intToBytes result is sent, so the duration fills a
        // single byte of the frame.
        cmds[2] = ConvertHelper.intToBytes(delaySetting)[3];
        return cmds;
    }

    //==========数据

    /**
     * 处理亮屏时长的返回
     */
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕亮度的命令");

        // Shorter replies are dropped without logging or saving, which also keeps
        // getScreenLightData from indexing past the end.
        if (value.length < 20) {
            return;
        }
        ScrenLightTimeHandler.ScreenLightTime screenLightTimeState = getScreenLightTimeStatus(value);
        ScreenLightTimeData screenLightData = ScrenLightTimeHandler.getScreenLightData(value);
        // getScreenLightData always returns a new object, so this check never skips the call; the
        // status test inside saveScreenLight decides.
        if (screenLightData != null) {
            saveScreenLight(screenLightTimeState, screenLightData);
        }

        Logger.t(TAG).i("screenLightState:" + screenLightTimeState.toString() + ",screenLightData:" + screenLightData.toString());
    }

    private void saveScreenLight(ScrenLightTimeHandler.ScreenLightTime screenLightTimeState, ScreenLightTimeData screenLightData) {
        // A failed or unknown reply leaves the last stored durations in place.
        if (screenLightTimeState == ScrenLightTimeHandler.ScreenLightTime.READ_SUCCESS
                || screenLightTimeState == ScrenLightTimeHandler.ScreenLightTime.SETTING_SUCCESS) {
            SpUtil.saveInt(mContext, "screenlight_time_currentduration", screenLightData.getCurrentDuration());
            SpUtil.saveInt(mContext, "screenlight_time_recommend", screenLightData.getRecommendDuration());
            SpUtil.saveInt(mContext, "screenlight_time_maxduration", screenLightData.getMaxDuration());
            SpUtil.saveInt(mContext, "screenlight_time_minduration", screenLightData.getMinDuration());
        }
    }

    /**
     * 读取数据  byte返回
     */
    public static ScreenLightTimeData getScreenLightData(byte[] value) {
        int[] values = ConvertHelper.byte2HexToIntArr(value);

        // Bytes 3 to 6 hold current, recommended, maximum and minimum duration in that order;
        // there is no length check here, so a direct caller must pass data reaching index 6.
        int currentDuration = values[3];
        int recommend = values[4];
        int maxDuration = values[5];
        int minDuration = values[6];

        return new ScreenLightTimeData(currentDuration, recommend, maxDuration, minDuration);
    }


    /**
     * 亮屏时长  byte返回状态
     */
    public ScreenLightTime getScreenLightTimeStatus(byte[] value) {
        byte res = value[1];
        byte operator = value[2];
        // The operator in byte 2 is tested first and the result in byte 1 second; any operator
        // other than 1 or 2 gives UNKONW.
        if (operator == 0x01) {
            if (res == 1) {
                return ScreenLightTime.SETTING_SUCCESS;
            } else {
                return ScreenLightTime.SETTING_FAIL;
            }
        } else if (operator == 0x02) {
            if (res == 1) {
                return ScreenLightTime.READ_SUCCESS;
            } else {
                return ScreenLightTime.READ_FAIL;
            }
        }
        return ScreenLightTime.UNKONW;
    }

    /**
     * 屏幕亮屏时长
     */
    public static enum ScreenLightTime {
        SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW;
    }
}
