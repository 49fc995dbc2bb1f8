package com.evmero.hband.util;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * 已连接手表的信息：设备号、定制服务器、个性化设置指令(B8)。
 */
public class BleInfoUtil {

    private static final byte HEAD_PERSON_WATCH_SETTING = (byte) 0xB8;
    private static final byte OPRATE_SETTING = 0x01;

    private static final byte NONE = 0;
    private static final byte OPEN = 1;
    private static final byte CLOSE = 2;

    /**
     * 设备号，由设备号返回包(0xA4)保存；没有时为 "0"
     */
    public static String getDeviceNumber(Context context) {
        return SpUtil.getString(context, "info_devicenumber", "0");
    }

    /**
     * 是否使用定制服务器（AfterGetDeviceNumber 查到设备对应的服务器后保存）
     */
    public static boolean isCustomHost(Context context) {
        return SpUtil.getBoolean(context, "is_custom_service", false);
    }

    /**
     * 按已保存的状态组成手表个性化设置指令(B8，20字节，设置)。
     * <p>
     * Each feature byte is 0 when the watch lacks the feature, 1 when it is on and 2 when it is
     * off, from the "fuction_*" and "is_open_*" keys that DeviceFucitonHandler saves from the B8
     * reply. Byte 2 is the unit (1 metric, 2 imperial), byte 3 the phone's clock (1 for 24-hour,
     * 2 for 12-hour). Callers may change single bytes before sending.
     */
    public static byte[] getB8Cmd(Context context) {
        byte[] cmd = new byte[20];
        cmd[0] = HEAD_PERSON_WATCH_SETTING;
        cmd[1] = OPRATE_SETTING;
        if (SpUtil.getBoolean(context, "fuction_inch", false)) {
            cmd[2] = SpUtil.getBoolean(context, "is_open_fuction_inch", false) ? CLOSE : OPEN;
        } else {
            cmd[2] = NONE;
        }
        cmd[3] = DateFormat.is24HourFormat(context) ? OPEN : CLOSE;
        cmd[4] = getState(context, "fuction_fivemiute_heart", "is_open_fuction_fiveminute_heart");
        cmd[5] = getState(context, "fuction_fivemiute_bp", "is_open_fuction_fiveminute_bp");
        cmd[6] = getState(context, "fuction_sport_over_remain", "is_open_sport_over_remain");
        cmd[7] = getState(context, "fuction_voice_bp_heart", "is_open_voice_bp_heart");
        cmd[8] = getState(context, "fuction_find_phone_ui", "is_open_find_phone_ui");
        cmd[9] = getState(context, "fuction_stop_watch", "is_open_stop_watch");
        cmd[10] = getState(context, "fuction_spoh2_low_remain", "is_open_spoh2_low_remain");
        cmd[11] = getState(context, "fuction_skin", "is_open_wear_detect_skin");
        cmd[12] = getState(context, "fuction_auto_hrv", "is_open_auto_hrv");
        cmd[13] = getState(context, "fuction_auto_incalling", "is_open_auto_incalling");
        cmd[14] = getState(context, "fuction_disconnect_remind", "is_open_disconnect_remind");
        cmd[16] = getState(context, "fuction_ppg", "is_open_ppg");
        cmd[18] = getState(context, "fuction_musiccontrol", "is_open_music_control");
        return cmd;
    }

    private static byte getState(Context context, String fuctionKey, String openKey) {
        if (!SpUtil.getBoolean(context, fuctionKey, false)) {
            return NONE;
        }
        return SpUtil.getBoolean(context, openKey, false) ? OPEN : CLOSE;
    }
}
