/*
 * Sets and reads how long the screen stays lit, sends each request as a 20-byte command through an
 * in-process broadcast, and saves the band's reply into preferences. handler checks the reply
 * length, classifies it with getScreenLightTimeStatus, reads the current, recommended, maximum and
 * minimum durations with getScreenLightData, and saveScreenLight stores the four values only when
 * the reply reports a successful read or write.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.ScreenLightTimeData;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

/**
 * 屏幕亮屏时长工具
 */
public class ScrenLightTimeHandler {
    /**
     * The tag is taken from ScreenLightHanlder, so this class's log lines appear under that name.
     */
    private static final String TAG = ScreenLightHanlder.class.getSimpleName();
    private Context mContext;


    public ScrenLightTimeHandler(Context context) {
        mContext = context;
    }


    /**
     * 设置亮屏时长
     *
     * @param screenLightTime 屏幕亮屏数据(时间)
     */
    public void settingScreenLightTime(int screenLightTime) {
        byte setting = 1;
        byte[] ble_cmd = getScreenLightCmd(screenLightTime, setting);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", "调节屏幕亮屏时长");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(ble_cmd));
    }

    /**
     * 读取当前亮屏时长
     */
    public void readScreenLightTime() {
        byte read = 2;
        byte[] ble_cmd = getScreenLightCmd(0, read);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", "读取屏幕亮屏时长");

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(ble_cmd));
    }

    /**
     * create cmd
     */
    private byte[] getScreenLightCmd(int screenTime, byte oprate) {
        // Byte 1 holds the operation; only a write (any code other than 2) copies the duration
        // into byte 2 as one byte, element [3] of ConvertHelper.intToBytes. The read path passes
        // 0, which is never written.
        byte[] screenLightTime = new byte[20];
        screenLightTime[0] = (byte) 0xB4;
        screenLightTime[1] = oprate;
        if (oprate != 2) {
            screenLightTime[2] = ConvertHelper.intToBytes(screenTime)[3];
        }
        return screenLightTime;
    }

    /**
     * 处理屏幕亮屏时长
     *
     * @param value
     */
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕亮度的命令");
        // Frames under 20 bytes are dropped before parsing, which is what lets the two parsers
        // below index bytes 1 to 6 without their own length checks.
        if (value.length < 20) {
            return;
        }
        //解析成数据对象
        ScreenLightTime screenLightState = getScreenLightTimeStatus(value);
        ScreenLightTimeData screenLightData = getScreenLightData(value);
        if (screenLightData != null) {
            saveScreenLight(screenLightState, screenLightData);
        }
        Logger.t(TAG).i("screenLightState:" + screenLightState.toString()
                + ",screenLightData:" + screenLightData.toString());
    }


    /**
     * 获取亮屏时长的操作状态
     *
     * @return
     */
    public ScreenLightTime getScreenLightTimeStatus(byte[] value) {
        // Same layout as the screen-light replies: status at byte 1, operation at byte 2, success
        // only when status is 1. The array must hold at least 3 bytes.
        byte status = value[1];
        byte oprate = value[2];
        byte setting = 1;
        byte read = 2;
        byte success = 1;
        if (oprate == setting) {
            return status == success ? ScreenLightTime.SETTING_SUCCESS : ScreenLightTime.SETTING_FAIL;
        } else if (oprate == read) {
            return status == success ? ScreenLightTime.READ_SUCCESS : ScreenLightTime.READ_FAIL;
        } else {
            return ScreenLightTime.UNKONW;
        }
    }


    /**
     * 获取屏幕亮屏时间对象
     *
     * @param value
     * @return
     */
    public static ScreenLightTimeData getScreenLightData(byte[] value) {

        // Durations sit at positions 3 to 6 in the order current, recommended, maximum, minimum,
        // so the array needs at least 7 bytes.
        int[] screenLightTime = ConvertHelper.byte2HexToIntArr(value);

        int currentDuration = screenLightTime[3];
        int recommendDuration = screenLightTime[4];
        int maxDuration = screenLightTime[5];
        int minDuration = screenLightTime[6];

        return new ScreenLightTimeData(currentDuration, recommendDuration, maxDuration, minDuration);
    }

    /**
     * 保存状态
     *
     * @param screenLightState
     * @param screenLightData
     */
    private void saveScreenLight(ScreenLightTime screenLightState, ScreenLightTimeData screenLightData) {

        // Failed or unrecognised replies leave all four stored durations untouched.
        if (screenLightState == ScreenLightTime.READ_SUCCESS || screenLightState == ScreenLightTime.SETTING_SUCCESS) {
            SpUtil.saveInt(mContext, "screenlight_time_currentduration", screenLightData.getCurrentDuration());
            SpUtil.saveInt(mContext, "screenlight_time_recommend", screenLightData.getRecommendDuration());
            SpUtil.saveInt(mContext, "screenlight_time_maxduration", screenLightData.getMaxDuration());
            SpUtil.saveInt(mContext, "screenlight_time_minduration", screenLightData.getMinDuration());
        }
    }


    public enum ScreenLightTime {
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW,
    }

}
