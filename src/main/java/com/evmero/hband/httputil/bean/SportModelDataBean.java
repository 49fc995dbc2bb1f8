/*
 * Holds a date and version string pair like the month record, and adds getDataVersionInt, which
 * turns the version into an int through BaseUtil.getInterValue.
 */
package com.evmero.hband.httputil.bean;

import com.velrivia.hband.util.BaseUtil;

public class SportModelDataBean {
    String Date;

    String DataVersion;



    public SportModelDataBean(String date, String dataversion) {
        this.Date = date;
        this.DataVersion = dataversion;
    }

    /**
     * A date longer than ten characters is cut to its first ten and stored back. A null date
     * throws NullPointerException.
     */
    public String getDate() {
        if (Date.length() > 10)
            Date = Date.substring(0, 10);
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getDataversion() {
        return DataVersion;
    }

    public int getDataVersionInt(){
        return BaseUtil.getInterValue(DataVersion);
    }

    public void setDataversion(String dataversion) {
        this.DataVersion = dataversion;
    }



    @Override
    public String toString() {
        return "MD{" +
                "formatDate='" + getDate() + '\'' +
                "Dateversion='" + getDataversion() + '\'' +
                '}';
    }
}
