package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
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

/**
 * Classic (3.0) pairing. The linked watch reports its 3.0 state (71 03 01 state); the
 * service hands it on as bluetooth3_oprate and Main passes it to its BindBluetooth3.
 */
@RunWith(AppTestRunner.class)
public class Bluetooth3Test {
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
        Watch watch = Session.linked(new MainActivity[1]);
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof RemindOpen3Dialog && remind.isShowing());
        remind.findViewById(R.id.remind_bluetooth3_open).performClick();
        TestApp.idle(300);
        assertFalse(remind.isShowing());
        assertEquals(0, watch.bluetooth3);

        watch.bluetooth3 = 1;
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        assertTrue(remind.isShowing());
        ((CheckBox) remind.findViewById(R.id.remind_bluetooth3_checkbox)).setChecked(true);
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
        watch.bluetooth3 = 0;
        watch.push(0x71, 3, 1, watch.bluetooth3);
        TestApp.idle(300);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(found instanceof BindDialog && found.isShowing());
        assertEquals("未找到设备，请重新扫描!", ((TextView) found.findViewById(R.id.dialog_exceptetime)).getText().toString());
        found.findViewById(R.id.dialog_button).performClick();
        assertFalse(found.isShowing());
    }
}
