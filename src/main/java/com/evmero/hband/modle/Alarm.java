/*
 * Holds one alarm as a single minute count with an on/off flag; the three-argument constructor
 * packs hour and minute into that count, and the two-argument one takes it already packed.
 */
package com.evmero.hband.modle;

public class Alarm {
    private int alarmTime;
    private boolean isOpen;

    /**
     * For example, hour 7 and minute 30 give 450; neither value is range-checked.
     */
    public Alarm(int hour,int minute,boolean isOpen){
        this.alarmTime = hour*60+minute;
        this.isOpen = isOpen;
    }

    public Alarm(int alarmTime,boolean isOpen) {
        this.alarmTime = alarmTime;
        this.isOpen = isOpen;
    }

    public int getAlarmTime(){
        return alarmTime;
    }

    public boolean isOpen(){
        return isOpen;
    }

    public void setOpen(boolean isOpen){
        this.isOpen = isOpen;
    }
}
