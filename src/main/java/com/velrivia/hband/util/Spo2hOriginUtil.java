/*
 * Groups one day of per-minute oxygen-band readings into 144 ten-minute slots of ten minutes each.
 * It computes per-metric day statistics (max, min, rounded average) and per-slot chart points (sum
 * or average maps). The constructor resets all state and runs the whole calculation at once. The
 * getters then only read the results. The chart lists and the sleep, spo2h and hypoxia statistics
 * are static, so every instance shares them, and creating a new instance clears what an earlier
 * one produced.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.SpHistoryComparatorDown;
import com.evmero.hband.util.SpHistoryComparatorUp;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.SpohOriginalDailyBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * monitor today data
 */
public class Spo2hOriginUtil {
    /**
     * Used as the logger tag for every log line in this class.
     */
    public static final String TAG = Spo2hOriginUtil.class.getSimpleName();


    /**
     * Inclusive bounds used by the filter methods below: a reading counts only if it lies between
     * the MIN and MAX of its metric.
     */
    public static final int MAX_VALUE_HEART = 100;
    public static final int MIN_VALUE_HEART = 0;
    public static final int MIN_VALUE_SLEEP = 0;
    public static final int MAX_VALUE_SLEEP = 300;
    public static final int MAX_VALUE_BEATH = 50;
    public static final int MIN_VALUE_BEATH = 0;
    public static final int MAX_VALUE_RATEV = 210;
    public static final int MIN_VALUE_RATEV = 0;

    /**
     * Bounds for getHypoxiaTime readings (0..60), while SPO2H_REMIND_VALUE (94) is the threshold
     * at or below which an oxygen value can be replaced in calcOneDayListAverage.
     */
    public static final int MAX_VALUE_SPO2H_LOW = 60;
    public static final int MIN_VALUE_SP02H_LOW = 0;
    public static final int MAX_VALUE_BEATH_BREAK = 1;
    public static final int MIN_VALUE_BEATH_BREAK = 0;
    public static final int SPO2H_REMIND_VALUE = 94;
    public static final int MAX_VALUE_SPO2H = 99;
    /**
     * Valid spo2h range used by filterSpo2h is therefore 75..99 inclusive.
     */
    public static final int MIN_VALUE_SP02H = MAX_VALUE_SPO2H -24 ;//75

    /**
     * Per-instance day accumulators: max starts at 0 and min at 9999, allSum sums the valid
     * readings, and allVailt counts them. With no valid reading, min stays 9999 and ave stays 0.
     */
    int maxHeart, minHeart, allSumHeart, allVailtHeart, aveHeart;
    int maxRatev, minRatev, allSumRatev, allVailtRatev, aveRatev;
    int maxBeath, minBeath, allSumBeath, allVailtBeath, aveBeath;
    int maxlowsp, minlowsp, allSumlowsp, allVailtlowsp, avelowsp;
    int maxBeathBreak, minBeathBreak, allSumBeathBreak, allVailtBeathBreak, aveBeathBreak;

    /**
     * Static chart lists of maps built by calcAve, one Sum and one Ave list per metric. Being
     * static, they are overwritten by whichever instance was constructed last.
     */
    static List<Map<String, Float>> chartListHeartAve = new ArrayList<>();
    static List<Map<String, Float>> chartListSleepAve = new ArrayList<>();
    static List<Map<String, Float>> chartListRatevAve = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathAve = new ArrayList<>();
    static List<Map<String, Float>> chartListlowspAve = new ArrayList<>();
    static List<Map<String, Float>> chartListSpo2hAve = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathBreakAve = new ArrayList<>();
    static List<Map<String, Float>> chartListHeartSum = new ArrayList<>();
    static List<Map<String, Float>> chartListSleepSum = new ArrayList<>();
    static List<Map<String, Float>> chartListRatevSum = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathSum = new ArrayList<>();
    static List<Map<String, Float>> chartListlowspSum = new ArrayList<>();
    static List<Map<String, Float>> chartListSpo2hSum = new ArrayList<>();
    static List<Map<String, Float>> chartListBeathBreakSum = new ArrayList<>();


    /**
     * Largest getIsHypoxia value seen across all beans, or -1 when no bean was processed.
     */
    static int maxIsHypoxia = -1;

