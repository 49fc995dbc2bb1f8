/*
 * Callback that delivers a BLE write as two UUIDs and a byte payload.
 */
package com.evmero.hband.activity.callback;

import java.util.UUID;

/**
 * BLE
 */
public interface OnBleWriteCallback {

    public void bleWritecallback(UUID service, UUID character, byte[] data);
}
