/*
 * GPS point with every value kept as a string and no setters; HttpDownGPS converts the values to
 * numbers with BaseUtil when saving a downloaded track.
 */
package com.evmero.hband.httputil.bean;

/**
 * 轨迹中的一个点，时间和距离与本地 LocationPoint 相同。
 */
public class TGpsPoint {
    private String latitude;
    private String longitude;
    private String time;
    private String distance;

    /**
     * Values are stored exactly as given, without parsing or validation.
     */
    public TGpsPoint(String latitude, String longitude, String time, String distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "TGpsPoint{" + latitude + "," + longitude + "," + time + "," + distance + '}';
    }
}