    /**
     * Unlike the other metrics, these day statistics are static and so are shared across
     * instances. Sleep totals are filled by calcAve, and spo2h max/min come from slot averages
     * there.
     */
    static int maxSleep = 0, minSleep = 9999, allSumSleep = 0, allVailtSleep = 0, aveSleep = 0;
    static int maxSpo2h = 0, minSpo2h = 9999, allSumSpo2h = 0, allVailtSpo2h = 0, aveSpo2h = 0;



    /*
        one minites
     */
    private int[][] tenItemSpo2h;
    /**
     * Each of these arrays is indexed [slot 0..143][minute 0..9] and holds the raw reading for
     * that minute. Untouched cells stay 0, and a later bean for the same minute overwrites the
     * earlier one.
     */
    private int[][] tenItemHeart;
    private int[][] tenItemSleep;
    private int[][] tenItemRatev;
    private int[][] tenItemBeath;
    private int[][] tenItemlowsp;
    private int[][] tenItemBeathBreak;












    /**
     * Source readings passed to the constructor; calcData reads them only once, during
     * construction.
     */
    List<SpohOriginalDailyBean> mSpo2hOriginList;

    //构造方法
    public Spo2hOriginUtil(List<SpohOriginalDailyBean> spList) {//昨天所有原始数据的list

        // 144 slots × 10 cells give 1440 minute cells.
        tenItemSpo2h = new int[144][10];

        tenItemHeart = new int[144][10];
        tenItemSleep = new int[144][10];
        tenItemRatev = new int[144][10];
        tenItemBeath = new int[144][10];
        tenItemlowsp = new int[144][10];
        tenItemBeathBreak = new int[144][10];

        // Resets the instance accumulators so that a fresh instance starts from max 0, min 9999
        // and zero sums.
        maxHeart = 0;
        minHeart = 9999;
        allSumHeart = 0;
        allVailtHeart = 0;
        aveHeart = 0;
        maxRatev = 0;
        minRatev = 9999;
        allSumRatev = 0;
        allVailtRatev = 0;
        aveRatev = 0;
        maxBeath = 0;
        minBeath = 9999;
        allSumBeath = 0;
        allVailtBeath = 0;
        aveBeath = 0;
        maxlowsp = 0;
        minlowsp = 9999;
        allSumlowsp = 0;
        allVailtlowsp = 0;
        avelowsp = 0;
        maxBeathBreak = 0;
        minBeathBreak = 9999;
        allSumBeathBreak = 0;
        allVailtBeathBreak = 0;
        aveBeathBreak = 0;

        Logger.t(TAG).i("Spo2hOriginUtil");
        // The calculation runs immediately, so all getters are valid as soon as the constructor
        // returns.
        mSpo2hOriginList = spList;
        calcData();

    }

    /**
     * Clears first, then computes. A null or empty list therefore leaves empty chart lists, zero
     * averages, min 9999 and hypoxia -1.
     */
    private void calcData() {
        clearData();
        // Skipping the calculation on a null or empty list avoids iterating a null reference.
        if (null != mSpo2hOriginList && !mSpo2hOriginList.isEmpty()) {
            calcOneDayListAverage(mSpo2hOriginList);
        }
    }

    /**
     * Must run before calcOneDayListAverage, because calcAve only appends to the static lists and
     * would otherwise mix in data from a previous instance.
     */
    private void clearData() {
        // Resets both the instance and the static accumulators, including the sleep, spo2h and
        // hypoxia values.
        initValue();
        chartListHeartAve.clear();
        chartListSleepAve.clear();
        chartListRatevAve.clear();
        chartListBeathAve.clear();
        chartListlowspAve.clear();
        chartListSpo2hAve.clear();
        chartListBeathBreakAve.clear();


        chartListHeartSum.clear();
        chartListSleepSum.clear();
        chartListRatevSum.clear();
        chartListBeathSum.clear();
        chartListlowspSum.clear();
        chartListSpo2hSum.clear();
        chartListBeathBreakSum.clear();
    }

