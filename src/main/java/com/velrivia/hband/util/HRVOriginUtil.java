/*
 * Turns one day's HRV readings into chart data. The constructor copies the list and runs calcData,
 * which clears the two static chart lists and fills a 144-by-10 grid indexed by ten-minute slot
 * and minute. Each reading updates the daily max, min, sum and count. Non-zero readings also add
 * to a per-slot sum and count, from which calcAve builds one sum map and one rounded-average map
 * per non-empty slot. Each map holds day, time in minutes and value. The chart lists are static,
 * so each new instance empties and refills the lists that any earlier instance returned.
 */
package com.velrivia.hband.util;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.HRVBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 此工具类用来实现 格式化 hrv 原始数据
 * 传入： 当天的原始 表格数据
 */

public class HRVOriginUtil {
    public static final String TAG = HRVOriginUtil.class.getSimpleName();

    CopyOnWriteArrayList<HRVBean> mHRVOriginList;
    /**
     * Row is the ten-minute slot (0..143) and column the minute within it (0..9); cells never
     * written stay 0.
     */
    private int[][] tenItemHRV = new int[144][10];

    public static final int MIN_VALUE_HRV=75;
    public static final int MAX_VALUE_HRV=99;

    /**
     * Shared by all instances and handed out directly by getTenMinuteData, so a caller still
     * holding it sees the data of later instances.
     */
    static ArrayList<Map<String, Float>> chartListHRVAve = new ArrayList<>();
    static ArrayList<Map<String, Float>> chartListHRVSum = new ArrayList<>();

    int maxHrv = 0;
    /**
     * Starts high so the first reading replaces it; with no readings, getOnedayDataArr reports
     * 9999 as the minimum and 0 as the average.
     */
    int minHrv = 9999;
    int allSumHrv=0;
    int allVailtHrv=0;
    int aveHrv=0;

    /**
     * 每天Hrv 最大值 最小值  平均值
     * @param spList
     */


    public HRVOriginUtil(List<HRVBean> spList) {
        Logger.t(TAG).i("Spo2hOriginUtil");
        mHRVOriginList =null;
        mHRVOriginList = new CopyOnWriteArrayList<>();
        mHRVOriginList.addAll(spList);
        calcData();

    }

    private void calcData() {
        if (chartListHRVAve != null && !chartListHRVAve.isEmpty()) {
            chartListHRVAve.clear();
        }
        if (chartListHRVSum != null && !chartListHRVSum.isEmpty()) {
            chartListHRVSum.clear();
        }

        if (mHRVOriginList != null && !mHRVOriginList.isEmpty()) {
            calcOneDayListAverage(mHRVOriginList);
        }

    }


    public List<Map<String, Float>> getTenMinuteData() {
        // Sorts the shared static list in place and returns that list itself, not a copy.
        List<Map<String, Float>> maps = chartListHRVAve;
        if (maps != null && !maps.isEmpty()) {
            Collections.sort(maps, new SpHistoryComparatorDown());
        }
        return maps;
    }

    public int[] getOnedayDataArr(int value){

        // Order is max, min, average, all as left by calcOneDayListAverage.
        return new int[]{maxHrv,minHrv,aveHrv};
    }

    public List<Map<String, Float>> getDetailList(int start) {
        List<Map<String, Float>> detailList = new ArrayList<>();
        if (!detailList.isEmpty()) {
            detailList.clear();
        }
        // Builds one map per minute of slot start, which must be 0..143; a minute with no reading
        // yields value 0. For example, start 3 gives times 30..39.
        for (int j = 0; j < 10; j++) {
            Map<String, Float> hashMap = getFloatMap(tenItemHRV[start][j], start * 10 + j, isYesterday(start));
            detailList.add(hashMap);
        }

        if (detailList != null && !detailList.isEmpty()) {
            Collections.sort(detailList, new SpHistoryComparatorUp());
        }
        return detailList;
    }

    private Map<String, Float> getFloatMap(float value, int time, boolean isYesterday) {
        Map<String, Float> hashMap = new HashMap<String, Float>();
        if (isYesterday) {
            hashMap.put("day", -1f);
        } else {
            hashMap.put("day", 0f);
        }
        hashMap.put("time", (float) time);
        hashMap.put("value", value);

        return hashMap;
    }


