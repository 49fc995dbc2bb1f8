/*
 * Groups six parallel int arrays for one blood-oxygen block, one array per measured quantity, and
 * exposes them through getters and an Arrays.toString-based toString. The constructor stores the
 * references it is given and the getters return those same references, so a change made through
 * either side shows in the other. Nothing checks the array lengths, so callers must keep the
 * arrays aligned by index.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 五分钟数据中的血氧部分，每项 5 个值（每分钟一个）。
 * 血氧块按顺序是：血氧值、呼吸暂停次数、呼吸暂停结果、缺氧时间、校准标志、心脏负荷，各 5 字节。
 */
public class Spo2hMinuteBean {
    private int[] spo2hValue;
    private int[] apneaCount;
    private int[] apneaResult;
    private int[] hypoxiaTime;
    private int[] checkFlag;
    private int[] cardiacLoad;

    /**
     * Parameters follow the block order, from spo2hValue first to cardiacLoad last; all are int[],
     * so a wrong order still compiles.
     */
    public Spo2hMinuteBean(int[] spo2hValue, int[] apneaCount, int[] apneaResult, int[] hypoxiaTime,
                           int[] checkFlag, int[] cardiacLoad) {
        this.spo2hValue = spo2hValue;
        this.apneaCount = apneaCount;
        this.apneaResult = apneaResult;
        this.hypoxiaTime = hypoxiaTime;
        this.checkFlag = checkFlag;
        this.cardiacLoad = cardiacLoad;
    }

    public int[] getSpo2hValue() {
        return spo2hValue;
    }

    public int[] getApneaCount() {
        return apneaCount;
    }

    public int[] getApneaResult() {
        return apneaResult;
    }

    public int[] getHypoxiaTime() {
        return hypoxiaTime;
    }

    public int[] getCheckFlag() {
        return checkFlag;
    }

    public int[] getCardiacLoad() {
        return cardiacLoad;
    }

    /**
     * Arrays.toString prints "null" for a missing array instead of throwing.
     */
    @Override
    public String toString() {
        return "Spo2hMinuteBean{" +
                "spo2hValue=" + Arrays.toString(spo2hValue) +
                ", apneaCount=" + Arrays.toString(apneaCount) +
                ", apneaResult=" + Arrays.toString(apneaResult) +
                ", hypoxiaTime=" + Arrays.toString(hypoxiaTime) +
                ", checkFlag=" + Arrays.toString(checkFlag) +
                ", cardiacLoad=" + Arrays.toString(cardiacLoad) +
                '}';
    }
}