    private void initValue() {

        aveSpo2h = 0;
        aveSleep = 0;
        maxIsHypoxia = -1;
        maxHeart = 0;
        minHeart = 9999;
        allSumHeart = 0;
        allVailtHeart = 0;
        aveHeart = 0;
        maxSleep = 0;
        minSleep = 9999;
        allSumSleep = 0;
        allVailtSleep = 0;
        aveSleep = 0;
        maxRatev = 0;
        minRatev = 9999;
        allSumRatev = 0;
        allVailtRatev = 0;
        aveRatev = 0;
        maxBeath = 0;
        minBeath = 9999;
        allSumBeath = 0;
        allVailtBeath = 0;
        aveBeath = 0;
        maxlowsp = 0;
        minlowsp = 9999;
        allSumlowsp = 0;
        allVailtlowsp = 0;
        avelowsp = 0;
        maxSpo2h = 0;
        minSpo2h = 9999;
        allSumSpo2h = 0;
        allVailtSpo2h = 0;
        aveSpo2h = 0;
        maxBeathBreak = 0;
        minBeathBreak = 9999;
        allSumBeathBreak = 0;
        allVailtBeathBreak = 0;
        aveBeathBreak = 0;
    }

    /**
     * 获取10分钟数据
     * @param value
     * @return
     */
    public List<Map<String, Float>> getTenMinuteData(int value) {
        // value selects the metric as in getMaps. The returned list is the shared static list
        // itself, not a copy.
        List<Map<String, Float>> list = getMaps(value);

        if (null != list && !list.isEmpty()) {
            // Sorts the shared list in place with SpHistoryComparatorDown, so the stored chart
            // list stays reordered for later callers.
            Collections.sort(list, new SpHistoryComparatorDown());
        }
        return list;
    }

    @Nullable
    private List<Map<String, Float>> getMaps(int value) {
        // Metric index: 0 heart avg, 1 sleep sum, 2 ratev avg, 3 beath avg, 4 lowsp sum, 5 spo2h
        // avg, 6 breath-break sum. Any other value returns null.
        List<Map<String, Float>> list = null;
        switch (value) {
            case 0:
                list = Spo2hOriginUtil.chartListHeartAve;
                break;
            case 1:
                list = chartListSleepSum;
                break;
            case 2:
                list = chartListRatevAve;
                break;
            case 3:
                list = chartListBeathAve;
                break;
            case 4:
                list = chartListlowspSum;
                break;
            case 5:
                list = chartListSpo2hAve;
                break;
            case 6:
                list = chartListBeathBreakSum;
                break;

        }
        return list;
    }

