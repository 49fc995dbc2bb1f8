/*
 * Callback that hands a selected date back to the caller as a string.
 */
package com.evmero.hband.activity.callback;

/**
 * 日历
 */
public interface OnCalendarCallBack {

    public void getDate(String time);
}
