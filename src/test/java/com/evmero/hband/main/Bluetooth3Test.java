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
import com.evmero.hband.activity.binderbluetooth3.BindBluetooth3;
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
 * Job 26: classic (3.0) pairing. Nothing in the app hands the watch's 3.0 reports to
 * BindBluetooth3 (Main's bluetooth3_oprate branch drops them), so the reports go to it directly,
 * with Main as its owner, as that branch would pass them.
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

    private static byte[] report(int open) {
        byte[] data = new byte[20];
        data[0] = 0x71;
        data[1] = 3;
        data[2] = 1;
        data[3] = (byte) open;
        data[5] = 0x11;
        return data;
    }

    /** "3.0 closed": the reminder; "open" asks the watch to open it (0x71 01 00); ticking "don't remind" stops it. */
    @Test
    public void closedClassicLinkRemindsAndOpens() {
        MainActivity[] main = new MainActivity[1];
        Watch watch = Session.linked(main);
        BindBluetooth3 bind = new BindBluetooth3(main[0]);

        bind.handler(report(1));
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof RemindOpen3Dialog && remind.isShowing());
        remind.findViewById(R.id.remind_bluetooth3_open).performClick();
        TestApp.idle(300);
        assertFalse(remind.isShowing());
        byte[] open = Session.frames(watch, 0x71).get(0);
        assertEquals(1, open[1]);
        assertEquals(0, open[2]);

        bind.handler(report(1));
        ((CheckBox) remind.findViewById(R.id.remind_bluetooth3_checkbox)).setChecked(true);
        remind.findViewById(R.id.remind_bluetooth3_close).performClick();
        bind.handler(report(1));
        assertFalse(remind.isShowing());
        bind.unRegisterBindBluetooth3Receiver();
    }

    /** "3.0 open, not linked, not bonded": a classic scan; nothing found in 12 s offers to scan again. */
    @Test
    public void openButUnbondedScansThenOffersRescan() {
        MainActivity[] main = new MainActivity[1];
        Session.linked(main);
        BindBluetooth3 bind = new BindBluetooth3(main[0]);
        bind.handler(report(0));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(found instanceof BindDialog && found.isShowing());
        assertEquals("未找到设备，请重新扫描!", ((TextView) found.findViewById(R.id.dialog_exceptetime)).getText().toString());
        found.findViewById(R.id.dialog_button).performClick();
        assertFalse(found.isShowing());
        bind.unRegisterBindBluetooth3Receiver();
    }
}
