/*
 * Holds one GPS travel: total time, begin and end timestamps, total calories and distance, the
 * list of TGpsPoint locations, and the use time and peiSu strings. All values are strings stored
 * as given, and nothing here converts or checks them. The locations list is kept by reference.
 * toString prints only the first six fields.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 上传的GPS向对应的POJO类实体
 */
public class TGpsTravel {

    /**
     * totalTime : 000000
     * beginTime : 20160101054051
     * endTime : 20160101055051
     * totalCal : 301
     * totalDis : 10000
     */

    private String totalTime;
    private String beginTime;
    private String endTime;
    private String totalCal;
    private String totalDis;
    /**
     * Holds whatever list setLocations received, so order and duplicates come from the caller, and
     * a null list stays null.
     */
    private List<TGpsPoint> locations;
    /**
     * Use time and pace as the local Travel shows them, so a downloaded travel reads the same.
     */
    private String useTime;
    private String peiSu;

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(String totalCal) {
        this.totalCal = totalCal;
    }

    public String getTotalDis() {
        return totalDis;
    }

    public void setTotalDis(String totalDis) {
        this.totalDis = totalDis;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this travel's
     * points.
     */
    public List<TGpsPoint> getLocations() {
        return locations;
    }

    public void setLocations(List<TGpsPoint> locations) {
        this.locations = locations;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getPeiSu() {
        return peiSu;
    }

    public void setPeiSu(String peiSu) {
        this.peiSu = peiSu;
    }



    @Override
    public String toString() {
        return "TGpsTravel{" +
                "totalTime='" + totalTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalCal='" + totalCal + '\'' +
                ", totalDis='" + totalDis + '\'' +
                ", locations=" + locations +
                '}';
    }
}
