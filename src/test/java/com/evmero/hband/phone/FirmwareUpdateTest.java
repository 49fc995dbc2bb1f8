/*
 * Tests the firmware update screen OadNoricActivity against the stub server and a stub watch.
 * setUp makes the server offer 00.00.02 while the phone's stored watch version is 00.00.01. It
 * also turns on the Bluetooth LE feature, connects the watch and marks it as in update mode. The
 * preference ble_dfulang_type then picks the flashing path in each test. open builds the screen
 * and idles long enough for the version check, and dfuStarted searches the started services for
 * the DFU intent. tearDown closes the phone jobs before stopping the server.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.oad.DfuService;
import com.evmero.hband.activity.connected.oad.OadNoricActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import no.nordicsemi.android.dfu.DfuBaseService;

/** Firmware update: version check on the server, download, then flashing the watch (Nordic DFU service or the Goodix path). */
@RunWith(AppTestRunner.class)
public class FirmwareUpdateTest {
    private StubServer server;
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        server.oadVersion = "00.00.02";
        shadowOf(TestApp.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        watch = new Watch();
        PhoneJobs.connect(watch);
        SpUtil.saveString(TestApp.app(), "info_oadverison", "00.00.01");
        SpUtil.saveBoolean(TestApp.app(), "ble_is_dfulang", true); // the watch is in update mode
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    private OadNoricActivity open() {
        // Idles 1000 ms after building so the server version check has answered before the caller
        // reads the version text or the toast.
        OadNoricActivity screen = PhoneJobs.screen(OadNoricActivity.class, null).get();
        TestApp.idle(1000);
        return screen;
    }

    /** The DFU service start the screen asked for, or null. */
    private static Intent dfuStarted() {
        // Pulls started services off the queue one by one, so services started before the DFU
        // service are consumed and a later call sees only later starts.
        for (Intent next; (next = shadowOf(TestApp.app()).getNextStartedService()) != null; ) {
            if (DfuService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void newFirmwareIsDownloadedAndHandedToTheNordicDfuService() throws Exception {
        // oad_noric selects the Nordic path, which ends in an intent to DfuService carrying the
        // watch address and the path of the downloaded file.
        SpUtil.saveString(TestApp.app(), "ble_dfulang_type", "oad_noric");
        OadNoricActivity screen = open();
        assertTrue(((TextView) screen.findViewById(R.id.oad_netversion)).getText().toString().contains("00.00.02"));

        screen.findViewById(R.id.oad_update).performClick();
        TestApp.idle(4000); // download, then 3 s for the link to the watch to close

        Intent dfu = dfuStarted();
        assertEquals(Watch.ADDRESS, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        String zip = dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH);
        // The file at that path must match the server's firmware file byte for byte.
        assertArrayEquals(server.files.get(server.oadFileName()), Files.readAllBytes(Paths.get(zip)));
    }

    @Test
    public void goodixWatchIsFlashedAndTheScreenCloses() {
        // oad_huiding selects the Goodix path, which flashes the watch without a DfuService start
        // and closes the screen after a success toast.
        SpUtil.saveString(TestApp.app(), "ble_dfulang_type", "oad_huiding");
        OadNoricActivity screen = open();
        screen.findViewById(R.id.oad_update).performClick();
        TestApp.idle(6000); // download, 3 s to close the link, 2 s to reach the watch in update mode, the transfer
        assertEquals(TestApp.app().getString(R.string.oad_dfu_update_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noUpdateWhenUpToDateOrServerUnreachable() {
        // With equal versions, opening the screen shows the already-new toast, and pressing update
        // shows the up-to-date toast without starting DFU.
        server.oadVersion = "00.00.01";
        OadNoricActivity screen = open();
        assertEquals(TestApp.app().getString(R.string.aboutus_isnew), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.oad_update).performClick();
        TestApp.idle(500);
        assertEquals(TestApp.app().getString(R.string.oad_isnew), ShadowToast.getTextOfLatestToast());
        assertNull(dfuStarted());

        // the server cannot be reached: the screen says so
        server.stop();
        open();
        assertEquals(TestApp.app().getString(R.string.command_network_err), ShadowToast.getTextOfLatestToast());
    }
}
