/*
 * Holds one screen-brightness setting as plain values: a daily time window given by start and end
 * hour and minute, the level used inside it and otherLeverl used outside it. The six-argument
 * constructor fills only the window and the two levels. The seven-argument constructor delegates
 * to it and then sets oprate. maxLevel is assigned only through setMaxLevel, so it stays 0 until a
 * caller sets it.
 */
package com.evmero.hband.modle;

/**
 * 屏幕亮度设置：时间段内用 level，时间段外用 otherLeverl。
 * oprate：1 自动调节，2 手动；maxLevel 为手表支持的最高亮度。
 */
public class ScreenData {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int level;
    private int otherLeverl;
    private int oprate;
    private int maxLevel;

    /**
     * With this constructor oprate and maxLevel keep Java's default 0, which is neither 1 (auto)
     * nor 2 (manual).
     */
    public ScreenData(int startHour, int startMinute, int endHour, int endMinute, int level, int otherLeverl) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.level = level;
        this.otherLeverl = otherLeverl;
    }

    /**
     * Chains to the six-argument constructor first, since this() must be the first statement, and
     * only then assigns oprate.
     */
    public ScreenData(int startHour, int startMinute, int endHour, int endMinute, int level, int otherLeverl, int oprate) {
        this(startHour, startMinute, endHour, endMinute, level, otherLeverl);
        this.oprate = oprate;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getLevel() {
        return level;
    }

    public int getOtherLeverl() {
        return otherLeverl;
    }

    public int getOprate() {
        return oprate;
    }

    /**
     * oprate and maxLevel are the only fields that can change after construction; the window and
     * both levels are fixed once built.
     */
    public void setOprate(int oprate) {
        this.oprate = oprate;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public String toString() {
        return "ScreenData{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", level=" + level +
                ", otherLeverl=" + otherLeverl +
                ", oprate=" + oprate +
                ", maxLevel=" + maxLevel +
                '}';
    }
}
