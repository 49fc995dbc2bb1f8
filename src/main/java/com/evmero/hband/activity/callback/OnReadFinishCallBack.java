/*
 * Refresh listener that is told, through the Oprate enum, which kind of data finished reading.
 */
package com.evmero.hband.activity.callback;

/**
 * 刷新界面监听
 */
public interface OnReadFinishCallBack {

    enum Oprate{SLEEP,ORIGINAL,SPO2H_ORIGINAL,HRV,SPORT_MODEL,DRINK,ECG_HANDLE,ECG_AUTO,GPS_DATA}

    public void readFinish(Oprate oprate);
}
