/*
 * Stores one GPS track point in an ActiveAndroid table, linked to its trip only through the
 * travelId string. It is filled through setters after the no-arg constructor. Because distance is
 * the gap from the previous point and the first point holds 0, a trip's total length is the sum of
 * distance over its points.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * GPS 运动轨迹上的一个点，travelId 对应 Travel。
 * distance 是离上一个点的距离（米），第一个点为 0；time 是记录时间的文字。
 */
@Table(name = "LocationPoint")
public class LocationPoint extends Model {
    @Column(name = "travelIds")
    private String travelId;
    @Column(name = "latitudes")
    private double latitude;
    /**
     * The field and its column keep the spelling "longitutde". Renaming the column changes the
     * table schema, and existing rows would then no longer map to it.
     */
    @Column(name = "longitutdes")
    private double longitutde;
    @Column(name = "times")
    private String time;
    @Column(name = "distances")
    private double distance;

    public LocationPoint() {
        super();
    }

    /**
     * travelId has a setter but no getter in this class.
     */
    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitutde() {
        return longitutde;
    }

    public void setLongitutde(double longitutde) {
        this.longitutde = longitutde;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // Prints travelId and time quoted, so a null value shows as 'null'.
        return "LocationPoint{" +
                "travelId='" + travelId + '\'' +
                ", latitude=" + latitude +
                ", longitutde=" + longitutde +
                ", time='" + time + '\'' +
                ", distance=" + distance +
                '}';
    }
}
