/*
 * Tests installing a watch face: the screen-style list leads to the update screen, the chosen face
 * is downloaded from the stub server and sent to the stub watch in blocks. open() starts the
 * update screen as the style list does, passing the faces already on the watch. The success test
 * compares the bytes the watch stored with the file the server served. The refusal test has the
 * watch reject a block and checks that the transfer stops after the first one.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.setting.ScreenStyleActivity;
import com.evmero.hband.activity.connected.setting.UpdateWatchUiActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Download a watch face from the server and install it on the watch (big-data transfer). */
@RunWith(AppTestRunner.class)
public class WatchFaceUpdateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test, stopped again in tearDown.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    private UpdateWatchUiActivity open() {
        // as the screen-style list opens it, with the faces the watch already holds
        Intent open = new Intent(TestApp.app(), UpdateWatchUiActivity.class).putExtra("exits_watchid", new int[]{1001});
        UpdateWatchUiActivity screen = PhoneJobs.screen(UpdateWatchUiActivity.class, open).get();
        TestApp.idle(1500);
        return screen;
    }

    @Test
    public void pickedWatchFaceIsDownloadedAndSentToTheWatch() {
        // A seeded generator gives the same 5000 bytes on every run.
        byte[] face = new byte[5000];
        new java.util.Random(7).nextBytes(face);
        server.files.put("watchface_2.bin", face);
        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        ListView styles = PhoneJobs.screen(ScreenStyleActivity.class, null).get().findViewById(R.id.screen_style_list);
        int diy = styles.getCount() - 2; // after the watch's own styles: "DIY", then "More"
        // View type 2 marks the DIY entry that opens the update screen.
        assertEquals(2, styles.getAdapter().getItemViewType(diy));
        styles.performItemClick(null, diy, diy);
        assertEquals(UpdateWatchUiActivity.class.getName(), TestApp.nextScreen().getComponent().getClassName());
        UpdateWatchUiActivity screen = open();
        GridView faces = screen.findViewById(R.id.update_ui_gridview);
        assertEquals(1, faces.getAdapter().getCount()); // face 1001 is on the watch already
        faces.performItemClick(null, 0, 0);
        TestApp.idle(1500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button on the latest dialog confirms the install and starts the transfer.
        dialog.findViewById(R.id.dialog_button).performClick();
        TestApp.idle(3000);

        // With 512-byte blocks, 5000 bytes are 9 full blocks, which make 4608 bytes, plus one
        // block of 392. Comparing the Arrays.toString forms makes a mismatch print readably.
        assertEquals(Arrays.toString(face), Arrays.toString(watch.watchFace.toByteArray())); // 10 blocks, the last one short
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void transferStopsWhenTheWatchRefusesABlock() {
        Watch watch = new Watch();
        watch.refuseWatchFace = true;
        PhoneJobs.connect(watch);
        GridView faces = open().findViewById(R.id.update_ui_gridview);
        faces.performItemClick(null, 0, 0);
        TestApp.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button).performClick();
        TestApp.idle(1500);
        // A refused block stops the transfer, so only 512 bytes and one 0xCC frame reach the
        // watch, and the dialog stays open.
        assertEquals(512, watch.watchFace.size()); // the first block only
        assertEquals(1, PhoneJobs.frames(watch, 0xCC).size());
        assertTrue(dialog.isShowing());
    }
}
