/*
 * Sends battery-read, language-setting and firmware-upgrade-entry commands as local broadcasts,
 * and stores the battery level taken from the device's reply. The language frame comes from the
 * phone's default locale: getCountryCmd gives the language code, isTraditionalChinese can override
 * it, and isChina sets a flag byte. getReturnData saves the level under "info_battery_level" and
 * then broadcasts "battery_update_level", so listeners that reread the stored value see the new
 * level.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.SpUtil;

import java.util.Locale;

public class BatteryHandler {
    private static final String TAG = "BatteryHandler";
    Context mContext = null;

    public BatteryHandler(Context context) {
        this.mContext = context;
    }

    public void readBattery() {
        final byte[] readBattery = BleProfile.READ_BATTERY;
        sendCmd(readBattery, "读取电量");
    }



    //设置语言
    public void settingLanguage(){
        String languageString = Locale.getDefault().getLanguage();
        Logger.t(TAG).i("language=" + languageString);

        byte[] cmd = getLangageByte(languageString);
        sendCmd(cmd, "设置语言-中文");
    }

    /**
     * 修改默认语言
     * @param randString 语言代码
     */
    private byte[] getLangageByte(String randString) {
        byte data[] = new byte[20];
        data[0] = (byte) 0xF4;
        // Bytes 1 and 2 start out as the same language code, and byte 3 stays zero. For example,
        // zh_TW gives 0x01, 12, 0x00, 0x00, and en_US gives 0x02, 0x02, 0x00, 0x01.
        data[1] = getCountryCmd(randString);
        data[2] = data[1];

        if (isTraditionalChinese()) {
            // Code 12 (0x0c) is the one value skipped in getCountryCmd's table, and it is used
            // only for traditional Chinese.
            data[2] = 12;
        }

        // Flag byte: 0x00 only for Chinese, 0x01 for every other language, including unlisted
        // ones.
        data[4] = isChina(randString);

        return data;
    }

    /**
     * 是否繁体汉字
     */
    private boolean isTraditionalChinese() {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        // Any language other than zh returns false at once. Taiwan or Hong Kong returns true.
        // Otherwise, on API 21 and above, a Hant or Hans script tag decides. With no script tag,
        // or below API 21, the result depends on whether the display name contains "繁體".
        boolean flag = lang.equalsIgnoreCase("zh");
        if(flag){
            if(country.equalsIgnoreCase("tw") || country.equalsIgnoreCase("hk")){
                return true;
            }
            flag = displayLanguage.contains("繁體");
            // Locale.getScript only exists on Android from API 21, so older devices rely on the
            // display-name check alone.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String script = Locale.getDefault().getScript();
                if (script.equals("Hant"))
                    return true;
                if (script.equals("Hans"))
                    return false;
            }
        }
        return flag;
    }

    private byte getCountryCmd(String randString) {
        // Matching is exact and case-sensitive against the locale's language code. For example,
        // "ja" yields 0x03, and any language not listed falls through to 0xE6.
        if (randString.equals(new Locale("zh").getLanguage())) {
            return 0x01;
        } else if (randString.equals(new Locale("en").getLanguage())) {
            return 0x02;
        } else if (randString.equals(new Locale("ja").getLanguage())) {
            return 0x03;
        } else if (randString.equals(new Locale("ko").getLanguage())) {
            return 0x04;
        } else if (randString.equals(new Locale("de").getLanguage())) {
            return 0x05;
        } else if (randString.equals(new Locale("ru").getLanguage())) {
            return 0x06;
        } else if (randString.equals(new Locale("es").getLanguage())) {
            return 0x07;
        } else if (randString.equals(new Locale("it").getLanguage())) {
            return 0x08;
        } else if (randString.equals(new Locale("fr").getLanguage())) {
            return 0x09;
        } else if (randString.equals(new Locale("vi").getLanguage())) {
            return 0x0a;
        } else if (randString.equals(new Locale("pt").getLanguage())) {
            return 0x0b;
        }
        else if (randString.equals(new Locale("th").getLanguage())) {
            return 0x0d;
        } else if (randString.equals(new Locale("pl").getLanguage())) {
            return 0x0e;
        } else if (randString.equals(new Locale("sv").getLanguage())) {
            return 0x0f;
        } else if (randString.equals(new Locale("tr").getLanguage())) {
            return 0x10;
        } else if (randString.equals(new Locale("nl").getLanguage())) {
            return 0x11;
        } else if (randString.equals(new Locale("cs").getLanguage())) {
            return 0x12;
        } else {
            return (byte) 0xE6;
        }


    }

    private byte isChina(String randString) {
        if (randString.equals(new Locale("zh").getLanguage())) {
            return 0x00;
        } else {
            return 0x01;
        }
    }

    public void sendCmd(byte[] cmd, String option) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void getReturnData(final byte[] value) {
        // Replies shorter than 5 bytes are ignored and leave the stored level unchanged; a null
        // reply would throw.
        if (value.length < 5) return;
        byte mode = value[1];
        byte type = value[2];
        byte state = value[3];
        byte level = value[4];
        //工作模式
        getBatteryModle(mode);
        //充电状态
        getBatteryState(state);
        //电池电量等级
        int battery = getBatteryLevel(level);
        // The level is saved before the update broadcast, so receivers read the new value.
        SpUtil.saveInt(mContext, "info_battery_level", battery);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("battery_update_level"));
    }

    /**
     * Static so it can be called without an instance; it broadcasts on the given context's
     * LocalBroadcastManager.
     */
    public static void enterOadCmd(Context context) {
        Logger.t(TAG).e(" 发命令进入固件升级模式 ");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.OAD_CMD);
        String option = "发命令进入固件升级模式";
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void getBatteryState(byte value) {
    }

    private int getBatteryLevel(byte value) {
        // Bytes 0 to 4 map to the same number, and any other byte, including negative ones, gives
        // 0.
        int leve = 0;
        if (value == 0x00) {
            leve = 0;
        } else if (value == 0x01) {
            leve = 1;
        } else if (value == 0x02) {
            leve = 2;
        } else if (value == 0x03) {
            leve = 3;
        } else if (value == 0x04) {
            leve = 4;
        }
        return leve;
    }

    /**
     * 获取电池当前的工作模式
     */
    private void getBatteryModle(byte value) {
    }
}
