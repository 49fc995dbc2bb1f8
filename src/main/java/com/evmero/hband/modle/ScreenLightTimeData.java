/*
 * An immutable set of four screen-on durations: the constructor fixes the values and they are read
 * back only through getters, with toString for logging. Nothing here checks that currentDuration
 * or recommendDuration lies between minDuration and maxDuration.
 */
package com.evmero.hband.modle;

/**
 * 亮屏时长（秒）：当前值、推荐值、最大值和最小值
 */
public class ScreenLightTimeData {
    private int currentDuration;
    private int recommendDuration;
    private int maxDuration;
    private int minDuration;

    /**
     * Arguments come in the order current, recommend, max, min; since all are int, swapping the
     * last two still compiles.
     */
    public ScreenLightTimeData(int currentDuration, int recommendDuration, int maxDuration, int minDuration) {
        this.currentDuration = currentDuration;
        this.recommendDuration = recommendDuration;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public int getRecommendDuration() {
        return recommendDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    @Override
    public String toString() {
        return "ScreenLightTimeData{" +
                "currentDuration=" + currentDuration +
                ", recommendDuration=" + recommendDuration +
                ", maxDuration=" + maxDuration +
                ", minDuration=" + minDuration +
                '}';
    }
}
