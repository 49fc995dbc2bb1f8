/*
 * Holds the values of one all-settings command. They are set once in the constructor, read through
 * getters, and toString prints them for logging.
 */
package com.evmero.hband.modle;

import com.velrivia.hband.ble.readmanager.AllSettingHanlder;

/**
 * 统一设置命令（0xB3）的内容：功能类型、起止时间、操作（1 读取，0 设置）和开关状态。
 */
public class AllSettingBean {
    /**
     * Selects which function the time window and openState apply to.
     */
    private AllSettingHanlder.ALLSETTINGTYPE type;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprate;
    private int openState;

    /**
     * Performs no range checks, so hours, minutes, oprate and openState are stored exactly as
     * passed.
     */
    public AllSettingBean(AllSettingHanlder.ALLSETTINGTYPE type, int startHour, int startMinute,
                          int endHour, int endMinute, int oprate, int openState) {
        this.type = type;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.oprate = oprate;
        this.openState = openState;
    }

    public AllSettingHanlder.ALLSETTINGTYPE getType() {
        return type;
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

    public int getOprate() {
        return oprate;
    }

    public int getOpenState() {
        return openState;
    }

    @Override
    public String toString() {
        // Prints every field, including the operation and switch state, so the whole command
        // appears in a single log line.
        return "AllSettingBean{" +
                "type=" + type +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprate=" + oprate +
                ", openState=" + openState +
                '}';
    }
}
