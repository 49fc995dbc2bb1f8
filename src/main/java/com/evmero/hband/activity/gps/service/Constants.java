package com.evmero.hband.activity.gps.service;

/**
 * The broadcast by which the location service hands each new fix to the map screen. It is sent
 * globally (sendBroadcast), and the screen registers with registerReceiver.
 */
public class Constants {

    public static final String INTENT_ACTION_UPDATE_DATA = "com.evmero.hband.activity.gps.service.UPDATE_DATA";

    /**
     * double extras of that broadcast.
     */
    public static final String INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE = "extra_latitude";
    public static final String INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE = "extra_longitude";
}
