package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.IBinder;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.binderbluetooth3.BindDialog;
import com.evmero.hband.activity.binderbluetooth3.RemindOpen3Dialog;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Classic (3.0) pairing. The linked watch reports its 3.0 state (71 03 01 state); the
 * service hands it on as bluetooth3_oprate and Main passes it to its BindBluetooth3.
 */
@RunWith(AppTestRunner.class)
public class Bluetooth3Test {
    /**
     * Fresh per test; every test signs in against it before linking a watch.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** "3.0 closed": the reminder; "open" opens it on the watch; ticking "don't remind" stops it. */
    @Test
    public void closedClassicLinkRemindsAndOpens() {
        // The one-element array is where Session.linked puts Main; this test does not use it.
        Watch watch = Session.linked(new MainActivity[1]);
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof RemindOpen3Dialog && remind.isShowing());
        remind.findViewById(R.id.remind_bluetooth3_open).performClick();
        TestApp.idle(300);
        assertFalse(remind.isShowing());
        assertEquals(0, watch.bluetooth3);

        // Back to closed, so the next report shows the same reminder again.
        watch.bluetooth3 = 1;
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        assertTrue(remind.isShowing());
        ((CheckBox) remind.findViewById(R.id.remind_bluetooth3_checkbox)).setChecked(true);
        // Closing with the box ticked means the next closed report is ignored: the dialog stays
        // hidden and the watch stays at 1.
        remind.findViewById(R.id.remind_bluetooth3_close).performClick();
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        assertFalse(remind.isShowing());
        assertEquals(1, watch.bluetooth3);
    }

    /** "3.0 open, not linked, not bonded": a classic scan; nothing found in 12 s offers to scan again. */
    @Test
    public void openButUnbondedScansThenOffersRescan() {
        Watch watch = Session.linked(new MainActivity[1]);
        // Open (0) with no bonded devices set up, so Main turns to classic discovery.
        watch.bluetooth3 = 0;
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // 13 s of looper time passes the 12 s scan window with nothing found, bringing up
        // BindDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(found instanceof BindDialog && found.isShowing());
        // The dialog shows this fixed text; its button only dismisses it.
        assertEquals("未找到设备，请重新扫描!", ((TextView) found.findViewById(R.id.dialog_exceptetime)).getText().toString());
        found.findViewById(R.id.dialog_button).performClick();
        assertFalse(found.isShowing());
    }

    /** "3.0 open, not linked, already bonded": no scan; the bonded watch's A2DP link is connected. */
    @Test
    public void openAndBondedConnectsClassicLink() {
        Watch watch = Session.linked(new MainActivity[1]);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice(Watch.ADDRESS);
        // The watch's address is now bonded, which makes Main skip discovery.
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));
        A2dp a2dp = new A2dp();
        // The fake proxy is handed out for A2DP, so Main's connect call lands in it.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        // This frame is written out in full: state 0, then the further bytes this report carries.
        watch.push(0x71, 3, 1, 0, 0, 0xF0, 0x0B, 0xA1, 0x00, 0x00, 0x01);
        TestApp.idle(300);
        assertFalse(adapter.isDiscovering());
        // connect was called with the bonded device itself, not another instance.
        assertEquals(bonded, a2dp.connecting);
    }

    /** The A2DP profile as the system hands it out, remembering whom it was asked to connect. */
    public static class A2dp implements BluetoothProfile {
        /**
         * The last device passed to connect; null until connect is called.
         */
        BluetoothDevice connecting;

        /**
         * Records the device and reports success without making any link.
         */
        public boolean connect(BluetoothDevice device) {
            connecting = device;
            return true;
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            // Nothing is ever reported connected, so the watch always looks unlinked on A2DP.
            return Collections.emptyList();
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            return Collections.emptyList();
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            // Always disconnected, for any device asked about.
            return STATE_DISCONNECTED;
        }

        @Override
        public void onServiceConnected(IBinder service) {
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public BluetoothAdapter getAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }
}
