/*
 * Filters a raw ECG sample stream by running a native filter over sliding windows and joining the
 * results into one array. Each window is three seconds of samples (3 * HZ) and starts one second
 * (HZ samples) after the one before. Matching slices of origin and power go through
 * JNIChange.ecgFilter together, so power must cover at least the same range as origin. The
 * windowed outputs are then merged, with each later window overwriting the tail of what is already
 * collected.
 */
package com.velrivia.hband.util;

import com.vp.cso.hrvreport.JNIChange;

import java.util.ArrayList;

public class EcgFliterUtils {

    public static int[] filterOrigin(int[] origin, int[] power, int HZ) {
        int[] data;
        int ONCE_ECG_FILTER_COUNT = 3 * HZ;
        // Input shorter than one full window returns an empty array without calling the filter.
        if (origin.length < ONCE_ECG_FILTER_COUNT) {
            data = new int[0];
        } else {
            // Number of one-second steps that still fit a whole window. For example, HZ 250 and
            // 1100 samples give ((1100 - 750) / 250) + 1 = 2 windows; the integer division drops
            // the last 100 samples.
            int count = ((origin.length - ONCE_ECG_FILTER_COUNT) / HZ) + 1;
            JNIChange mJNIChange = new JNIChange();
            ArrayList<Integer> dataList = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                int[] outResultArray = new int[ONCE_ECG_FILTER_COUNT];
                int[] inEcgArray = new int[ONCE_ECG_FILTER_COUNT];
                int[] powerArray = new int[ONCE_ECG_FILTER_COUNT];
                System.arraycopy(origin, i * HZ, inEcgArray, 0, ONCE_ECG_FILTER_COUNT);
                System.arraycopy(power, i * HZ, powerArray, 0, ONCE_ECG_FILTER_COUNT);
                mJNIChange.ecgFilter(inEcgArray, powerArray, outResultArray, HZ, 100, 30, 124, 1f, HZ * 3, 7, 4, 3);
                if (i == 0) {
                    for (int j = 0; j < outResultArray.length; j++) {
                        dataList.add(outResultArray[j]);
                    }
                } else {
                    // windows overlap by one second: overwrite the last second, append the rest
                    int size = dataList.size();
                    int replacCount = 0;
                    // Output positions HZ..2HZ-1 replace the last HZ collected values, and
                    // 2HZ..3HZ-1 are appended. Each window after the first therefore adds HZ
                    // samples: with HZ 250 and 2 windows the result holds 750 + 250 = 1000 values.
                    for (int k = HZ; k < ONCE_ECG_FILTER_COUNT; k++) {
                        int value = outResultArray[k];
                        if (replacCount < HZ) {
                            dataList.set(size - HZ + replacCount, value);
                            replacCount++;
                        } else {
                            dataList.add(value);
                        }
                    }
                }
            }

            int size = dataList.size();
            data = new int[size];
            for (int i = 0; i < size; i++) {
                data[i] = dataList.get(i);
            }
        }
        return data;
    }


}
