/*
 * Carries one month record's date and version string without the day's measurements; the
 * constructor sets both, and getDate trims the date to ten characters in place.
 */
package com.evmero.hband.httputil.bean;

/**
 * 每个月记录的日期和版本信息，不包含具体的数据内容
 */
public class HealthMonthDataBean {

    String Date;

    String DataVersion;

    public HealthMonthDataBean(String date, String dataversion) {
        this.Date = date;
        this.DataVersion = dataversion;
    }

    public String getDate() {
        if (Date.length()>10)
            Date=Date.substring(0,10);
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getDataversion() {
        return DataVersion;
    }

    public void setDataversion(String dataversion) {
        this.DataVersion = dataversion;
    }

    /**
     * Calls getDate, so printing the object also trims and stores the date field.
     */
    @Override
    public String toString() {
        return "MD{" +
                "formatDate='" + getDate() + '\'' +
                "Dateversion='" + getDataversion() + '\'' +
                '}';
    }
}
