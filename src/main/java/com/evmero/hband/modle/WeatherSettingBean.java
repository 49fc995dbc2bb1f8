/*
 * Plain mutable holder for the watch's weather setting. The no-argument constructor leaves it
 * closed, with type 0, crc 0 and no operation result, while the two-argument form sets only the
 * switch and the unit type. crc and weatherOprate are filled in afterwards through their setters.
 */
package com.evmero.hband.modle;

import com.evmero.hband.ble.readmanager.WeatherHandler;

/**
 * 手表天气设置：是否打开、温度单位类型（0 摄氏，1 华氏）、天气内容的 crc，以及手表应答的操作结果。
 */
public class WeatherSettingBean {
    private boolean isOpen;
    private int weatherType;
    private int crc;
    /**
     * Stays null until setWeatherOprate is called; toString then prints "null".
     */
    private WeatherHandler.WeatherOprate weatherOprate;

    public WeatherSettingBean() {
    }

    public WeatherSettingBean(boolean isOpen, int weatherType) {
        this.isOpen = isOpen;
        this.weatherType = weatherType;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter is setOpen while the field and the getter use isOpen.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public WeatherHandler.WeatherOprate getWeatherOprate() {
        return weatherOprate;
    }

    public void setWeatherOprate(WeatherHandler.WeatherOprate weatherOprate) {
        this.weatherOprate = weatherOprate;
    }

    @Override
    public String toString() {
        return "WeatherSettingBean{" +
                "isOpen=" + isOpen +
                ", weatherType=" + weatherType +
                ", crc=" + crc +
                ", weatherOprate=" + weatherOprate +
                '}';
    }
}