    /**
     * 获取一天最大、小、平均值
     * @param value
     * @return
     */
    public int[] getOnedayDataArr(int value) {
        // Returns {max, min, ave} for metrics 0–5. For spo2h, max and min are per-slot averages,
        // while ave is the mean of raw valid readings.
        int dataArr[] = null;
        switch (value) {
            case 0:
                dataArr = new int[]{maxHeart, minHeart, aveHeart};
                break;
            case 1:
                dataArr = new int[]{maxSleep, minSleep, aveSleep};
                break;
            case 2:
                dataArr = new int[]{maxRatev, minRatev, aveRatev};
                break;
            case 3:
                dataArr = new int[]{maxBeath, minBeath, aveBeath};
                break;
            case 4:
                dataArr = new int[]{maxlowsp, minlowsp, avelowsp};
                break;
            case 5:
                dataArr = new int[]{maxSpo2h, minSpo2h, aveSpo2h};
                break;
            // Index 6 and unknown indexes yield zeros, because breath-break day statistics are not
            // exposed here.
            default:
                dataArr = new int[]{0, 0, 0};
                break;
        }
        return dataArr;
    }
    /**
     * Returns -1 when no beans were processed.
     */
    public int getIsHypoxia(){
        return maxIsHypoxia;
    }
    /**
     * detail list of one ten-minute slot
     * @param value
     * @param position
     * @return
     */
    public List<Map<String, Float>> getDetailList(int value, int position) {

        // Builds one point per minute of the chosen slot; position must be 0..143.
        List<Map<String, Float>> list = new ArrayList<>();
        if (!list.isEmpty()) {
            list.clear();
        }
        Map<String, Float> listmap = null;
        // Empty cells hold 0. This passes the heart, sleep, ratev, beath and lowsp filters (their
        // minimum is 0), so unfilled minutes appear as zero points. It fails the spo2h filter
        // (minimum 75), so for metric 5 those minutes are skipped.
        for (int i = 0; i < 10; i++) {
            if (value == 0) {
                if (!filterHeart(tenItemHeart[position][i])) {
                    continue;
                }
                // Time is the minute of the day; for example, position 60 and i 5 give minute 605.
                listmap = getFloatMap(tenItemHeart[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            } else if (value == 1) {
                if (!filterSleep(tenItemSleep[position][i])) {
                    continue;
                }
                listmap = getFloatMap(tenItemSleep[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            } else if (value == 2) {
                if (!filterRatev(tenItemRatev[position][i])) {
                    continue;
                }
                listmap = getFloatMap(tenItemRatev[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            } else if (value == 3) {
                if (!filterBeath(tenItemBeath[position][i])) {
                    continue;
                }
                listmap = getFloatMap(tenItemBeath[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            } else if (value == 4) {
                if (!filterLowsSpo2h(tenItemlowsp[position][i])) {
                    continue;
                }
                listmap = getFloatMap(tenItemlowsp[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            } else if (value == 5) {
                if (!filterSpo2h(tenItemSpo2h[position][i])) {
                    continue;
                }
                // filterBeathBreak accepts every value, so only the spo2h range check actually
                // drops points here.
                if (!filterBeathBreak(tenItemBeathBreak[position][i])) {
                    continue;
                }
                listmap = getFloatMap(tenItemSpo2h[position][i], tenItemBeathBreak[position][i], (position * 10 + i), isYesterday(position));
            }
            list.add(listmap);
        }
        // Points are reordered with SpHistoryComparatorUp before returning; unlike
        // getTenMinuteData, this list is a new one.
        if (null != list && !list.isEmpty()) {
            Collections.sort(list, new SpHistoryComparatorUp());
        }
        return list;
    }

    /**
     * Produces a chart point with keys day (-1 for slots 132 and above, otherwise 0), time, value
     * and breahbreakvalue.
     */
    private Map<String, Float> getFloatMap(float value, float breahbreakvalue, int index, boolean isYesterday) {

        Map<String, Float> map = new HashMap<>();
        if (isYesterday)
            map.put("day", -1F);
        else
            map.put("day", 0F);
        map.put("time", (float) index);

        map.put("value", value);
        map.put("breahbreakvalue", breahbreakvalue);

        return map;
    }

    /**
     * calc one day list average
     * ps:  0   - < 10 minute
     *      10  - < 20 minute
     *      20  - < 30 minute
     *      ...
     * @param spList max list sum == 144 , min list sum == 1
     */
    public void calcOneDayListAverage(List<SpohOriginalDailyBean> spList) {
        Logger.t(TAG).i("calcOneDayListAverage");
        // One bucket per ten-minute slot of a 1440-minute day.
        int listSize = 144;
        int[] avgHeart = new int[listSize];
        int[] avgSleep = new int[listSize];
        int[] avgRatev = new int[listSize];
        int[] avgBeath = new int[listSize];
        int[] avglowsp = new int[listSize];
        int[] avgSpo2h = new int[listSize];
        int[] avgBeathBreak = new int[listSize];

        int[] valitHeart = new int[listSize];
        int[] valitSleep = new int[listSize];
        int[] valitRatev = new int[listSize];
        int[] valitBeath = new int[listSize];
        int[] valitlowsp = new int[listSize];
        int[] valitSpo2h = new int[listSize];
        int[] valitBeathBreak = new int[listSize];

        int[] sumHeart = new int[listSize];
        int[] sumSleep = new int[listSize];
        int[] sumRatev = new int[listSize];
        int[] sumBeath = new int[listSize];
        int[] sumlowsp = new int[listSize];
        int[] sumSpo2h = new int[listSize];
        int[] sumBeathBreak = new int[listSize];

        // Each bean writes its minute cell and feeds both the day totals (oneDayData*) and the
        // slot totals (addSum*). Duplicate minutes are therefore counted twice in the sums but
        // kept only once in the cell.
        for (SpohOriginalDailyBean bean : spList) {
            int i = 0;//10 minutes
            int j = 0;
            // Expected to be a minute of the day in 0..1439; a larger value makes i exceed 143 and
            // throws ArrayIndexOutOfBoundsException.
            int allminute = bean.getmTime().getHMValue();

            //存入10分钟组,未经过异常处理,有可能出现同一分钟多个数据
            i = (int) (allminute / 10);
            // Example: allminute 605 gives slot i = 60 and cell j = 5.
            j = (allminute % 10);
            int spo2hValue = bean.getOxygenValue();

            // When spo2h is at or below 94 and the 2-bit field read from temp1 equals 1, the value
            // is replaced by 96. For example, spo2h 90 with temp1 0b0100 gives field 1, so 96 is
            // stored.
            int temp1 = bean.getTemp1();
            // bits 2-3 of temp1 hold a sleep state flag
            if (spo2hValue < SPO2H_REMIND_VALUE + 1) {
                int sleepWeek = (temp1 & 0xc) >> 2;
                if (sleepWeek == 1) {
                    spo2hValue = SPO2H_REMIND_VALUE + 2;
                }
            }

            // The substituted value, not the raw reading, is what feeds the spo2h statistics and
            // chart points.
            tenItemSpo2h[i][j] = spo2hValue;
            oneDayDataSpo2h(tenItemSpo2h[i][j]);
            addSumSpo2h(valitSpo2h, sumSpo2h, i, tenItemSpo2h[i][j]);

            // getCardiacLoad is stored under the Heart name and is filtered to 0..100.
            tenItemHeart[i][j] = bean.getCardiacLoad();
            oneDayDataheart(tenItemHeart[i][j]);
            addSum(valitHeart, sumHeart, i, tenItemHeart[i][j], 0);

            // Sleep skips the per-reading day accumulation; its day totals are built from slot
            // sums in calcAve instead.
            tenItemSleep[i][j] = bean.getSportValue();
            addSum(valitSleep, sumSleep, i, tenItemSleep[i][j], 1);

            tenItemRatev[i][j] = bean.getHRVariation();
            oneDayDataRatev(tenItemRatev[i][j]);
            addSum(valitRatev, sumRatev, i, tenItemRatev[i][j], 2);

            tenItemBeath[i][j] = bean.getRespirationRate();//呼吸率 single
            oneDayDataBeath(tenItemBeath[i][j]);
            addSum(valitBeath, sumBeath, i, tenItemBeath[i][j], 3);

            tenItemlowsp[i][j] = bean.getHypoxiaTime();
            oneDayDatalowsp(tenItemlowsp[i][j]);
            addSum(valitlowsp, sumlowsp, i, tenItemlowsp[i][j], 4);

            // Breath-break readings are counted for the day without any range filter.
            tenItemBeathBreak[i][j] = bean.getApneaResult();
            oneDayDataBreathBreak(tenItemBeathBreak[i][j]);
            addSum(valitBeathBreak, sumBeathBreak, i, tenItemBeathBreak[i][j], 6);

            // Uses >= so any value, including the -1 start, can raise the maximum.
            int isHypoxia = bean.getIsHypoxia();
            if (isHypoxia >= maxIsHypoxia)
                maxIsHypoxia = isHypoxia;
        }
        // Every metric passes sumBeathBreak so that each chart point carries that slot's
        // breath-break total. That array is complete by now, so the call order does not matter for
        // it.
        calcAve(listSize, avgHeart, valitHeart, sumHeart, sumBeathBreak, chartListHeartSum, chartListHeartAve,0);
        // The sleep day totals come only from calcAve's value==1 branch, so they are zeroed right
        // before that call to count only this run.
        allVailtSleep = 0;
        allSumSleep = 0;
        calcAve(listSize, avgSleep, valitSleep, sumSleep, sumBeathBreak, chartListSleepSum, chartListSleepAve,1);
        calcAve(listSize, avgRatev, valitRatev, sumRatev, sumBeathBreak, chartListRatevSum, chartListRatevAve,2);
        calcAve(listSize, avgBeath, valitBeath, sumBeath, sumBeathBreak, chartListBeathSum, chartListBeathAve,3);
        calcAve(listSize, avglowsp, valitlowsp, sumlowsp, sumBeathBreak, chartListlowspSum, chartListlowspAve,4);
        calcAve(listSize, avgBeathBreak, valitBeathBreak, sumBeathBreak, sumBeathBreak, chartListBeathBreakSum, chartListBeathBreakAve,6);

        // The value 5 branch in calcAve also sets maxSpo2h and minSpo2h from the slot averages it
        // computes.
        calcAve(listSize, avgSpo2h, valitSpo2h, sumSpo2h, sumBeathBreak, chartListSpo2hSum, chartListSpo2hAve,5);

        // Averages are rounded half up. For example, allSumHeart 195 with allVailtHeart 2 gives
        // 97.5, which becomes 98. A zero count leaves the average at 0.
        if (allVailtHeart != 0) {
            aveHeart = getIntUp((double) allSumHeart / allVailtHeart);
            Logger.t(TAG).i("allSumHeart=" + allSumHeart + ",allVailtHeart=" + allVailtHeart + ",aveHeart=" + aveHeart);
            Logger.t(TAG).i("maxHeart=" + maxHeart + ",minHeart=" + minHeart);
        }

        if (allVailtSleep != 0) {
            aveSleep = getIntUp((double) allSumSleep / allVailtSleep);
            Logger.t(TAG).i("allSumSleep=" + allSumSleep + ",allVailtSleep=" + allVailtSleep + ",aveSleep=" + aveSleep);
        }

        if (allVailtRatev != 0) {
            aveRatev = getIntUp((double) allSumRatev / allVailtRatev);
            Logger.t(TAG).i("allSumRatev=" + allSumRatev + ",allVailtRatev=" + allVailtRatev + ",aveRatev=" + aveRatev);
        }
        if (allVailtBeath != 0) {
            aveBeath = getIntUp((double) allSumBeath / allVailtBeath);
            Logger.t(TAG).i("allSumBeath=" + allSumBeath + ",allVailtBeath=" + allVailtBeath + ",aveBeath=" + aveBeath);
        }
        if (allVailtlowsp != 0) {
            avelowsp = getIntUp((double) allSumlowsp / allVailtlowsp);
            Logger.t(TAG).i("allSumlowsp=" + allSumlowsp + ",allVailtlowsp=" + allVailtlowsp + ",avelowsp=" + avelowsp);
        }
        if (allVailtSpo2h != 0) {
            aveSpo2h = getIntUp((double) allSumSpo2h / allVailtSpo2h);
            Logger.t(TAG).i("allSumSpo2h=" + allSumSpo2h + ",allVailtSpo2h=" + allVailtSpo2h + ",aveSpo2h=" + aveSpo2h);
        }

    }

    /**
     * one day data spo2h
     * @param spo2hvalue
     */
    private void oneDayDataSpo2h(int spo2hvalue) {

        // Only readings in 75..99 count toward the day spo2h average.
        if (!filterSpo2h(spo2hvalue)) {
            return;
        }

        allVailtSpo2h++;
        allSumSpo2h += spo2hvalue;
    }

    /**
     * add one day spo2h data and sample count
     * @param valitHeart
     * @param sumHeart
     * @param i
     * @param spo2hvalue
     */
    private void addSumSpo2h(int[] valitHeart, int[] sumHeart, int i, int spo2hvalue) {
        // Slot totals for spo2h use the same 75..99 filter, so a slot whose readings are all out
        // of range gets no chart point.
        if (!filterSpo2h(spo2hvalue)) {
            return;
        }

        valitHeart[i]++;
        sumHeart[i] += spo2hvalue;
    }

    //0、心跳 1、深度睡眠(sleep) 2、ratev 3、呼吸率(施耐尔比率) 4、血氧小  5、血氧平均 6、呼吸暂停
    private void oneDayDataheart(int value) {
        // Same pattern as the other oneDayData methods: skip out-of-range values, then update the
        // count, sum, max and min.
        if (!filterHeart(value)) {
            return;
        }
        allVailtHeart++;
        allSumHeart += value;
        if (maxHeart < value)
            maxHeart = value;
        if (minHeart > value)
            minHeart = value;
    }

    /**
     * Updates the static sleep max, min and totals; calcOneDayListAverage does not call it.
     */
    private void oneDayDataSleep(int value) {
        if (!filterSleep(value)) {
            return;
        }
        allVailtSleep++;
        allSumSleep += value;
        if (maxSleep < value)
            maxSleep = value;
        if (minSleep > value)
            minSleep = value;
    }

    private void oneDayDataRatev(int value) {
        if (!filterRatev(value)) {
            return;
        }
        allVailtRatev++;
        allSumRatev += value;
        if (maxRatev < value)
            maxRatev = value;
        if (minRatev > value)
            minRatev = value;
    }

    private void oneDayDataBeath(int value) {
        if (!filterBeath(value)) {
            return;
        }
        allVailtBeath++;
        allSumBeath += value;
        if (maxBeath < value)
            maxBeath = value;
        if (minBeath > value)
            minBeath = value;
    }

    private void oneDayDatalowsp(int value) {
        if (!filterLowsSpo2h(value)) {
            return;
        }
        allVailtlowsp++;
        allSumlowsp += value;
        if (maxlowsp < value)
            maxlowsp = value;
        if (minlowsp > value)
            minlowsp = value;
    }

    /**
     * Accepts every value, so the min and max reflect all breath-break readings, including
     * negative ones.
     */
    private void oneDayDataBreathBreak(int value) {

        allVailtBeathBreak++;
        allSumBeathBreak += value;
        if (maxBeathBreak < value)
            maxBeathBreak = value;
        if (minBeathBreak > value)
            minBeathBreak = value;
    }

    /**
     * For each slot with at least one valid reading, adds a sum point to ssh and a half-up rounded
     * average point to ash at time i*10. The value argument selects the extra sleep (1) or spo2h
     * (5) handling.
     */
    private void calcAve(int listSize, int[] avg, int[] valit, int[] sum, int[] sumBeathBreak, List<Map<String, Float>> ssh, List<Map<String, Float>> ash, int value) {

        for (int i = 0; i < listSize; i++) {
            // Slots with no valid reading produce no chart point, and their avg stays 0.
            if (valit[i] != 0) {//当天个数不为0时
                Map<String, Float> sMap = getFloatMap(sum[i], sumBeathBreak[i], (i * 10), isYesterday(i));
                ssh.add(sMap);

                avg[i] = getIntUp((double) sum[i] / valit[i]);
                Map<String, Float> aMap = getFloatMap(avg[i], sumBeathBreak[i], (i * 10), isYesterday(i));
                ash.add(aMap);

            }
            // Sleep day totals count slots whose sum is nonzero. For example, slot sums 30, 0 and
            // 12 give allSumSleep 42 and allVailtSleep 2, so aveSleep is 21.
            if (value == 1) {
                if (sum[i] != 0) {
                    allVailtSleep++;
                    allSumSleep += sum[i];
                }
            }
            // Spo2h max and min are taken over the rounded slot averages. Empty slots have avg 0
            // and are skipped, so min stays 9999 when no slot is valid.
            if (value == 5) {

                if (avg[i] != 0) {
                    int ii = avg[i];
                    if (maxSpo2h < ii) {
                        maxSpo2h = ii;
                    }
                    if (minSpo2h > ii) {
                        minSpo2h = ii;
                    }
                }
            }
        }
        if (value == 1)
            Logger.t(TAG).i("allSumSleep=" + allSumSleep + ",allVailtSleep=" + allVailtSleep);
    }

    /**
     * Same as calcAve, except that a slot's average is replaced by its lowest valid minute when
     * that minimum is 94 or below. For example, cells 97 and 93 give avg 95, which is replaced by
     * 93.
     */
    private void calcAveSpo2h(int listSize, int[] avg, int[] valit, int[] sum, int[] sumBeathBreak, List<Map<String, Float>> ssh, List<Map<String, Float>> ash) {

        for (int i = 0; i < listSize; i++) {
            if (valit[i] != 0) {//当天个数不为0时
                Map<String, Float> sMap = getFloatMap(sum[i], sumBeathBreak[i], (i * 10), isYesterday(i));
                ssh.add(sMap);

                avg[i] = getIntUp((double) sum[i] / valit[i]);

                // A slot with no valid cell returns 100, which is above 94, so the average is
                // kept.
                int minValue = getMinSpo2hVlaue(i);
                if (minValue <= SPO2H_REMIND_VALUE) {
                    avg[i] = minValue;
                }

                Map<String, Float> aMap = getFloatMap(avg[i], sumBeathBreak[i], (i * 10), isYesterday(i));
                ash.add(aMap);

            }

        }
    }

    /**
     * Get the minimum valid spo2h value of one ten-minute slot,
     * 100 if the slot has no valid value
     * @param i
     * @return
     */
    private int getMinSpo2hVlaue(int i) {
        // Starts at 100, above the highest valid spo2h (99), so any valid cell lowers it.
        int min = 100;
        for (int j = 0; j < 10; j++) {
            if (filterSpo2h(tenItemSpo2h[i][j])) {
                if (min > tenItemSpo2h[i][j]) {
                    min = tenItemSpo2h[i][j];
                }
            }
        }

        return min;
    }

    /**
     * Counts the value into slot i only if it passes the filter chosen by type (5 spo2h, 0 heart,
     * 1 sleep, 2 ratev, 3 beath, 4 lowsp, 6 breath break). An unknown type adds nothing.
     */
    private void addSum(int[] valitHeart, int[] sumHeart, int i, int value, int type) {

        boolean errorvalue = false;//是否为有效值
        if (type == 5) {//计算spo2h的 平均值、最大值、最小值
            if (filterSpo2h(value)) {
                errorvalue = true;
            }
        } else if (type == 0) {//heart
            if (filterHeart(value)) {
                errorvalue = true;
            }

        } else if (type == 1) {//sleep

            if (filterSleep(value)) {
                errorvalue = true;
            }

        } else if (type == 2) {//ratev

            if (filterRatev(value)) {
                errorvalue = true;
            }
        } else if (type == 3) {//BEATH
            if (filterBeath(value)) {
                errorvalue = true;
            }
        } else if (type == 4) {//lowspo2h
            if (filterLowsSpo2h(value)) {
                errorvalue = true;
            }
        } else if (type == 6) {//breath break
            if (filterBeathBreak(value)) {
                errorvalue = true;
            }
        }

        // The flag is true when the value passed its filter; only then are the count and sum
        // changed.
        if (errorvalue) {
            valitHeart[i]++;
            sumHeart[i] += value;
        }

    }

    /**
     * is yesterday
     * tenItemX >= 132,即昨天时间
     * @param tenItemX
     * @return
     */
    private boolean isYesterday(int tenItemX) {
        // Slots 132–143, that is minutes 1320 onward, are marked with day -1 in chart points.
        return tenItemX >= 132;
    }

    /**
     * Rounds half up to one decimal, then the int cast drops the fraction. For example, 2.96
     * becomes 3.0 and then 3, while 2.94 becomes 2.9 and then 2.
     */
    public static int getPositionDoubleUP(double value) {
        BigDecimal b = new BigDecimal(value);
        double f1 = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
        return (int) f1;
    }

    /**
     * 四舍五入取整
     *
     * @param value
     * @return
     */
    public static int getIntUp(double value) {

        // The double is converted to its exact binary value before rounding to scale 0 half up;
        // for example, 96.5 becomes 97 and 96.49 becomes 96.
        BigDecimal b = new BigDecimal(value);
        double f1 = b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (int) f1;
    }

    /**
     * Inclusive range 0..100 for the value stored in tenItemHeart.
     */
    private boolean filterHeart(int value) {
        return (value <= MAX_VALUE_HEART && value >= MIN_VALUE_HEART);
    }

    private boolean filterLowsSpo2h(int value) {
        return (value <= MAX_VALUE_SPO2H_LOW && value >= MIN_VALUE_SP02H_LOW);
    }

    private boolean filterSleep(int value) {
        return (value <= MAX_VALUE_SLEEP && value >= MIN_VALUE_SLEEP);
    }

    private boolean filterRatev(int value) {
        return (value <= MAX_VALUE_RATEV && value >= MIN_VALUE_RATEV);
    }

    private boolean filterBeath(int value) {
        return (value <= MAX_VALUE_BEATH && value >= MIN_VALUE_BEATH);
    }

    /**
     * Accepts every value, so breath-break data is never filtered.
     */
    private boolean filterBeathBreak(int value) {
        return true;
    }

    /**
     * Public and static, so other code can apply the same 75..99 validity rule.
     */
    public static boolean filterSpo2h(int value) {
        return (value <= MAX_VALUE_SPO2H && value >= MIN_VALUE_SP02H);
    }


}
