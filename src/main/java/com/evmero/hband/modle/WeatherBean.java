/*
 * ActiveAndroid model for the table WeatherBeans. Each row holds a location string, a TimeBean
 * date, a status code, the high and low temperatures and a crc. The class has no getters or
 * setters, so the shown code reads these fields only in toString; loading and saving go through
 * the inherited Model methods.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 旧版按位置保存的天气：日期、天气状态、最高和最低温度，以及内容的 crc。
 * 新版天气用 WeatherBeanKt，这张表只剩查询和清除。
 */
@Table(name = "WeatherBeans")
public class WeatherBean extends Model {

    @Column(name = "locationGpss")
    private String locationGps;

    @Column(name = "timeBeans")
    private TimeBean timeBean;

    @Column(name = "weathStatuss")
    private int weathStatus;

    @Column(name = "highTemperatures")
    private int highTemperature;

    @Column(name = "lowTemperatures")
    private int lowTemperature;

    @Column(name = "crcs")
    private int crc;

    public WeatherBean() {
        super();
    }

    /**
     * timeBean is printed as its getDateForDb() value, with a null check so an entry without a
     * date still prints.
     */
    @Override
    public String toString() {
        return "WeatherBean{" +
                "locationGps='" + locationGps + '\'' +
                ", timeBean=" + (timeBean == null ? null : timeBean.getDateForDb()) +
                ", weathStatus=" + weathStatus +
                ", highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", crc=" + crc +
                '}';
    }
}
