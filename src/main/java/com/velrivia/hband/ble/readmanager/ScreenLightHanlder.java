/*
 * Builds 20-byte commands that write or read the band's screen-on schedule and brightness levels,
 * sends them as in-process broadcasts, and turns the band's replies into stored preferences.
 * settingScreenLight and readScreenLight both go through getScreenLightCmd and differ only in the
 * operation byte, 1 for write and 2 for read. handler takes a reply, gets its result from
 * getScreenLightStatus and its payload from getScreenData, then saveScreenLight stores the
 * auto-brightness flag, the preferred level and the maximum level through SpUtil.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.ScreenData;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

/**
 * 屏幕亮屏／灭屏工具
 */
public class ScreenLightHanlder {
    private static final String TAG = ScreenLightHanlder.class.getSimpleName();
    private Context mContext;

    private int startTime;
    private int endTime;

    private int howLong;


    public ScreenLightHanlder(Context context) {
        mContext = context;
    }


    /**
     * 设置屏幕亮屏
     *
     * @param screenData 屏幕亮屏数据
     */
    public void settingScreenLight(ScreenData screenData) {
        // Operation 1 is a write; only this code makes getScreenLightCmd copy the schedule and
        // levels.
        byte setting = 1;
        byte[] ble_cmd = getScreenLightCmd(screenData, setting);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", "调节屏幕亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(ble_cmd));
    }

    /**
     * tell the device to read screen light cmd
     */
    public void readScreenLight() {
        byte read = 2;
        byte[] ble_cmd = getScreenLightCmd(null, read);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", "读取屏幕亮屏");

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        Logger.e(TAG, ConvertHelper.byte2HexToIntForShow(ble_cmd));
    }

    /**
     * create cmd
     */
    private byte[] getScreenLightCmd(ScreenData screenData, byte oprate) {
        // Unset positions stay zero since new arrays are zero-filled, so a read or a null
        // screenData sends just bytes 0 and 1.
        byte[] screenLight = new byte[20];
        screenLight[0] = (byte) 0xB1;
        screenLight[1] = oprate;
        // Each field takes one byte, element [3] of ConvertHelper.intToBytes, at positions 2 to 8:
        // start hour, start minute, end hour, end minute, level, other level, operation.
        if (oprate != 2 && screenData != null) {
            screenLight[2] = ConvertHelper.intToBytes(screenData.getStartHour())[3];
            screenLight[3] = ConvertHelper.intToBytes(screenData.getStartMinute())[3];
            screenLight[4] = ConvertHelper.intToBytes(screenData.getEndHour())[3];
            screenLight[5] = ConvertHelper.intToBytes(screenData.getEndMinute())[3];

            screenLight[6] = ConvertHelper.intToBytes(screenData.getLevel())[3];
            screenLight[7] = ConvertHelper.intToBytes(screenData.getOtherLeverl())[3];
            screenLight[8] = ConvertHelper.intToBytes(screenData.getOprate())[3];
        }
        return screenLight;
    }

    /**
     * 处理屏幕灭屏
     *
     * @param value
     */
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕亮度的命令");
        //解析成数据对象
        ScreenLight screenLightState = getScreenLightStatus(value);
        ScreenData screenData = getScreenData(value);
        saveScreenLight(screenLightState, screenData);
        Logger.t(TAG).i("B1,screenLightState:" + screenLightState + ",screenData:" + screenData);
    }

    /**
     * 保存状态
     *
     * @param screenLightState
     * @param screenData
     */
    private void saveScreenLight(ScreenLight screenLightState, ScreenData screenData) {

        // Success needs at least 9 bytes, the same bound getScreenData uses, so screenData is
        // non-null in this block.
        if (screenLightState == ScreenLight.READ_SUCCESS || screenLightState == ScreenLight.SETTING_SUCCESS) {

            if (isAutoScreen(screenData)) {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", true);
            } else {
                SpUtil.saveBoolean(mContext, "screenlight_autosetting", false);
            }

            // Equal levels count as the user's own choice and become the preferred level, except
            // when the settings count as automatic.
            if (screenData.getLevel() == screenData.getOtherLeverl()) {
                if (!isAutoScreen(screenData)) {// 白天晚上一样的用户设定,则更新用户偏好等级
                    SpUtil.saveInt(mContext, "screenlight_level", screenData.getLevel());
                }
            } else {
                // With differing levels the preference is only clamped, and only after a read: a
                // stored 5 against a band maximum of 4 becomes 4, while a maximum of 0 changes
                // nothing.
                if (screenLightState == ScreenLight.READ_SUCCESS) {
                    //白天晚上不一样,判断配置文件中用户设定的最大等级和当前手环返回的最大等级,则取较小的等级为用户偏好的等级
                    int lastScreenLevel = SpUtil.getInt(mContext, "screenlight_level", 4);
                    int maxLevel = screenData.getMaxLevel();
                    if (lastScreenLevel > maxLevel && maxLevel != 0) {
                        SpUtil.saveInt(mContext, "screenlight_level", maxLevel);
                    }
                }

            }

            //更新最大亮度等级
            SpUtil.saveInt(mContext, "screenlight_level_max", screenData.getMaxLevel());
        }
    }

    /**
     * 是否是自动控制亮度屏
     */
    private boolean isAutoScreen(ScreenData screenData) {
        // Operation 1 means automatic and 2 always manual; any other value counts as automatic
        // only for the exact preset 22:00 to 08:00 with levels 2 and 4, so levels 2 and 3 make it
        // manual. Null is manual.
        if (screenData != null) {
            if (screenData.getOprate() == 1) {
                return true;
            }
            if (screenData.getOprate() != 2 && screenData.getStartHour() == 22 && screenData.getStartMinute() == 0
                    && screenData.getEndHour() == 8 && screenData.getEndMinute() == 0
                    && screenData.getLevel() == 2 && screenData.getOtherLeverl() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取屏幕亮屏时间对象
     *
     * @param value
     * @return
     */
    public static ScreenData getScreenData(byte[] value) {
        // Reply fields sit one position later than in the command because byte 1 holds the status:
        // start hour at 3 through other level at 8.
        if (value.length < 9) {
            return null;
        }
        int[] screendata = ConvertHelper.byte2HexToIntArr(value);

        int startHour = screendata[3];
        int startMinute = screendata[4];
        int endHour = screendata[5];
        int endMinute = screendata[6];
        int level = screendata[7];
        int otherLevel = screendata[8];
        ScreenData screenData = new ScreenData(startHour, startMinute, endHour, endMinute, level, otherLevel);
        // Frames over 9 bytes and up to 20 also give the operation at 9 and the maximum level at
        // 10; otherwise both keep ScreenData's own defaults.
        if (value.length > 9 && value.length <= 20) {
            int auto = screendata[9];
            int maxLevel = screendata[10];
            screenData.setOprate(auto);
            screenData.setMaxLevel(maxLevel);
        }

        return screenData;
    }

    /**
     * 获取屏幕亮屏状态
     *
     * @param value
     */
    public static ScreenLight getScreenLightStatus(byte[] value) {
        // Status is byte 1 and operation byte 2; only status 1 is success, and an operation other
        // than 1 or 2, or a frame under 9 bytes, gives UNKONW.
        if (value.length < 9) {
            return ScreenLight.UNKONW;
        }
        byte status = value[1];
        byte oprate = value[2];
        byte setting = 1;
        byte read = 2;
        byte success = 1;
        if (oprate == setting) {
            return status == success ? ScreenLight.SETTING_SUCCESS : ScreenLight.SETTING_FAIL;
        } else if (oprate == read) {
            return status == success ? ScreenLight.READ_SUCCESS : ScreenLight.READ_FAIL;
        } else {
            return ScreenLight.UNKONW;
        }
    }

    public enum ScreenLight {
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW,
    }

}
