/*
 * Holds reminder settings and status: start and end times split into hour and minute, a duration,
 * an operation code, a minimum oxygen value, a reminder time with its default, an open value and a
 * status from Spo2hBreathBreakRemainHandler. Values are only stored and returned; nothing here
 * checks ranges or keeps the fields consistent with one another.
 */
package com.evmero.hband.modle;

import com.evmero.hband.ble.readmanager.Spo2hBreathBreakRemainHandler;

public class BreathBreakRemindBean {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int duringTime;
    /**
     * An int code whose meanings are not defined in this class.
     */
    private int oprateSetting;
    private int minOxygen;
    private int remindTime;
    private int remindTimeDefault;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int openStatus;
    private Spo2hBreathBreakRemainHandler.SBBRStatus sbbrStatus;

    /**
     * Leaves every int at 0, remindTimeDefault included, and the status null.
     */
    public BreathBreakRemindBean() {
    }

    /**
     * Sets only open state, minimum oxygen and reminder time, and forces remindTimeDefault to 1;
     * the times, duration, operation code and status stay at 0 or null.
     */
    public BreathBreakRemindBean(int openStatus,int minOxygen,int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    public int getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getOprateSetting() {
        return oprateSetting;
    }

    public void setOprateSetting(int oprateSetting) {
        this.oprateSetting = oprateSetting;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public Spo2hBreathBreakRemainHandler.SBBRStatus getSbbrStatus() {
        return sbbrStatus;
    }

    public void setSbbrStatus(Spo2hBreathBreakRemainHandler.SBBRStatus sbbrStatus) {
        this.sbbrStatus = sbbrStatus;
    }

    @Override
    public String toString() {
        // Prints the status first and every int field except duringTime.
        return "BreathBreakRemindBean{"+"sbbrStatus="+sbbrStatus+
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprateSetting=" + oprateSetting +
                ", remindTime=" + remindTime +
                ", remindTimeDefault=" + remindTimeDefault +
                ", minOxygen=" + minOxygen +
                ", openStatus=" + openStatus +
                '}';
    }
}
