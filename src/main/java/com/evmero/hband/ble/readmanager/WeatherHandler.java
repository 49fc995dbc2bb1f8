/*
 * Builds 20-byte weather commands that start with 0xC8 and parses the band's replies into
 * WeatherSettingBean. Commands are not written directly; sendCmd wraps each one in a local
 * broadcast with action "bbc_batter_server" for whatever receiver handles BLE writes.
 * handlerWeather classifies a reply by its operation and result bytes, decodes the CRC, on/off
 * flag and type, and stores them in SharedPreferences through SpUtil unless the reply is for
 * setting content or is unknown.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.WeatherSettingBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

/**
 * 天气协议
 */
public class WeatherHandler {

    /**
     * Operation codes carried in byte 1 of both commands and replies; getReturnData matches
     * replies against them.
     */
    byte WeatherSettingContent = (byte) 0x01;//设置天气信息
    byte WeahterStatusSettingRead = (byte) 0x02;
    byte WeahterStatusSetting = (byte) 0x03;

    private static final String TAG = "WeatherHandler";
    private static final int SEND_DIFF_TIME = 2 * 60;
    private Context mContext;

    public WeatherHandler(Context context) {
        mContext = context;
    }

    /**
     * 设置天气状态信息
     */
    public void settingWeatherStatue(WeatherSettingBean weatherSettingBean) {
        //生成cmd
        byte[] cmd = getWeatherStatusCmd(weatherSettingBean);
        //写操作
        Logger.t(TAG).i("handlerWeather:" + weatherSettingBean.toString());
        Logger.t(TAG).i("handlerWeather:" + ConvertHelper.byte2HexForShow(cmd));
        sendCmd(cmd, "设置天气开关状态");
    }


    /**
     * 读天气状态信息
     */
    public void readingWeather() {
        sendCmd(getReadCmd(), "读取天气");
    }

    /**
     * The bytes and a text label go out as "ble_cmd" and "ble_optinon" extras, so the receiver
     * must read those keys.
     */
    private void sendCmd(byte[] weahterStatusCmd, String optinon) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", weahterStatusCmd);
        intent.putExtra("ble_optinon", optinon);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    //基础命令///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 生成设置天气状态的命令
     */
    public byte[] getWeatherStatusCmd(WeatherSettingBean weatherSettingBean) {
        byte[] cmd = new byte[20];
        // A null bean yields an all-zero 20-byte array without the 0xC8 marker.
        if (weatherSettingBean == null) return cmd;
        //天气类型
        int weatherTimeCrc = weatherSettingBean.getWeatherType();
        //天气是否打开
        int isWeatherOpen = weatherSettingBean.isOpen() ? 1 : 0;

        cmd[0] = (byte) 0xC8;
        cmd[1] = WeahterStatusSetting;
        cmd[2] = (byte) (isWeatherOpen);
        // Only the low byte of the weather type is sent, at byte 3.
        cmd[3] = ConvertHelper.loUint16((short) weatherTimeCrc);
        return cmd;
    }

    /**
     * 基础读命令
     */
    public byte[] getReadCmd() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xC8;
        cmd[1] = WeahterStatusSettingRead;
        return cmd;
    }

    /**
     * 处理天气的返回数据（只有状态）
     */
    public WeatherSettingBean handlerWeather(byte[] value) {
        // Null or short replies return null, so callers must check before using the result.
        if (value == null || value.length < 20) return null;
        Logger.t(TAG).i("handlerWeather:" + ConvertHelper.byte2HexForShow(value));
        WeatherSettingBean weaTemp = handlerWeahterStatus(value);
        //设置内容或未知操作的返回不保存
        Logger.t(TAG).i("handlerWeather:" + weaTemp.toString());
        // Read and status replies, including their failure results READ_FAIL and
        // SETTING_STATUS_FAIL, fall through and overwrite the stored settings.
        if (weaTemp.getWeatherOprate() == WeatherOprate.SETTING_CONTENT_SUCCESS
                || weaTemp.getWeatherOprate() == WeatherOprate.SETTING_CONTENT_FAIL
                || weaTemp.getWeatherOprate() == WeatherOprate.UNKONW) {
            return weaTemp;
        }
        saveWeatherSettingBean(weaTemp);
        return weaTemp;
    }


    private WeatherSettingBean handlerWeahterStatus(byte[] value) {
        WeatherSettingBean weaTemp = new WeatherSettingBean();

        WeatherOprate oprate = getReturnData(value);

        String[] strs = ConvertHelper.byte2HexToStrArr(value);
        // The CRC is bytes 3-4, with byte 4 first in the hex string, so it is read as a
        // little-endian 16-bit value.
        int weatherCrc = Integer.valueOf(strs[4] + strs[3], 16);
        boolean isWeatheropen = value[5] == 0 ? false : true;
        // Any nonzero type byte is stored as 1, so only values 0 and 1 are kept.
        int weatherType = value[6] == 0 ? 0 : 1;
        weaTemp.setWeatherOprate(oprate);
        weaTemp.setCrc(weatherCrc);
        weaTemp.setOpen(isWeatheropen);
        weaTemp.setWeatherType(weatherType);
        return weaTemp;
    }

    private void saveWeatherSettingBean(WeatherSettingBean bean) {
        SpUtil.saveBoolean(mContext, "is_open_weather", bean.isOpen());
        SpUtil.saveInt(mContext, "weather_type", bean.getWeatherType());
        SpUtil.saveInt(mContext, "weather_crc", bean.getCrc());
    }

    /**
     * 返回值数据
     */
    public WeatherOprate getReturnData(byte[] value) {
        // Byte 1 is the operation and byte 2 the result, where 0 means failure and any other value
        // success.
        byte oprate = value[1];
        byte type = value[2];
        if (oprate == WeahterStatusSettingRead) {
            //读取内容
            if (type == 0) {
                //失败
                return WeatherOprate.READ_FAIL;
            }
            //成功
            return WeatherOprate.READ_SUCCESS;
        } else if (oprate == WeahterStatusSetting) {
            //设置状态
            if (type == 0) {
                return WeatherOprate.SETTING_STATUS_FAIL;
            }
            return WeatherOprate.SETTING_STATUS_SUCCESS;
        } else if (oprate == WeatherSettingContent) {
            //设置内容
            if (type == 0) {
                return WeatherOprate.SETTING_CONTENT_FAIL;
            }
            return WeatherOprate.SETTING_CONTENT_SUCCESS;
        }
        return WeatherOprate.UNKONW;
    }


    public enum WeatherOprate {
        SETTING_STATUS_SUCCESS, SETTING_STATUS_FAIL, SETTING_CONTENT_SUCCESS, SETTING_CONTENT_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
    }

}
