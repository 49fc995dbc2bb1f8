/*
 * Sends screen-style write and read requests to the band as in-process broadcasts and classifies
 * its replies. Both requests start from getScreenStyleCmd, a 20-byte array with only the header
 * and operation set; a write then places the style in byte 2 before sendCmd wraps the bytes in an
 * Intent. getScreenStyleStatus turns a reply into a ScreenStyle result.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.util.ConvertHelper;

/**
 * 屏幕样式工具
 */
public class ScreenStyleHanlder {
    private static final String TAG = ScreenStyleHanlder.class.getSimpleName();
    private Context mContext;

    public ScreenStyleHanlder(Context context) {
        mContext = context;
    }


    /**
     * 设置屏幕样式
     *
     * @param style 样式
     */
    public void settingScreenStyle(int style) {
        byte setting = 1;
        byte[] ble_cmd = getScreenStyleCmd(setting);
        // The style is cast to short and passed through ConvertHelper.loUint16, and only the byte
        // that returns reaches position 2; bytes 3 to 19 stay zero.
        ble_cmd[2] = ConvertHelper.loUint16((short) style);

        sendCmd(ble_cmd, "调节屏幕样式");
    }

    /**
     * tell the device to read screen style cmd
     */
    public void readScreenStyle() {
        byte read = 2;
        byte[] ble_cmd = getScreenStyleCmd(read);

        sendCmd(ble_cmd, "读取屏幕样式");

    }

    /**
     * Every request goes out under the same action string, with the command bytes in "ble_cmd" and
     * the label in "ble_optinon".
     */
    private void sendCmd(byte[] ble_cmd, String des) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", des);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * create cmd
     */
    private byte[] getScreenStyleCmd(byte oprate) {
        byte[] screenLight = new byte[20];
        screenLight[0] = (byte) 0xC7;
        screenLight[1] = oprate;
        return screenLight;
    }

    /**
     * 处理屏幕样式
     *
     * @param value
     */
    public void handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕样式的命令");

        getScreenStyleStatus(value);
    }


    /**
     * 获取屏幕样式状态
     *
     * @param value
     */
    public static ScreenStyle getScreenStyleStatus(byte[] value) {
        // Unlike the screen-light parsers, this reads the operation at byte 1 and the status at
        // byte 2. Frames under 9 bytes, or an operation other than 1 or 2, give UNKONW; only
        // status 1 is success.
        if (value.length < 9) {
            return ScreenStyle.UNKONW;
        }
        byte oprate = value[1];
        byte status = value[2];
        byte setting = 1;
        byte read = 2;
        byte success = 1;
        if (oprate == setting) {
            return status == success ? ScreenStyle.SETTING_SUCCESS : ScreenStyle.SETTING_FAIL;
        } else if (oprate == read) {
            return status == success ? ScreenStyle.READ_SUCCESS : ScreenStyle.READ_FAIL;
        } else {
            return ScreenStyle.UNKONW;
        }
    }


    public enum ScreenStyle {
        SETTING_SUCCESS,
        SETTING_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW,
    }

}
