/*
 * Brings up a connected watch for the setting tests and filters what it received. connect starts a
 * Watch, saves its address and name as the last connected device, then starts BluetoothService. It
 * expects the service to report a successful connection within 300 ms.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmero.hband.TestApp;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.robolectric.Robolectric;


import java.util.ArrayList;
import java.util.List;

/** The setting tests' watch: BluetoothService reconnects to the watch stand-in as it does to the last watch. */
final class WatchLink {
    private WatchLink() {
    }

    static Watch connect() {
        Watch watch = new Watch();
        watch.start();
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", Watch.ADDRESS);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_name", Watch.NAME);
        Robolectric.setupService(BluetoothService.class);
        TestApp.idle(300);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false));
        // Drops the frames from connecting, so tests see only frames they caused.
        watch.received.clear();
        return watch;
    }

    /** The frames the watch got with this head byte. */
    static List<byte[]> frames(Watch watch, int head) {
        List<byte[]> list = new ArrayList<>();
        for (byte[] frame : watch.received) {
            // The mask turns the signed byte into 0..255, so heads such as 0xB8 compare equal.
            if ((frame[0] & 0xff) == head) {
                list.add(frame);
            }
        }
        return list;
    }

    static String name(Intent intent) {
        // Gives null when no screen was started, so the assertEquals failure stays readable.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
