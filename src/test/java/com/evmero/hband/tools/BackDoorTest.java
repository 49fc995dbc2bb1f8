/*
 * Drives the back door's maintenance buttons under Robolectric against a stub server: wiping the
 * blood-pressure table, sharing the crash log, uploading the BLE log, and opening the table and
 * saved-settings viewers. Each test starts a fresh stub server, signs in with it, and then opens
 * the back door through the home cards, so signIn always has a running server. Results are read
 * from three places: the latest toast, the intent of the next started screen, and the request
 * bodies the stub server recorded. savedBp seeds the one database row the viewers are expected to
 * show.
 */
package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.activity.connected.ShowSPUActivity;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrivia.hband.activity.connected.ShowDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/** The back door's own buttons, its table viewer and its saved-strings viewer. */
@RunWith(AppTestRunner.class)
public class BackDoorTest {
    /**
     * Started anew before each test and stopped after it, so recorded requests never carry over
     * between tests.
     */
    private StubServer server;
    private ShowBackActivity back;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        back = Tools.openBackDoor();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores one blood-pressure reading for the signed-in account, stamped with the current time,
     * so the clear button and the table viewer have exactly one row to act on.
     */
    private static BPBean savedBp() {
        TimeBean time = new TimeBean();
        time.setCurrentTime();
        BPBean bp = new BPBean(Session.ACCOUNT, time, 121, 79, false, "F0:0B:A1:00:00:01", true);
        bp.save();
        return bp;
    }

    /** Clear the database; share the crash log (or say it is missing); upload the BLE logs. */
    @Test
    public void backDoorClearsSharesAndUploads() throws Exception {
        savedBp();
        Tools.tap(back.findViewById(R.id.back_cleardb));
        // The clear button must leave the table empty, so the count drops from the one saved row
        // to 0.
        assertEquals(0, new Select().from(BPBean.class).count());
        assertEquals("清除", Tools.lastToast());

        File crash = new File(SputilVari.FILE_NAME_CRASH);
        // The file is removed first so the first tap takes the missing-file branch and only
        // toasts.
        crash.delete();
        Tools.tap(back.findViewById(R.id.share_log_crash));
        assertEquals("分享文件不存在", Tools.lastToast());
        // The crash file's folder may not exist yet in the test sandbox, and FileWriter fails
        // without it.
        crash.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(crash)) {
            out.write("crash");
        }
        Tools.tap(back.findViewById(R.id.share_log_crash));
        // The share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT and
        // not the started intent itself.
        Intent send = TestApp.nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(crash.getPath(), files.get(0).getPath());

        // External storage is reported as mounted before the BLE log file is written and uploaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter out = new FileWriter(SputilVari.FILE_NAME_CHANGE)) {
            out.write("read a1");
        }
        Tools.tap(back.findViewById(R.id.share_logble_login));
        // Gives the upload request a second to reach the stub server and for its reply to post the
        // toast.
        TestApp.idle(1000);
        // The BLE log upload is recorded by the stub server under the "sleep" key, and the first
        // recorded body is taken.
        JsonObject log = server.logs.get("sleep").get(0).getAsJsonObject();
        assertEquals("蓝牙日志-Android", log.get("DataType").getAsString());
        // The ErrorNote carries the account and the app type, each between underscores.
        assertTrue(log.get("ErrorNote").getAsString().contains("_" + Session.ACCOUNT + "_"));
        assertTrue(log.get("ErrorNote").getAsString().contains("_" + back.getString(R.string.http_app_type) + "_"));
        // The first Data entry is itself a JSON string, so it is parsed a second time to reach
        // readLog.
        JsonObject data = JsonParser.parseString(
                log.getAsJsonArray("Data").get(0).getAsString()).getAsJsonObject();
        // The file held "read a1" with no newline, and the uploaded text ends with one, so the
        // reader appends a newline per line.
        assertEquals("read a1\n", data.get("readLog").getAsString());
        assertEquals("上传成功 ", Tools.lastToast());
    }

    /** The blood-pressure button lists the stored rows; the saved-strings viewer lists the saved settings. */
    @Test
    public void tableAndSavedStringsViewers() {
        BPBean bp = savedBp();
        Tools.tap(back.findViewById(R.id.back_bpdb));
        Intent open = TestApp.nextScreen();
        // The "view" extra selects which table the shared viewer lists; "bp" picks the
        // blood-pressure rows.
        assertEquals("bp", open.getStringExtra("view"));
        ShowDataActivity table = Robolectric.buildActivity(ShowDataActivity.class, open).setup().get();
        RecyclerView list = table.findViewById(R.id.show_itemsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row reads as its index in brackets, a dot, then the bean's log string, so the
        // single row is index 0. Tools.row throws if no row matches.
        Tools.row(list, "【0】." + bp.toLogString());

        Tools.tap(back.findViewById(R.id.back_spu));
        open = TestApp.nextScreen();
        assertEquals(ShowSPUActivity.class.getName(), open.getComponent().getClassName());
        ShowSPUActivity strings = Robolectric.buildActivity(ShowSPUActivity.class, open).setup().get();
        String text = ((TextView) strings.findViewById(R.id.back_userinfo)).getText().toString();
        // The saved-settings viewer prints one "key = value" line per entry, so the account name
        // must appear with the signed-in account and a newline.
        assertTrue(text, text.contains("info_account_name = " + Session.ACCOUNT + "\n"));
    }
}
