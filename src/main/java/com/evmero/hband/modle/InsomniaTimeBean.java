/*
 * Holds the start and stop positions of one insomnia span and has no setters. Gson maps these
 * fields by name, so renaming startTime or stopTime stops stored JSON from filling them.
 */
package com.evmero.hband.modle;

/**
 * 精准睡眠中的一段失眠，开始和结束都是睡眠曲线里的位置。TSleepV1 里的列表由 Gson 按字段名读写。
 */
public class InsomniaTimeBean {
    private int startTime;
    private int stopTime;

    public InsomniaTimeBean(int startTime, int stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    @Override
    public String toString() {
        return "InsomniaTimeBean{" + "startTime=" + startTime + ", stopTime=" + stopTime + '}';
    }
}
