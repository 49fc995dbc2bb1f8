/*
 * Aggregates one day of HRV readings into 144 ten-minute slots of ten values each. From these it
 * derives slot sums, rounded slot averages, and the day's maximum, minimum and integer average.
 * The constructor copies the input and runs calcData, which clears the chart lists and calls
 * calcOneDayListAverage to fill tenItemHRV, the daily counters and both chart lists. Callers then
 * read getTenMinuteData, getOnedayDataArr and getDetailList. Zero readings are kept in tenItemHRV
 * but left out of every sum, count and extreme.
 */
package com.evmero.hband.util;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.HRVBean;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HRVOriginUtil {
    public static final String TAG = HRVOriginUtil.class.getSimpleName();
    /**
     * hrv正常值范围
     */
    public static final int MAX_VALUE_HRV = 99;
    public static final int MIN_VALUE_HRV = 75;

    /*每十分钟内每分钟的HRV值*/
    private int[][] tenItemHRV = new int[144][10];
    /*最大最小值计数*/
    int maxHrv = 0;
    /**
     * Starts high so the first reading replaces it. It stays 9999 when there is no nonzero
     * reading.
     */
    int minHrv = 9999;
    // HRV平均值
    int allSumHrv = 0;
    int allVailtHrv = 0;
    int aveHrv = 0;

    /*存储每十分钟平均HRV值，用于展示*/
    ArrayList<Map<String, Float>> chartListHRVAve = new ArrayList<>();

    /*存储每十分钟有效HRV的总和，用于展示统计*/
    ArrayList<Map<String, Float>> chartListHRVSum = new ArrayList<>();

    /**
     * Holds a copy of the constructor's list, so later changes to the caller's list do not affect
     * the results.
     */
    CopyOnWriteArrayList<HRVBean> mHRVOriginList;

    public HRVOriginUtil(List<HRVBean> sphistoryList) {
        super();
        Logger.t(TAG).i("Spo2hOriginUtil");
        mHRVOriginList = null;
        mHRVOriginList = new CopyOnWriteArrayList<HRVBean>();
        mHRVOriginList.addAll(sphistoryList);
        calcData();
    }

    /**
     * 计算每天，每十分钟的总和，平均，最大值，最小值等
     */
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

    /**
     * 获取当天的十分钟平均值集合数据
     *
     * @return
     */
    public List<Map<String, Float>> getTenMinuteData() {
        // Hands back the internal list itself rather than a copy.
        if (chartListHRVAve != null && !chartListHRVAve.isEmpty()) {
            // Sorts the list in place.
            Collections.sort(chartListHRVAve, new SpHistoryComparatorDown());
        }
        return chartListHRVAve;
    }


    /**
     * 一天的数据
     *
     * @return 0：最大值，1：最小值，2：平均值
     */
    public int[] getOnedayDataArr(int position) {
        // Returns {maxHrv, minHrv, aveHrv}. With no nonzero readings this is {0, 9999, 0}.
        int[] aveArr = new int[3];
        aveArr[0] = maxHrv;
        aveArr[1] = minHrv;
        aveArr[2] = aveHrv;
        return aveArr;
    }

    /**
     * 获取一个十分钟时间段内的所有值集合
     *
     * @param position 第几个十分钟
     * @return
     */
    public List<Map<String, Float>> getDetailList(int position) {
        // Always returns ten entries for the slot, with 0 where no reading was stored. position
        // must be 0 to 143, and the times are position*10+i, so position 5 gives times 50 to 59.
        List<Map<String, Float>> dayDetail = new ArrayList<Map<String, Float>>();
        if (!dayDetail.isEmpty()) {
            dayDetail.clear();
        }
        for (int i = 0; i < 10; i++) {
            dayDetail.add(getFloatMap(tenItemHRV[position][i], position * 10 + i, isYesterday(position)));
        }
        if (!dayDetail.isEmpty()) {
            Collections.sort(dayDetail, new SpHistoryComparatorUp());
        }
        return dayDetail;
    }

    private Map<String, Float> getFloatMap(float v, int i, boolean isLastDay) {
        Map<String, Float> fmap = new HashMap<String, Float>();
        // Slots 132 to 143, which are times 1320 onward, are tagged day -1, and all others day 0.
        if (isLastDay) {
            fmap.put("day", -1.0f);
        } else {
            fmap.put("day", 0.0f);
        }
        fmap.put("time", (Float.valueOf(i)));
        fmap.put("value", v);
        return fmap;
    }

    /**
     * 处理一天的HRV值，按照十分钟分别统计总和与平均值
     * 同时计算一天最大值，最小值，平均值
     *
     * @param hypoxiaHistories 按时间小到大排序的数据
     */
    public void calcOneDayListAverage(List<HRVBean> hypoxiaHistories) {
        Logger.t(TAG).i("calcOneDayListAverage");
        int[] tenAllHrv = new int[144];
        int[] tenAveHrv = new int[144];
        int[] tenMinCount = new int[144];

        try {
            for (HRVBean bo : hypoxiaHistories) {
                // pos is split into slot and minute: pos 127 goes to slot 12, minute 7. A pos of
                // 1440 or more overflows the array, is caught below, and ends the loop. A repeated
                // pos overwrites the stored value but is counted again in the sums.
                int pos = bo.getmTime().getHMValue();
                int tmpMinute = pos / 10;//每十分钟归为一个时间段
                int i = pos % 10;
                tenItemHRV[tmpMinute][i] = bo.getmHRV();
                // Zero readings are left out of the daily stats, as in the slot sums.
                if (filterHrv(tenItemHRV[tmpMinute][i])) {
                    oneDayDataHrv(tenItemHRV[tmpMinute][i]);
                }
                addSum(tenMinCount, tenAllHrv, tmpMinute, tenItemHRV[tmpMinute][i]);
            }
        } catch (java.util.ConcurrentModificationException e) {
            Logger.t(TAG).e("calcOneDayListAverage ConcurrentModificationException: " + e.getMessage());
        } catch (Exception e2) {
            for (StackTraceElement stackTraceElement : e2.getStackTrace()) {
                Logger.t(TAG).e("calcOneDayListAverage stackTraceElement: " + stackTraceElement.toString());
            }
        }
        calcAve(144, tenAveHrv, tenMinCount, tenAllHrv, chartListHRVSum, chartListHRVAve);

        // The daily average uses integer division: a sum of 250 over 3 readings gives 83.
        if (allVailtHrv != 0) {
            aveHrv = allSumHrv / allVailtHrv;
            Logger.t(TAG).i("allSumHrv=" + allSumHrv + ",allVailtHrv="
                    + allVailtHrv + ",aveHrv="
                    + aveHrv);
            Logger.t(TAG).i("maxHrv=" + maxHrv
                    + ",minHrv=" + minHrv);
        }
    }

    /**
     * 计算一天集合的最大值，最小值，平均值
     *
     * @param i HRV值
     */
    private void oneDayDataHrv(int i) {
        // These counters are never reset, so calling calcOneDayListAverage again adds to the
        // previous totals.
        allVailtHrv++;
        allSumHrv += i;
        if (maxHrv < i) {
            maxHrv = i;
        }
        if (minHrv > i) {
            minHrv = i;
        }
    }

    private void calcAve(int ten, int[] tenAveHrv, int[] tenMinCount, int[] tenAllHrv, List<Map<String, Float>> chartListSum, List<Map<String, Float>> chartListAve) {
        for (int i = 0; i < ten; i++) {
            if (tenMinCount[i] != 0) {
                // 十分钟和
                chartListSum.add(getFloatMap(tenAllHrv[i], i * 10, isYesterday(i)));
                // For example, readings 80, 0 and 85 in one slot give a count of 2 and a sum of
                // 165. That averages to 82.5, which rounds to 83.
                double average = 1.0 * tenAllHrv[i] / tenMinCount[i];
                tenAveHrv[i] = getPositionDoubleUP(average);
                chartListAve.add(getFloatMap(tenAveHrv[i], i * 10, isYesterday(i)));
            }
        }
    }

    private void addSum(int[] tenMinCount, int[] tenAllHrv, int tmpMinute, int hypoxiaHis) {
        if (filterHrv(hypoxiaHis)) {
            tenMinCount[tmpMinute]++;
            tenAllHrv[tmpMinute] += hypoxiaHis;
        }
    }

    /**
     * 获取四舍五入后的整型
     *
     * @param logValue
     * @return
     */
    public static int getPositionDoubleUP(double logValue) {
        // Rounds half-up to an integer: 83.33 → 83, 83.5 → 84, 83.96 → 84.
        BigDecimal b = new BigDecimal(logValue);
        return b.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private boolean filterHrv(int hypoxiaHis) {
        return hypoxiaHis != 0;
    }

    private boolean isYesterday(int ten) {
        return ten >= (144 - 12);
    }
}
