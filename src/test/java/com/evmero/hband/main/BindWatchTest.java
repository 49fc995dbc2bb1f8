package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.ble.BleScanActivity;
import com.velrivia.hband.ble.BleScanHelpActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BindWatchTest {
    /**
     * Started in setUp and stopped in tearDown, so each test signs in against a fresh stub server.
     */
    private StubServer server;
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        // Granted before any scan screen is built, since BLE scanning on Android is gated on
        // location permission.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        watch = new Watch();
        watch.start();
        Session.startService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Used by the connect tests; the waits give the scan time to start, the advertisement time to
     * be listed and the pick time to connect.
     */
    private BleScanActivity scanAndPick() {
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        TestApp.idle(100);
        // Advertising comes only after the scan screen has had time to start its scan.
        watch.advertise();
        TestApp.idle(1500);
        RecyclerView list = scan.findViewById(R.id.bleconnect_itemsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        TestApp.idle(1500);
        return scan;
    }

    /** The watch is listed, picked and connected; "0000" is tried by itself and opens Main. */
    @Test
    public void pickWatchConnectsWithDefaultPassword() {
        scanAndPick();
        // One 0xA1 frame, so a single attempt with the default was enough before Main was
        // requested.
        assertEquals(1, Session.frames(watch, 0xA1).size());
        assertEquals(MainActivity.class.getName(), TestApp.nextScreen().getComponent().getClassName());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false));
        assertEquals(Watch.ADDRESS, SpUtil.getString(TestApp.app(), "ble_last_connect_address", ""));
        assertEquals(Watch.NAME, SpUtil.getString(TestApp.app(), "ble_last_connect_name", ""));
    }

    /** A watch with its own password asks for it; short, wrong, then right. */
    @Test
    public void passwordDialogChecksLengthAndWatchAnswer() {
        watch.password = "1234";
        scanAndPick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = dialog.findViewById(R.id.conect_dialog_edit);

        // Two digits fail the app's own length check: an illegal-password toast, and the 0xA1
        // count stays at one, so nothing new went out.
        edit.setText("12");
        dialog.findViewById(R.id.connect_dialog_yes).performClick();
        TestApp.idle(300);
        assertEquals(TestApp.app().getString(R.string.ble_connect_pwd_illegal), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Session.frames(watch, 0xA1).size());

        // Right length but wrong value; the watch's refusal gives the error toast and the
        // connected flag stays false.
        edit.setText("4321");
        dialog.findViewById(R.id.connect_dialog_yes).performClick();
        TestApp.idle(500);
        assertEquals(TestApp.app().getString(R.string.ble_connect_pwd_error), ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false));

        // The matching password closes the dialog, is stored as the last password and leads on to
        // Main.
        edit.setText("1234");
        dialog.findViewById(R.id.connect_dialog_yes).performClick();
        TestApp.idle(500);
        assertFalse(dialog.isShowing());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false));
        assertEquals("1234", SpUtil.getString(TestApp.app(), "ble_last_connect_pwd", ""));
        Intent next = TestApp.nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The help text on the scan screen opens the scan help, its questions written out. */
    @Test
    public void helpTextOpensScanHelp() {
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        scan.findViewById(R.id.head_img_right_tv).performClick();
        Intent next = TestApp.nextScreen();
        assertEquals(BleScanHelpActivity.class.getName(), next.getComponent().getClassName());
        BleScanHelpActivity help = Robolectric.buildActivity(BleScanHelpActivity.class, next).setup().get();
        // The help screen prefixes each question with "Q:"; the first one stands for all.
        assertEquals("Q:" + help.getString(R.string.blescan_help_q0),
                ((TextView) help.findViewById(R.id.help_q0)).getText().toString());
    }

    /** A picked watch that never answers gives the "cannot connect" dialog after 60 s. */
    @Test
    public void noAnswerWithin60sShowsFailure() {
        // An interceptor that does nothing leaves the GATT connection unanswered, so the app waits
        // out its full timeout.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Watch.ADDRESS))
                .setGattConnectionInterceptor(gatt -> { });
        scanAndPick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // 61 s of looper time, one past the 60 s limit, replaces the progress dialog with the
        // failure alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertFalse(progress.isShowing());
        assertEquals(TestApp.app().getString(R.string.blescan_help_4_title),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        // No 0xA1 frame at all: with no link, no password was ever sent.
        assertTrue(Session.frames(watch, 0xA1).isEmpty());
    }
}
