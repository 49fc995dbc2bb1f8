package com.evmero.hband.util;

import java.util.Comparator;
import java.util.Map;

public class SpHistoryComparatorUp implements Comparator<Map<String, Float>> {


        @Override
        public int compare(Map<String, Float> map1, Map<String, Float> map2) {

            // Sorts oldest first, by "day" and then "time". A missing key throws
            // NullPointerException on unboxing.
            float v1 = map1.get("day");
            float v2 = map2.get("day");
            float t1 = map1.get("time");
            float t2 = map2.get("time");
            int result = Float.compare(v1, v2) == 0 ? Float.compare(t1, t2) : Float.compare(v1, v2);    //由小到大排序

            return result;
        }
}
