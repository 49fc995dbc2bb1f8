/*
 * Holds the readings for one timeBean as in-memory arrays and nested beans, with no persistence or
 * logic beyond accessors. The constructor and setters keep passed arrays by reference, so later
 * changes made by the caller show through. sleepSport, sleepState2 and rebootStatus are filled
 * only through their setters.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

public class FiveMinuteBean {

    TimeBean timeBean;//时间
    SportFiveMinuteBean sportFiveMinuteBean;//运动信息（步数、距离、卡路里）

    int[] sleep;//睡眠状态
    /**
     * Temperature is stored times ten, so 365 stands for 36.5.
     */
    int[] rate;//体温 包含整数小数 * 10
    int[] heart;//心率
    int[] breath;//呼吸
    int[] bp;
    HRVFiveMinuteBean hrvFiveMinuteBean;//HRV值
    Spo2hMinuteBean spo2hMinuteBean;//血氧
    int[] sleepSport;//运动锁定

    /**
     * Leaves every field null; callers fill them through setters.
     */
    public FiveMinuteBean() {
    }

    /**
     * Does not set sleepSport, sleepState2 or rebootStatus, which stay null until their setters
     * are called.
     */
    public FiveMinuteBean(TimeBean timeBean, SportFiveMinuteBean sportFiveMinuteBean, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, HRVFiveMinuteBean hrvFiveMinuteBean, Spo2hMinuteBean spo2hMinuteBean) {
        this.timeBean = timeBean;
        this.sportFiveMinuteBean = sportFiveMinuteBean;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteBean = hrvFiveMinuteBean;
        this.spo2hMinuteBean = spo2hMinuteBean;
    }

    public int[] getSleepSport() {
        return sleepSport;
    }

    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public Spo2hMinuteBean getSpo2hMinuteBean() {
        return spo2hMinuteBean;
    }

    public void setSpo2hMinuteBean(Spo2hMinuteBean spo2hMinuteBean) {
        this.spo2hMinuteBean = spo2hMinuteBean;
    }

    /**
     * Per the field note, 2 marks deep sleep and 1 light sleep; this class does not check the
     * values it is given.
     */
    public int[] getSleepState2() {
        return sleepState2;
    }

    public void setSleepState2(int[] sleepState2) {
        this.sleepState2 = sleepState2;
    }

    int[] sleepState2;//状态 睡眠 2代表deep 1代表light

    public int[] getRebootStatus() {
        return rebootStatus;
    }

    public void setRebootStatus(int[] rebootStatus) {
        this.rebootStatus = rebootStatus;
    }

    int[] rebootStatus;//重启、充电、绑定

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public SportFiveMinuteBean getSportFiveMinuteBean() {
        return sportFiveMinuteBean;
    }

    public void setSportFiveMinuteBean(SportFiveMinuteBean sportFiveMinuteBean) {
        this.sportFiveMinuteBean = sportFiveMinuteBean;
    }

    public int[] getSleep() {
        return sleep;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public int[] getRate() {
        return rate;
    }

    public void setRate(int[] rate) {
        this.rate = rate;
    }

    public int[] getHeart() {
        return heart;
    }

    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    public int[] getBreath() {
        return breath;
    }

    public void setBreath(int[] breath) {
        this.breath = breath;
    }

    public HRVFiveMinuteBean getHrvFiveMinuteBean() {
        return hrvFiveMinuteBean;
    }

    public void setHrvFiveMinuteBean(HRVFiveMinuteBean hrvFiveMinuteBean) {
        this.hrvFiveMinuteBean = hrvFiveMinuteBean;
    }

    public int[] getBp() {
        return bp;
    }

    public void setBp(int[] bp) {
        this.bp = bp;
    }

    /**
     * Prints array contents with Arrays.toString, which shows a null array as "null"; sleepSport,
     * sleepState2 and rebootStatus are not included.
     */
    @Override
    public String toString() {
        return "FiveMinuteBean{" +
                "timeBean=" + timeBean +
                ", sportFiveMinuteBean=" + sportFiveMinuteBean +
                ", sleep=" + Arrays.toString(sleep) +
                ", rate=" + Arrays.toString(rate) +
                ", heart=" + Arrays.toString(heart) +
                ", breath=" + Arrays.toString(breath) +
                ", bp=" + Arrays.toString(bp) +
                ", hrvFiveMinuteBean=" + hrvFiveMinuteBean +
                ", spo2hMinuteBean=" + spo2hMinuteBean +
                '}';
    }
}
