/*
 * Holds an on/off flag and high and low heart-rate bounds as a value object. Unlike
 * HeartWaringData it has no status and can only be built with all three values.
 */
package com.evmero.hband.modle;

public class HeartWaringSetting {
    boolean isOpen;
    int heartHigh;
    int heartLow;

    /**
     * Arguments arrive high first, then low, then the flag. Nothing checks that heartLow is below
     * heartHigh.
     */
    public HeartWaringSetting(int heartHigh, int heartLow, boolean isOpen) {
        this.heartHigh = heartHigh;
        this.heartLow = heartLow;
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getHeartHigh() {
        return heartHigh;
    }

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public int getHeartLow() {
        return heartLow;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    @Override
    public String toString() {
        return "HeartWaringSetting{" +
                "isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
