/*
 * Drives MainActivity's phone-side jobs from a stub watch under Robolectric. Each test sends a
 * system or local broadcast or pushes a frame from the watch, then idles the looper. It then
 * checks the frames the watch received, the shadowed system services, the started screens or the
 * stub server's logs. setUp starts the server, builds the main screen, connects the watch and
 * resets the static end-call counter; tearDown closes the phone jobs and stops the server. The
 * Telecom shadow and the Contacts provider replace the phone's call service and contacts so the
 * call paths can be observed.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.query.Select;
import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.oad.OadNoricActivity;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.modle.BatterManagerBean;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.google.gson.JsonArray;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.connected.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Phone jobs the main screen carries out for the watch: call alert, rejecting a call, find my
 * phone, remote shutter, battery statistics upload.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {MainScreenPhoneJobsTest.Telecom.class})
public class MainScreenPhoneJobsTest {
    private StubServer server;
    private Watch watch;
    private MainActivity main;

    /** The phone's call service: counts the calls it was asked to end. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * Static, so it outlives each shadow instance and each test; setUp sets it back to 0.
         */
        static int ended;

        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    /** The phone's contacts: one entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with a single display-name column; the row is added only when the
            // URI's last segment is the ringing number, so other lookups get an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            if (uri.getLastPathSegment().equals("13800138000")) {
                cursor.addRow(new Object[]{"Alice"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        watch = new Watch();
        // Builds the main screen first and connects the watch after, then idles 300 ms so the
        // connection settles before each test.
        main = PhoneJobs.main();
        PhoneJobs.connect(watch);
        TestApp.idle(300);
        Telecom.ended = 0;
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    @Test
    public void incomingCallAlertsTheWatchWithTheCallerName() {
        // Registering the provider under the contacts authority lets the phone-number lookup for
        // the ringing number return the contact's name.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        main.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800138000"));
        TestApp.idle(800);
        assertTrue(PhoneJobs.has(watch, 0xC1, 0x01, 0x06, 0x00));
        // In the first 0xC2 frame, index 2 holds the name's byte length and the UTF-8 name starts
        // at index 6.
        byte[] name = PhoneJobs.frames(watch, 0xC2).get(0);
        assertEquals(1, name[5]); // a contact's name, not the bare number
        assertEquals("Alice", new String(name, 6, name[2], StandardCharsets.UTF_8));

        // the call is answered: the watch stops ringing
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        main.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        TestApp.idle(300);
        assertTrue(PhoneJobs.has(watch, 0xC1, 0x00, 0x00, 0x00));
    }

    @Test
    public void watchRejectsTheCallOnceThePhoneMayEndCalls() {
        LocalBroadcastManager bus = LocalBroadcastManager.getInstance(TestApp.app());
        // Each phone_off broadcast is followed by a 100 ms idle before the counter is read, so its
        // handler has run.
        bus.sendBroadcast(new Intent("phone_off"));
        TestApp.idle(100);
        assertEquals(0, Telecom.ended); // no permission to end calls yet

        // with the permission the call goes to TelecomManager.endCall
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        bus.sendBroadcast(new Intent("phone_off"));
        TestApp.idle(100);
        assertEquals(1, Telecom.ended);

        // the older route through the hidden telephony service, absent here, ends in its own error handling
        main.rejectCall1();

        // the watch's call answer (0xC1) reaches PhoneStatReceiver, registered with the system, in its mute branch
        Logger.init("hband").methodCount(0).hideThreadInfo().logLevel(LogLevel.FULL);
        watch.push(0xC1, 0x01);
        TestApp.idle(100);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.endsWith("来电静音")));
    }

    @Test
    public void outdatedFirmwareDialogLeadsToTheUpdateScreen() {
        LocalBroadcastManager bus = LocalBroadcastManager.getInstance(TestApp.app());
        bus.sendBroadcast(new Intent("must_update_oad")); // the server has newer firmware than the watch
        TestApp.idle(100);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility()); // may be put off
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // device type 14 on firmware 00.06.22 must update: no way but the update screen
        SpUtil.saveString(TestApp.app(), "info_devicenumber", "14");
        SpUtil.saveString(TestApp.app(), "info_oadverison", "00.06.22");
        bus.sendBroadcast(new Intent("must_update_oad"));
        TestApp.idle(100);
        AlertDialog must = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(must.isShowing());
        assertEquals(View.GONE, must.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Called only to empty the list of started screens, so the later call holds just the
        // screens opened by the positive button.
        PhoneJobs.screens();
        must.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertEquals(Arrays.asList(OadNoricActivity.class.getName()), PhoneJobs.screens());
    }

    @Test
    public void watchFindsThePhone() {
        // Registers the find-phone sound resource with ShadowMediaPlayer, 5000 ms long and with no
        // preparation delay, so a player for it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + TestApp.app().getPackageName() + "/" + R.raw.findphone),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        watch.push(0xB5, 0x01);
        TestApp.idle(200);
        Vibrator vibrator = (Vibrator) TestApp.app().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 10, 100, 1000}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void watchShutterOpensTheCameraOnceAllowed() {
        // With a rationale pending for the camera permission, the shutter frame 0xB6 01 02 ends in
        // a request for that permission; its request code is reused below to answer it as granted.
        shadowOf(TestApp.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        watch.push(0xB6, 0x01, 0x02);
        TestApp.idle(200);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        // Emptied first so only screens opened by the granted result are compared.
        PhoneJobs.screens();
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(CameraActivity.class.getName()), PhoneJobs.screens());

        // the watch leaving photo mode while charging opens nothing
        watch.push(0xB6, 0x01, 0x00);
        TestApp.idle(200);
        assertTrue(PhoneJobs.screens().isEmpty());
    }

    @Test
    public void batteryStatisticsGoToTheServerOnce() {
        // Each int array is one battery record the watch will report; the second field of the
        // first record, 0x10, comes back as brightTimes 16 in the first uploaded entry.
        watch.batteryRecords.add(new int[]{2, 0x10, 0x20, 3, 4, 5, 80, 1});
        watch.batteryRecords.add(new int[]{1, 0x11, 0x21, 3, 4, 5, 70, 1});
        // "yes" to the bind question: the sync runs, then asks the watch for its battery records
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 2500 ms covers the sync and the battery request that follows it, marked by the watch
        // receiving a 0xEF 01 FE frame.
        TestApp.idle(2500);
        assertTrue(PhoneJobs.has(watch, 0xEF, 0x01, 0xFE));
        // The first power log on the server holds both records as one array, and the local table
        // holds two rows.
        JsonArray upload = server.logs.get("power").get(0).getAsJsonArray();
        assertEquals(2, upload.size());
        assertEquals(16, upload.get(0).getAsJsonObject().get("brightTimes").getAsInt());
        assertEquals(Watch.ADDRESS, upload.get(1).getAsJsonObject().get("mac").getAsString());
        List<BatterManagerBean> saved = new Select().from(BatterManagerBean.class).execute();
        assertEquals(2, saved.size());

        // the next sync (as the device screen asks for it) sends no record again
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("read_device_data_after_binder"));
        TestApp.idle(2500);
        // The second sync still posts a power log, but its array is empty, so records already
        // uploaded are not sent again.
        assertEquals(0, server.logs.get("power").get(1).getAsJsonArray().size());
    }
}
