/*
 * Builds the watch-face style frames sent to the band and parses its replies. Both request methods
 * take a 20-byte frame from getScreenStyleCmd, fill it in and pass it to sendCmd, which only posts
 * it as a local broadcast. A reply goes through handler to the static getScreenStyleStatus, which
 * turns it into a UiStyleDevice holding the outcome, style id and type, and five watch-face ids.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.modle.UiStyleDevice;
import com.evmero.hband.util.ConvertHelper;

public class ScreenStyleHanlder {

    private static final String TAG = ScreenStyleHanlder.class.getSimpleName();

    private Context mContext;

    public ScreenStyleHanlder(Context context) {
        this.mContext = context;
    }

    /**
     * 调节屏幕样式
     */
    public void settingScreenStyle(int value) {
        // Mode 0x01 marks a set request; only the single byte returned by ConvertHelper.loUint16
        // goes into byte 2.
        byte[] cmd = getScreenStyleCmd((byte) 0x01);
        cmd[2] = ConvertHelper.loUint16((short) value);
        sendCmd(cmd, "调节屏幕样式");
    }

    /**
     * 读取屏幕样式
     */
    public void readScreenStyle() {
        byte[] cmd = getScreenStyleCmd((byte) 0x02);
        sendCmd(cmd, "读取屏幕样式");
    }

    /**
     * 发送命令
     */
    private void sendCmd(byte[] cmd, String ble_optinon) {
        // The frame and a readable label travel as extras on action "bbc_batter_server"; whatever
        // receiver is registered for it does the transmission, so nothing here reports delivery.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", ble_optinon);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

    }


    /**
     * 调节屏幕样式 byte输出命令
     */
    private byte[] getScreenStyleCmd(byte setOrread) {
        // Frames are 20 bytes, zero-filled, with opcode 0xc7 in byte 0 and the set/read mode in
        // byte 1.
        byte[] cmds = new byte[20];
        cmds[0] = (byte) 0xc7;
        cmds[1] = setOrread;
        return cmds;
    }

    //==========数据

    /**
     * 处理调节屏幕样式
     */
    public UiStyleDevice handler(byte[] value) {
        Logger.t(TAG).i("处理调节屏幕样式的命令");
        UiStyleDevice uiStyleDevice = getScreenStyleStatus(value);
        return uiStyleDevice;
    }

    /**
     * 调节屏幕样式  byte返回命令
     */
    public static UiStyleDevice getScreenStyleStatus(byte[] value) {
        // A reply shorter than 20 bytes gives status UNKONW and no other fields, since the parsing
        // below reads up to index 19.
        UiStyleDevice uiStyleDevice = new UiStyleDevice(EUiStyleStatus.UNKONW);
        if (value.length < 20) {
            return uiStyleDevice;
        }

        int[] values = ConvertHelper.byte2HexToIntArr(value);
        EUiStyleStatus eStatus = EUiStyleStatus.UNKONW;

        // Byte 1 echoes the mode, byte 2 is the result (1 means success), bytes 3 and 4 are style
        // id and type, and bytes 5 to 19 hold five ids of three bytes each.
        byte operator = value[1];

        byte res = value[2];
        int styleId = values[3];
        int styleType = values[4];
        short ui1High = (short) values[5];
        short ui1Mid = (short) values[6];
        short ui1Low = (short) values[7];

        short ui2High = (short) values[8];
        short ui2Mid = (short) values[9];
        short ui2Low = (short) values[10];

        short ui3High = (short) values[11];
        short ui3Mid = (short) values[12];
        short ui3Low = (short) values[13];

        short ui4High = (short) values[14];
        short ui4Mid = (short) values[15];
        short ui4Low = (short) values[16];

        short ui5High = (short) values[17];
        short ui5Mid = (short) values[18];
        short ui5Low = (short) values[19];

        // Each id is built high byte first with every byte masked to eight bits; high 0x01, mid
        // 0x02, low 0x03 gives 0x010203, which is 66051.
        int watchuiidSetting1 = (((ui1High << 16) & 0xff0000) | ((ui1Mid << 8) & 0xff00) | ((ui1Low << 0) & 0xff));// 表盘id
        int watchuiidSetting2 = (((ui2High << 16) & 0xff0000) | ((ui2Mid << 8) & 0xff00) | ((ui2Low << 0) & 0xff));// 表盘id
        int watchuiidSetting3 = (((ui3High << 16) & 0xff0000) | ((ui3Mid << 8) & 0xff00) | ((ui3Low << 0) & 0xff));// 表盘id
        int watchuiidSetting4 = (((ui4High << 16) & 0xff0000) | ((ui4Mid << 8) & 0xff00) | ((ui4Low << 0) & 0xff));// 表盘id
        int watchuiidSetting5 = (((ui5High << 16) & 0xff0000) | ((ui5Mid << 8) & 0xff00) | ((ui5Low << 0) & 0xff));// 表盘id

        int[] watchUiIds = new int[]{watchuiidSetting1, watchuiidSetting2, watchuiidSetting3, watchuiidSetting4, watchuiidSetting5};

        // A mode other than 1 or 2 keeps UNKONW, but the id, type and watch-face ids are still set
        // below.
        if (operator == 0x01) { //settting
            if (res == 0x01) {
                eStatus = EUiStyleStatus.SETTING_SUCCESS;
            } else {
                eStatus = EUiStyleStatus.SETTING_FAIL;
            }
        } else if (operator == 0x02) { //read
            if (res == 0x01) {
                eStatus = EUiStyleStatus.READ_SUCCESS;
            } else {
                eStatus = EUiStyleStatus.READ_FAIL;
            }
        }

        uiStyleDevice.setOprate(eStatus);
        uiStyleDevice.setStyleId(styleId);
        uiStyleDevice.setStyleType(styleType);
        uiStyleDevice.setWatchUiId(watchUiIds);

        return uiStyleDevice;
    }

}
