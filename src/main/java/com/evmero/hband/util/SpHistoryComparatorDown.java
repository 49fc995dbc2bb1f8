package com.evmero.hband.util;

import java.util.Comparator;
import java.util.Map;

public class SpHistoryComparatorDown implements Comparator<Map<String, Float>> {
        @Override
        public int compare(Map<String, Float> map1, Map<String, Float> map2) {

            // Sorts newest first: larger "day" first, then larger "time". Both keys must be
            // present, or unboxing throws NullPointerException.
            float v1 = map1.get("day");
            float v2 = map2.get("day");
            float t1 = map1.get("time");
            float t2 = map2.get("time");
            int result = v1 == v2 ? Float.compare(t2, t1) : Float.compare(v2, v1);    //时间由大到小排序

            return result;
        }
}
