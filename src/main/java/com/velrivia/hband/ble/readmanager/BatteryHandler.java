/*
 * Sends battery-read, language and firmware-upgrade commands to the band and stores the reported
 * battery level. Commands are broadcast locally on "bbc_batter_server", with the bytes under
 * "ble_cmd" and a label under "ble_optinon". settingLanguage derives the language bytes from the
 * default Locale. getReturnData maps byte 4 of a reply to a level from 0 to 4, saves it under
 * "info_battery_level" and broadcasts "battery_update_level".
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.util.SpUtil;

import java.util.Locale;

/**
 * 发送电池读取和设置命令
 */

public class BatteryHandler {
    private static final String TAG = BatteryHandler.class.getSimpleName();
    Context mContext ;

    public BatteryHandler(Context context) {
        this.mContext = context;
   }

    public void readBattery() {
        sendCmd(BleProfile.READ_BATTERY, "读取电量");
    }

    // 按系统语言设置手环语言
    public void settingLanguage() {
        // The language is read at call time, so calling again after a locale change sends the new
        // language.
        String language = Locale.getDefault().getLanguage();

        byte[] cmd = getLangageByte(language);

        sendCmd(cmd, "设置语言-中文");
    }


    private byte[] getLangageByte(String language) {
        //第5位标记当前语言是否为中文
        byte[] cmd = new byte[20];
        //命令
        cmd[0] = (byte) 0xF4;
        //语言
        cmd[1] = getCountryCmd(language);

        // Byte 2 repeats byte 1 except for Chinese outside mainland China, which gets 0x0C. E.g.
        // zh-TW gives bytes 1, 2 and 4 of 0x01, 0x0C, 0x00, while fr-FR gives 0x09, 0x09, 0x01.
        cmd[2] =  cmd[1];

        if(isTraditionalChinese()){
            cmd[2] = 0x0C;
        }

        // isChina looks only at the language, so it gives 0x00 for every "zh" locale, including
        // those that set byte 2 to 0x0C.
        cmd[4] = isChina(language);

        return cmd;
    }
    private boolean isTraditionalChinese(){
        String l = Locale.getDefault().getLanguage().toString();
        String c = Locale.getDefault().getCountry().toString();
        // True for "zh" with any country other than CN, including an empty country, so a plain
        // "zh" locale counts as traditional.
        if(l.equalsIgnoreCase("zh")&& !c.equalsIgnoreCase("cn")){
            return true;
        }
        return false;
    }

    private byte getCountryCmd(String language) {

        // Unlisted languages fall back to 0x02, the same code as English.
        byte value = 0x02;

        // Each code is compared with the form Locale gives for it, which matches how
        // Locale.getDefault().getLanguage() reports the current language.
        if (language.equals(new Locale("zh").getLanguage())) {
            value = 0x01;
        } else if (language.equals(new Locale("en").getLanguage())) {
            value = 0x02;
        } else if (language.equals(new Locale("ja").getLanguage())) {
            value = 0x03;
        } else if (language.equals(new Locale("ko").getLanguage())) {
            value = 0x04;
        } else if (language.equals(new Locale("de").getLanguage())) {
            value = 0x05;
        } else if (language.equals(new Locale("ru").getLanguage())) {
            value = 0x06;
        } else if (language.equals(new Locale("es").getLanguage())) {
            value = 0x07;
        } else if (language.equals(new Locale("it").getLanguage())) {
            value = 0x08;
        } else if (language.equals(new Locale("fr").getLanguage())) {
            value = 0x09;
        } else if (language.equals(new Locale("vi").getLanguage())) {
            value = 0x0A;
        } else if (language.equals(new Locale("pt").getLanguage())) {
            value = 0x0B;
        } else {
            value = 0x02;
        }
        return value;
    }

    private byte isChina(String language) {
        byte value;
        if (language.equals(new Locale("zh").getLanguage())) {
            value = 0x00;
        } else {
            value = 0x01;
        }
        return value;
    }

    public  void sendCmd(byte[] value, String oprate) {
        Intent personSetting = new Intent("bbc_batter_server");
        personSetting.putExtra("ble_cmd", value);
        personSetting.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }

    public void getReturnData(byte[] value) {

        // Replies shorter than 5 bytes are ignored: nothing is saved and no broadcast is sent.
        if (value.length >= 5) {

            byte mode = value[1];
            byte batt_protect = value[2];
            byte batt_statu = value[3];
            byte batt_level = value[4];

            getBatteryModle(mode);
            getBatteryState(batt_statu);
            int batteryLevel = getBatteryLevel(batt_level);

            SpUtil.saveInt(mContext, "info_battery_level", batteryLevel);

            // Sent after the level is saved, so receivers can read the new value from SpUtil.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("battery_update_level"));

        }
    }

    private void getBatteryState(byte batt_statu) {
        byte state_wakeup = 0x00;
        byte state_sleep = 0x01;

    }

    /**
     * Values 0 to 4 pass through unchanged; anything else, e.g. 0x07 or a negative byte, becomes
     * 0.
     */
    private int getBatteryLevel(byte batt_level) {

        byte powerModel_battering_level_0 = 0x00;
        byte powerModel_battering_level_1 = 0x01;
        byte powerModel_battering_level_2 = 0x02;
        byte powerModel_battering_level_3 = 0x03;
        byte powerModel_battering_level_4 = 0x04;

        int level = 0;


        if (batt_level == powerModel_battering_level_0) {
            level=0;
        } else if (batt_level == powerModel_battering_level_1) {
            level=1;
        } else if (batt_level == powerModel_battering_level_2) {
            level=2;
        } else if (batt_level == powerModel_battering_level_3) {
            level=3;
        } else if (batt_level == powerModel_battering_level_4) {
            level=4;
        }

        return level;
    }

    private void getBatteryModle(byte value) {

        byte powerModel_Normal = 0x00;
        byte powerModel_Battering = 0x01;

        byte powerModel_Battery_low = 0x02;

        byte powerModel_Battery_full = 0x03;

    }


    /**
     * Static, so it needs no instance; it sends BleProfile.OAD_CMD through the given context.
     */
    public static void enterOadCmd(Context context){

        Logger.t(TAG).e(" 发命令进入固件升级模式 ");

        Intent OadIntent = new Intent("bbc_batter_server");
        OadIntent.putExtra("ble_cmd", BleProfile.OAD_CMD);
        OadIntent.putExtra("ble_optinon", "发命令进入固件升级模式");
        LocalBroadcastManager.getInstance(context).sendBroadcast(OadIntent);


    }

}
