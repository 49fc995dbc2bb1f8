/*
 * Picks the runs of one month by matching the start time's text prefix, which works because times
 * are stored as "yyyy-MM-dd HH:mm:ss".
 */
package com.evmero.hband.activity.gps.sql;

import com.evmero.hband.modle.Travel;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录的分组。
 */
public class TravelUtils {

    /**
     * 开始时间在这个月（"yyyy-MM"）的运动，保持原来的顺序。
     */
    public static List<Travel> getMonthTravel(List<Travel> travels, String yearMonth) {
        List<Travel> monthTravel = new ArrayList<>();
        // A null list or month gives an empty list, never null.
        if (travels == null || yearMonth == null) {
            return monthTravel;
        }
        for (Travel travel : travels) {
            String startTime = travel.getStartTime();
            if (startTime != null && startTime.startsWith(yearMonth)) {
                monthTravel.add(travel);
            }
        }
        return monthTravel;
    }
}
