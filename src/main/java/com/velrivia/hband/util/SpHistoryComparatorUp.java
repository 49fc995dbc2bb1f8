package com.velrivia.hband.util;

import java.util.Comparator;
import java.util.Map;

//实现比较器接口
public class SpHistoryComparatorUp implements Comparator<Map<String, Float>> {  //实现接口
    @Override
    public int compare(Map<String, Float> o1, Map<String, Float> o2) {   //重写compare方法
        float day1 = o1.get("day");
        float day2 = o2.get("day");
        float time1 = o1.get("time");
        float time2 = o2.get("time");
        // Sorts oldest first by day, then time. Times are compared exactly, so 10.0 sorts
        // before 10.6.
        if(day1==day2) {
            return Float.compare(time1, time2);
        } else {
            return (int) (day1-day2);
        }
    }
}
