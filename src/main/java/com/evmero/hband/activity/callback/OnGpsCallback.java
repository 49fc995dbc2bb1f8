/*
 * Callback that receives one GpsXData object through a method named like the interface.
 */
package com.evmero.hband.activity.callback;

import com.evmero.hband.modle.GpsXData;

public interface OnGpsCallback {

    public void OnGpsCallback(GpsXData gpsData);
}
