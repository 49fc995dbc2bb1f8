/*
 * Mutable holder for one ECG measurement: summaries, timestamp, sample rates, the eight-item
 * diagnosis and the raw and filtered waveforms. Every field is set through a setter after the
 * implicit no-arg constructor, so any field not set stays 0 or null. Array setters store the
 * caller's array reference and getters return that same reference, so a change made by either side
 * is seen by the other.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 一次 ECG 测量的结果（手表自动测量、手动测量或 APP 测量），保存时转成 EcgResultSql。
 * type: 测量方式；state: 测量状态；result8: 8 项诊断结果；originSign / filterSignals: 原始和滤波后的波形。
 */
public class EcgResult {
    /**
     * The type code selects automatic, manual or app measurement, as the class comment lists.
     * Nothing here checks the range.
     */
    private int type;
    private int state;
    private TimeBean timeBean;
    private int frequency;//采样率
    private int drawfrequency;//绘图频率
    private int duration;//时长（秒）
    /**
     * The length is not checked, so an array of any size, or null, is stored as given.
     */
    private int[] result8;
    private int aveHeart;
    private int aveResRate;
    private int aveHrv;
    private int aveQT;
    private int leadSign;//导联信号
    /**
     * originSign and filterSignals are kept side by side, and neither is printed by toString.
     */
    private int[] originSign;
    private int[] filterSignals;
    /**
     * Unlike the other arrays, this holds strings. toString leaves it out.
     */
    private String[] maxPower;
    /**
     * Progress is set independently of state, and no link between the two is enforced here.
     */
    private int progress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getDrawfrequency() {
        return drawfrequency;
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int[] getResult8() {
        return result8;
    }

    /**
     * Stores the reference rather than a copy.
     */
    public void setResult8(int[] result8) {
        this.result8 = result8;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public int getLeadSign() {
        return leadSign;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public int[] getOriginSign() {
        return originSign;
    }

    /**
     * Stores the reference, so a caller that keeps filling its buffer changes the waveform held
     * here.
     */
    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public int[] getFilterSignals() {
        return filterSignals;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }

    public String[] getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(String[] maxPower) {
        this.maxPower = maxPower;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        // timeBean is printed through its own toString, and result8 through Arrays.toString, which
        // prints "null" for a null array. The waveform and maxPower arrays are left out so long
        // signals do not flood the log.
        return "EcgResult{" +
                "type=" + type +
                ", state=" + state +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", drawfrequency=" + drawfrequency +
                ", duration=" + duration +
                ", result8=" + Arrays.toString(result8) +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQT +
                ", leadSign=" + leadSign +
                ", progress=" + progress +
                '}';
    }
}