    /**
     * The daily totals are fields and are not reset here, so a second call adds onto the earlier
     * counts and appends more maps to the chart lists; only calcData clears the lists.
     */
    public void calcOneDayListAverage(List<HRVBean> spList) {
        Logger.t(TAG).i("calcOneDayListAverage");
        int length = 24 * 6;
        int[] avgHrv = new int[length];
        int[] valitHrv = new int[length];
        int[] sumHrv = new int[length];

        try {
            Iterator<HRVBean> listIter = spList.iterator();
            while (listIter.hasNext()) {
                HRVBean hrvBean = listIter.next();

                // Splits the minute value into slot and offset, so 125 gives slot 12, minute 5;
                // values of 1440 or more would index past the 144 rows.
                int allminute = hrvBean.getmTime().getHMValue();
                int i = allminute / 10;
                int j = allminute % 10;
                tenItemHRV[i][j] = hrvBean.getmHRV();
                // Daily totals take every reading, zero included, while addSum below counts only
                // non-zero readings toward the slot averages.
                oneDayDataHrv(tenItemHRV[i][j]);
                addSum(valitHrv, sumHrv, i, tenItemHRV[i][j]);
            }


        }catch (ConcurrentModificationException e) {
            Logger.t(TAG).e("calcOneDayListAverage ConcurrentModificationException: "+e.getMessage());
        } catch (Exception e) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                Logger.t(TAG).e("calcOneDayListAverage stackTraceElement: "+stackTraceElement.toString());
            }
        }


        calcAve(length, avgHrv, valitHrv, sumHrv, chartListHRVSum, chartListHRVAve);
        if (allVailtHrv!=0) {
            // Integer division truncates, so a sum of 250 over 3 readings gives 83; the guard
            // above keeps aveHrv at 0 when there were no readings.
            aveHrv = allSumHrv / allVailtHrv;
            Logger.t(TAG).i("allSumHrv="+allSumHrv+",allVailtHrv="+allVailtHrv+",aveHrv="+aveHrv);
            Logger.t(TAG).i("maxHrv="+maxHrv+",minHrv="+minHrv);
        }
    }

    // 累计全天的 Hrv 总和、个数、最大值和最小值
    private void oneDayDataHrv(int value) {

        allVailtHrv=allVailtHrv+1;
        allSumHrv+=value;
        if (maxHrv < value) {
            maxHrv = value;
        }
        if (minHrv > value) {
            minHrv = value;
        }

    }



        /**
         * Only slots with at least one non-zero reading produce maps, and time is the slot's first
         * minute, so slot 13 is time 130.
         */
        private void calcAve(int length, int[] ave, int[] valit, int[] sum, List<Map<String, Float>> sumList, List<Map<String, Float>> aveList) {
        for (int i = 0; i < length; i++) {

            if (valit[i] != 0) {
                Map<String, Float> mapSum = getFloatMap(sum[i], i * 10, isYesterday(i));
                sumList.add(mapSum);
                // A sum of 230 over 3 readings is 76.67, which rounds to 76.7 and then truncates
                // to 76.
                ave[i] = getPositionDoubleUP((double) sum[i] / valit[i]);

                Map<String, Float> mapAve = getFloatMap(ave[i], i * 10, isYesterday(i));
                aveList.add(mapAve);
            }
        }
    }

    /**
     * 筛选出当前值是否为0，为0则丢弃，有值则取出来计算多少有效值
     *
     * @param valitHrv
     * @param sumHrv
     * @param i
     * @param value
     */

    private void addSum(int[] valitHrv, int[] sumHrv, int i, int value) {
        if (filterHrv(value)) {

            valitHrv[i] = valitHrv[i] + 1;
            sumHrv[i] = sumHrv[i] + value;
        }

    }

    /**
     * Slots 132..143 cover minute values 1320..1439 and are tagged day -1 in the maps.
     */
    private boolean isYesterday(int tenItemX) {
        if (tenItemX >= 132) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保留一位小数四捨五入后取整
     *
     * @param value double 型数值
     * @return
     */
    public static int getPositionDoubleUP(double value) {
        BigDecimal bigObject = new BigDecimal(value);
        // Rounds HALF_UP at one decimal and then casts away the fraction, so 75.96 becomes 76 but
        // 75.94 becomes 75; new BigDecimal(double) works from the exact binary value of the input.
        double v = bigObject.setScale(1, RoundingMode.HALF_UP).doubleValue();
        return (int) v;
    }
    /**
     *
     * 过滤掉为0的值
     */
    private boolean filterHrv(int value){
        return value!=0;

    }


}
