/*
 * Immutable holder of three long parts set by the constructor; nothing normalizes them, so passing
 * (0, 90, 0) keeps 90 minutes rather than giving (1, 30, 0).
 */
package com.evmero.hband.modle;

/**
 * 两个时间点之间的时长，拆成时、分、秒。例如 1 h 2 min 5 s 是 (1, 2, 5)。
 */
public class TimeDisBean {
    private long hour;
    private long min;
    private long s;

    public TimeDisBean(long hour, long min, long s) {
        this.hour = hour;
        this.min = min;
        this.s = s;
    }

    public long getHour() {
        return hour;
    }

    public long getMin() {
        return min;
    }

    public long getS() {
        return s;
    }

    @Override
    public String toString() {
        return "TimeDisBean{" + "hour=" + hour + ", min=" + min + ", s=" + s + '}';
    }
}
