/*
 * One ECG list item holding a measurement's averaged values; startTime is set separately and
 * drives sorting.
 */
package com.evmero.hband.httputil;

import androidx.annotation.NonNull;

import com.evmero.hband.modle.TimeBean;

/**
 * 首页 ECG 卡片的一项：一次 ECG 或 PTT 测量的平均心率、QT、HRV。
 * 按开始时间排序，最近的一次在前。
 */
public class EcgItemsBean implements Comparable<EcgItemsBean> {
    private String key;
    private String name;
    private int heartValue;
    private int qtValue;
    private int hrvValue;
    /**
     * Null until setStartTime is called, which compareTo handles.
     */
    private TimeBean startTime;

    public EcgItemsBean(String key, String name, int heartValue, int qtValue, int hrvValue) {
        this.key = key;
        this.name = name;
        this.heartValue = heartValue;
        this.qtValue = qtValue;
        this.hrvValue = hrvValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public int getQtValue() {
        return qtValue;
    }

    public int getHrvValue() {
        return hrvValue;
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
    }

    @Override
    public int compareTo(@NonNull EcgItemsBean other) {
        // Items without a start time sort last: this null and other set gives 1, this set and
        // other null gives -1, both null gives 0.
        if (startTime == null || other.startTime == null) {
            return startTime == null ? (other.startTime == null ? 0 : 1) : -1;
        }
        // Comparing other to this reverses TimeBean's own ordering, so a sort puts the latest
        // measurement first.
        return other.startTime.compareTo(startTime);
    }

    @Override
    public String toString() {
        // startTime is left out of the text.
        return "EcgItemsBean{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", heartValue=" + heartValue +
                ", qtValue=" + qtValue +
                ", hrvValue=" + hrvValue +
                '}';
    }
}
