/*
 * Builds 20-byte weather packets for a watch and parses its 20-byte replies. Outgoing packets are
 * handed to a local broadcast carrying the bytes and an operation label. A forecast list goes out
 * as one numbered packet per entry, spaced 120 ms apart by a timer. Replies are classified by
 * their function byte, and status or read replies are saved to shared preferences as the open
 * flag, weather type and crc.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.modle.WeatherBean;
import com.velrivia.hband.modle.WeatherSettingBean;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WeatherHandler {
    /**
     * Delay in milliseconds between forecast packets: packet i is scheduled at i * 120, so three
     * entries go out at 0, 120 and 240 ms.
     */
    private static final int SEND_DIFF_TIME = 120;
    private static final String TAG = WeatherHandler.class.getSimpleName();
    private Context mContext;
    /**
     * Function bytes placed at index 1 of each packet; getReturnData compares a reply's index 1
     * against these same fields.
     */
    byte WeatherSettingContent = 0x01;
    byte WeahterStatusSettingRead = 0x02;
    byte WeahterStatusSetting = 0x03;


    public WeatherHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Each entry becomes its own packet numbered from 1 to the list size, so the watch can tell
     * where the series ends; a null or empty list sends nothing.
     */
    public void settingWeatherToWatch(List<WeatherBean> weatherList) {
        Logger.t(TAG).i("天气:下发一连串的天气");
        if (weatherList != null && !weatherList.isEmpty()) {
            List<byte[]> cmdList = new ArrayList<>();
            int allPackage = weatherList.size();
            for (int i = 0; i < allPackage; i++) {
                WeatherBean weather = weatherList.get(i);
                byte[] weatherCmd = getWeatherCmd(weather, i + 1, allPackage);

                Logger.t(TAG).i("天气:" + weather.toString());
                cmdList.add(weatherCmd);
            }
            sendListCmd(cmdList);
        } else {
            Logger.t(TAG).i("null");
        }
    }

    /**
     * The setting is dereferenced for logging, so a null argument throws here even though
     * getWeatherStatusCmd itself accepts null.
     */
    public void settingWeatherStatue(WeatherSettingBean weatherSettingBean) {
        byte[] weatherStatusCmd = getWeatherStatusCmd(weatherSettingBean);
        Logger.t(TAG).i("handlerWeather:" + weatherSettingBean.toString());
        Logger.t(TAG).i("handlerWeather:" + ConvertHelper.byte2HexForShow(weatherStatusCmd));

        sendCmd(weatherStatusCmd, "设置天气开关状态");
    }

    public void readingWeather() {
        sendCmd(getReadCmd(), "读取天气");
    }

    /**
     * 通过定时器分发数据
     *
     * @param cmdList
     */
    private void sendListCmd(final List<byte[]> cmdList) {
        if (cmdList == null || cmdList.isEmpty()) {
            return;
        }
        // A fresh Timer per call; its thread is stopped only by the task for the last packet, so
        // every batch releases its own timer once sending ends.
        final Timer timer = new Timer();
        int size = cmdList.size();
        for (int i = 0; i < size; i++) {
            final byte[] smgCmd = cmdList.get(i);
            final boolean isLast = i == size - 1;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendCmd(smgCmd, "天气下发");
                    if (isLast) {
                        timer.cancel();
                    }
                }
            }, i * SEND_DIFF_TIME); //每条间隔120毫秒
        }

    }

    private void sendCmd(byte[] cmd, String oprate) {
        Intent sms = new Intent("bbc_batter_server");
        sms.putExtra("ble_cmd", cmd);
        sms.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(sms);
    }

    /**
     * Packet layout: function byte at 1, open flag (1 or 0) at 2, low byte of the type at 3. A
     * null setting returns 20 zero bytes with no command byte set.
     */
    public byte[] getWeatherStatusCmd(WeatherSettingBean weatherSettingBean) {
        byte[] cmd = new byte[20];
        if (weatherSettingBean != null) {
            int type = weatherSettingBean.getWeatherType();
            int isOpen = weatherSettingBean.isOpen() ? 1 : 0;
            cmd[0] = (byte) 200;
            cmd[1] = WeahterStatusSetting;
            cmd[2] = (byte) isOpen;
            cmd[3] = ConvertHelper.loUint16((short) type);
        }
        return cmd;
    }

    /**
     * Read request: only the command byte and the read function byte are set, and the rest stays
     * zero.
     */
    public byte[] getReadCmd() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 200;
        cmd[1] = WeahterStatusSettingRead;
        return cmd;
    }


    /**
     * Packet layout: 1 function byte, 2 total count, 3 one-based index, 4-7 date, 8 status, 9 high
     * and 10 low temperature, 18-19 crc low byte then high byte. Temperatures use only their low
     * byte, so negatives keep their two's-complement low byte. With a null weather or time, only
     * byte 0 is set.
     */
    public byte[] getWeatherCmd(WeatherBean weather, int num, int allPackage) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 200; //命令字
        if (weather != null) {
            TimeBean timeBean = weather.getTimeBean();
            if (timeBean != null) {
                byte[] dateByte = getDateByte(timeBean);
                System.arraycopy(dateByte, 0, cmd, 4, 4);
                cmd[1] = WeatherSettingContent;//功能字
                cmd[2] = ConvertHelper.loUint16((short) allPackage);
                cmd[3] = ConvertHelper.loUint16((short) num);
                cmd[4] = dateByte[0];
                cmd[5] = dateByte[1];
                cmd[6] = dateByte[2];
                cmd[7] = dateByte[3];
                cmd[8] = ConvertHelper.loUint16((short) weather.getWeathStatus());
                cmd[9] = ConvertHelper.loUint16((short) weather.getHighTemperature());
                cmd[10] = ConvertHelper.loUint16((short) weather.getLowTemperature());
                cmd[18] = ConvertHelper.loUint16((short) weather.getCrc());
                cmd[19] = ConvertHelper.hiUint16((short) weather.getCrc());
            }
        }
        return cmd;
    }


    /**
     * Year goes low-first. For 2024, toHexString gives "7e8" and padding gives "07e8", so "e8"
     * fills byte 0 and "07" fills byte 1. The padding assumes exactly three hex digits, i.e. years
     * 256 to 4095; a four-digit hex year would lose its last digit.
     */
    private byte[] getDateByte(TimeBean dateBean) {
        byte[] dateBytes = new byte[4];
        int year = dateBean.getYear();
        int month = dateBean.getMonth();
        int day = dateBean.getDay();
        String hexString = "0" + Integer.toHexString(year);
        dateBytes[1] = ConvertHelper.HexStringToBinary(hexString.substring(0, 2))[0];
        dateBytes[0] = ConvertHelper.HexStringToBinary(hexString.substring(2, 4))[0];
        dateBytes[2] = ConvertHelper.loUint16((short) month);
        dateBytes[3] = ConvertHelper.loUint16((short) day);
        return dateBytes;
    }


    /**
     * Replies shorter than 20 bytes are rejected with null. Content-setting acknowledgements and
     * unknown replies are returned but not saved, so stored preferences change only on
     * status-setting or read replies.
     */
    public WeatherSettingBean handlerWeather(byte[] data) {
        if (data == null || data.length < 20) {
            return null;
        }
        Logger.t(TAG).i("handlerWeather:" + ConvertHelper.byte2HexForShow(data));
        WeatherSettingBean currentWeather = handlerWeahterStatus(data);
        Logger.t(TAG).i("handlerWeather:" + currentWeather.toString());
        final WeatherOprate weatherOprate = currentWeather.getWeatherOprate();
        if (weatherOprate != WeatherOprate.SETTING_CONTENT_SUCCESS && weatherOprate != WeatherOprate.SETTING_CONTENT_FAIL && weatherOprate != WeatherOprate.UNKONW) {
            saveWeatherSettingBean(currentWeather);
        }
        return currentWeather;
    }


    private WeatherSettingBean handlerWeahterStatus(byte[] value) {
        WeatherSettingBean weatherSettingBean = new WeatherSettingBean();
        WeatherOprate returnData = getReturnData(value);
        weatherSettingBean.setWeatherOprate(returnData);
        String[] s = ConvertHelper.byte2HexToStrArr(value);

        // Byte 4 is the high half of the crc and byte 3 the low half, e.g. 0x34 at index 3 and
        // 0x12 at index 4 give 0x1234.
        int crc = Integer.valueOf(s[4] + s[3], 16);
        boolean isopen = value[5] == 0 ? false : true;
        // Any non-zero byte maps to type 1, so the stored type is always 0 or 1.
        int weatherType = value[6] == 0 ? 0 : 1;
        weatherSettingBean.setCrc(crc);
        weatherSettingBean.setOpen(isopen);
        weatherSettingBean.setWeatherType(weatherType);
        return weatherSettingBean;
    }

    private void saveWeatherSettingBean(WeatherSettingBean weatherSettingBean) {
        SpUtil.saveBoolean(mContext, "is_open_weather", weatherSettingBean.isOpen());
        SpUtil.saveInt(mContext, "weather_type", weatherSettingBean.getWeatherType());
        SpUtil.saveInt(mContext, "weather_crc", weatherSettingBean.getCrc());
    }

    public enum WeatherOprate {
        SETTING_STATUS_SUCCESS,//开关状态设置成功
        SETTING_STATUS_FAIL, //开关状态设置失败
        SETTING_CONTENT_SUCCESS,//内容设置成功
        SETTING_CONTENT_FAIL,  //内容设置失败
        READ_SUCCESS,
        READ_FAIL,
        UNKONW;//手表反馈的命令无法识别
    }


    /**
     * A zero at index 2 means failure for each of the three known function bytes. Any non-zero
     * value means success.
     */
    public WeatherOprate getReturnData(byte[] value) {
        byte type = value[1];
        byte state = value[2];

        if (type == WeahterStatusSettingRead) {

            return state == 0x00 ? WeatherOprate.READ_FAIL : WeatherOprate.READ_SUCCESS;
        } else if (type == WeahterStatusSetting) {


            return state == 0x00 ? WeatherOprate.SETTING_STATUS_FAIL : WeatherOprate.SETTING_STATUS_SUCCESS;
        } else if (type == WeatherSettingContent) {
            return state == 0x00 ? WeatherOprate.SETTING_CONTENT_FAIL : WeatherOprate.SETTING_CONTENT_SUCCESS;
        } else {
            return WeatherOprate.UNKONW;
        }


    }

    /**
     * The int cast truncates toward zero: 0°F gives about -17.8, stored as -17.
     */
    private int tempTureFtoC(int temptureF) {
        return (int) ((temptureF - 32) / 1.8);
    }

    /**
     * Truncates the same way: 1°C gives 33.8, stored as 33.
     */
    private int tempTureCtoF(int temptureC) {
        return (int) (temptureC * 1.8 + 32);
    }
}
