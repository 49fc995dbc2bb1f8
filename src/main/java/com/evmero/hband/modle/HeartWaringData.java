/*
 * Carries a heart-rate warning's HeartWarningHandler.HWStatus together with its on/off flag and
 * its high and low bounds, as a plain value object filled only through setters.
 */
package com.evmero.hband.modle;

import com.evmero.hband.ble.readmanager.HeartWarningHandler;

public class HeartWaringData {
    /**
     * With no constructor declared, status starts null and both bounds start at 0 until the
     * setters run, so a fresh instance prints status=null.
     */
    HeartWarningHandler.HWStatus status;
    boolean isOpen;
    int heartHigh;
    int heartLow;

    public HeartWarningHandler.HWStatus getStatus() {
        return status;
    }

    public void setStatus(HeartWarningHandler.HWStatus status) {
        this.status = status;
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
        return "HeartWaringData{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
