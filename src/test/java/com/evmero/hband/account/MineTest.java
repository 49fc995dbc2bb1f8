/*
 * Signs in for real through the login screen, opens the main screen's third tab, then drives the
 * profile, BMI, goal, log-out, session-expiry and permission flows. Results are checked on the
 * server's stored profile, in the local user record and preferences, and in the byte frames the
 * app broadcasts for the watch. setUp registers the account with the server before each test and
 * listens on the app's local broadcast manager for action "bbc_batter_server", collecting each
 * "ble_cmd" byte array into toWatch. AppTestRunner makes that manager anew with each test's
 * Application, so the listener sits on the instance the app uses in this test. The tall h1600dp
 * screen lets more rows of the Mine list be laid out at once.
 */
package com.evmero.hband.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.setting.BMIActivity;
import com.evmero.hband.activity.setting.SetSleepGoalActivity;
import com.evmero.hband.activity.setting.SetSportGoalActivity;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.activity.setting.ProfileActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The "Mine" tab of the main screen (profile, BMI, goals, log out) and the forced return to login. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MineTest {
    private static final String MAIL = "ann@example.com";
    /**
     * Replaced in setUp before every test, so each test talks to its own server.
     */
    private StubServer server;
    /** the frames the screens send to the watch */
    private final List<byte[]> toWatch = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // A registered account with a full profile, so sign-in goes straight to the main screen
        // instead of the registration chain.
        Screens.account(server, MAIL, "secret1", true);
        // JUnit builds a new test instance for every test, so each test's toWatch starts empty and
        // only this test's receiver adds to it.
        LocalBroadcastManager.getInstance(TestApp.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra adds a null entry; framesWithHead skips nulls.
                toWatch.add(intent.getByteArrayExtra("ble_cmd"));
            }
        }, new IntentFilter("bbc_batter_server"));
    }

    @After
    public void tearDown() {
        // Stopping the server also ends any request still in flight from the last step of the
        // test.
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        // Idles the main looper after the click, so dialogs, toasts and started screens posted by
        // the handler exist before the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen and opens the main screen on its "Mine" tab. */
    private MainActivity signInToMine() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_username)).setText(MAIL);
        ((TextView) login.findViewById(R.id.login_et_pwd)).setText("secret1");
        // The login click starts the privacy prompt; only after it is accepted does the sign-in
        // request go out.
        click(login.findViewById(R.id.login_but_login));
        Screens.clickDialogYes();
        MainActivity main = Screens.follow(MainActivity.class, 3000);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Index 2 is the third tab. RealTabHost lets the framework's TabHost add real indicator
        // views to the TabWidget, so this lookup finds a clickable view.
        click(tabs.getTabWidget().getChildTabViewAt(2));
        // Gives the Mine fragment time to load and lay out its list before row() looks it up.
        TestApp.idle(300);
        return main;
    }

    /** The row of the Mine list that shows this text, scrolled into view. */
    private static View row(Activity main, String text) {
        RecyclerView list = main.findViewById(R.id.fragment_setting_list);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // RecyclerView only binds holders for positions on screen, so each position is
            // scrolled to and laid out before its holder is asked for.
            list.scrollToPosition(position);
            TestApp.idle(50);
            // Null for a position that is still not laid out; the loop then moves on instead of
            // failing.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && contains(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        // Reached only after every adapter position has been tried without an exact text match.
        throw new AssertionError("no row " + text);
    }

    private static boolean contains(View view, String text) {
        // An exact match of the whole text, not a substring, so a row whose text merely contains
        // the label does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over all descendants, so a label nested inside layouts is still found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a wheel this many rows below (or above) its centre. */
    private static void tapWheel(View wheel, int rows) {
        // Treats the wheel as five equal rows with the centre row selected. For a 500 px wheel,
        // rows = 1 gives y = 250 + 100 = 350, the middle of the row below the centre; rows = -1
        // gives 150.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        // A DOWN and UP at the same point 10 ms apart, which reads as a tap rather than a drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }

    private List<byte[]> framesWithHead(int head) {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : toWatch) {
            // Java bytes are signed, so 0xA3 is stored as -93; the & 0xFF mask makes the first
            // byte comparable to the unsigned head value.
            if (frame != null && frame.length > 0 && (frame[0] & 0xFF) == head) {
                frames.add(frame);
            }
        }
        return frames;
    }

    /** Mine -> profile: a new nickname is saved on the server and on the phone, and the watch gets the person frame. */
    @Test
    public void editProfileSavesOnServerAndWatch() {
        MainActivity main = signInToMine();
        // Marks a watch as connected, the state in which this test expects the save to send a
        // frame.
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);
        click(main.findViewById(R.id.fragment_setting_headicon));
        ProfileActivity profile = Screens.follow(ProfileActivity.class, 500);
        click(profile.findViewById(R.id.profile_nickname));
        // The nickname editor is a dialog, so its views are looked up through the latest dialog,
        // not the profile screen.
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.conect_dialog_edit)).setText("Annie");
        click(edit.findViewById(R.id.connect_dialog_yes));
        assertEquals("Annie", ((TextView) profile.findViewById(R.id.profile_nickname_content)).getText().toString());
        click(profile.findViewById(R.id.profile_skincolor));
        android.app.Dialog skin = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(skin.findViewById(R.id.dialog_skin_color_5));
        click(skin.findViewById(R.id.dialog_skin_ok));
        // Cleared just before saving, so the frames checked below come from the save only.
        toWatch.clear();
        click(profile.findViewById(R.id.profile_but));
        Screens.until(profile::isFinishing);
        assertTrue(profile.isFinishing());
        // The server stores profile fields as strings, so the skin tile 5 comes back as "5".
        assertEquals("Annie", server.accounts.get(MAIL).getAsJsonObject("profile").get("Nickname").getAsString());
        assertEquals("5", server.accounts.get(MAIL).getAsJsonObject("profile").get("SkinColor").getAsString());
        assertEquals("Annie", SqlHelperUtil.getUserbean(TestApp.app()).getNickname());
        byte[] person = framesWithHead(0xA3).get(0);
        // Byte 1 read as unsigned; the mask matters for any value above 127, and 180 would
        // otherwise read as -76.
        assertEquals(180, person[1] & 0xFF);
        // Bytes 5 and 6 form a big-endian 16-bit number, the same field that holds the step goal
        // in the goal test. 9000 is 0x2328: 0x23 << 8 is 8960, plus 0x28 (40) gives 9000.
        assertEquals(9000, ((person[5] & 0xFF) << 8) | (person[6] & 0xFF));
    }

    /** Profile avatar -> take photo: once the camera permission is granted, the camera opens. */
    @Test
    public void grantingCameraPermissionOpensTheCamera() {
        MainActivity main = signInToMine();
        click(main.findViewById(R.id.fragment_setting_headicon));
        ProfileActivity profile = Screens.follow(ProfileActivity.class, 500);
        // Denied first, so the take-photo action must ask for the permission instead of opening
        // the camera at once.
        shadowOf(TestApp.app()).denyPermissions(android.Manifest.permission.CAMERA);
        click(profile.findViewById(R.id.profile_headicon));
        click(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(TestApp.app()).grantPermissions(android.Manifest.permission.CAMERA);
        // The result is delivered by hand; the permission shadow records the request but does not
        // answer it, so the request code and names are passed back as recorded.
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        // The camera intent is started only from the permission result, so finding it here shows
        // the result handler continues the action.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    /** Profile -> BMI shows the value for 180 cm / 75 kg and its level. */
    @Test
    public void bmiShowsValueAndLevel() {
        MainActivity main = signInToMine();
        click(main.findViewById(R.id.fragment_setting_headicon));
        ProfileActivity profile = Screens.follow(ProfileActivity.class, 500);
        click(profile.findViewById(R.id.profile_bmi));
        BMIActivity bmi = Screens.follow(BMIActivity.class, 500);
        // 75 kg over 1.80 m squared is 75 / 3.24 = 23.148, shown rounded to one decimal as "23.1".
        assertEquals("23.1", ((TextView) bmi.findViewById(R.id.bmi_value)).getText().toString());
        assertEquals(bmi.getString(R.string.bmi_level_normal), ((TextView) bmi.findViewById(R.id.bmi_level)).getText().toString());
    }

    /** Mine -> step goal and sleep goal rows: the picked goals reach the server, the phone and the watch. */
    @Test
    public void stepAndSleepGoalsAreSaved() {
        MainActivity main = signInToMine();
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);
        // Goal rows may sit below the first screen of the list, so they are found by their text
        // rather than a fixed position.
        click(row(main, main.getString(R.string.fgm_setting_content_activity)));
        SetSportGoalActivity sport = Screens.follow(SetSportGoalActivity.class, 500);
        // One row below the centre; the checks below expect the step goal to become 10000.
        tapWheel(sport.findViewById(R.id.setgoal_sport_value), 1);
        toWatch.clear();
        click(sport.findViewById(R.id.setgoal_sport_save));
        Screens.until(sport::isFinishing);
        assertTrue(sport.isFinishing());
        assertEquals("10000", server.accounts.get(MAIL).getAsJsonObject("profile").get("TargetStep").getAsString());
        assertEquals("10000", SqlHelperUtil.getUserbean(TestApp.app()).getTargetStep());
        byte[] person = framesWithHead(0xA3).get(0);
        // 10000 is 0x2710: 0x27 (39) << 8 is 9984, plus 0x10 (16) gives 10000.
        assertEquals(10000, ((person[5] & 0xFF) << 8) | (person[6] & 0xFF));

        click(row(main, main.getString(R.string.fgm_setting_content_sleep)));
        SetSleepGoalActivity sleep = Screens.follow(SetSleepGoalActivity.class, 500);
        // One row above the centre; the sleep goal is then expected to be 7.0 hours.
        tapWheel(sleep.findViewById(R.id.setgoal_sleep_value), -1);
        click(sleep.findViewById(R.id.setgoal_sleep_save));
        Screens.until(sleep::isFinishing);
        assertTrue(sleep.isFinishing());
        // The sleep goal is stored as a decimal string, "7.0" rather than "7".
        assertEquals("7.0", server.accounts.get(MAIL).getAsJsonObject("profile").get("TargetSleepTime").getAsString());
        assertEquals("7.0", SqlHelperUtil.getUserbean(TestApp.app()).getTargetSleepTime());
    }

    /** Mine -> log out: the watch is told to disconnect, the stored link is forgotten, back to login. */
    @Test
    public void logOutDisconnectsWatchAndReturnsToLogin() {
        MainActivity main = signInToMine();
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", "C0:11:22:33:44:55");
        SpUtil.saveString(TestApp.app(), "ble_last_connect_pwd", "0000");
        // Clicks the button inside the log-out row, not the row itself.
        click(row(main, main.getString(R.string.fgm_setting_item_exit)).findViewById(R.id.setting_list_button));
        Screens.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        // Exactly one frame with head 0xAF: the log-out sends its disconnect once.
        assertEquals(1, framesWithHead(0xAF).size());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_logginout", false));
        // The default "x" tells an empty saved value from a removed key; log-out writes empty
        // strings over the stored address and password.
        assertEquals("", SpUtil.getString(TestApp.app(), "ble_last_connect_address", "x"));
        assertEquals("", SpUtil.getString(TestApp.app(), "ble_last_connect_pwd", "x"));
    }

    /** The server no longer knows the session: the main screen's first download gets 401 and goes back to login. */
    @Test
    public void expiredSessionGoesBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_username)).setText(MAIL);
        ((TextView) login.findViewById(R.id.login_et_pwd)).setText("secret1");
        click(login.findViewById(R.id.login_but_login));
        Screens.clickDialogYes();
        Intent toMain = Screens.await(MainActivity.class, 3000);
        // Tokens are dropped after sign-in has answered but before the main screen is created, so
        // its first request carries a token the server no longer knows.
        server.tokens.clear();
        MainActivity main = Screens.open(MainActivity.class, toMain);
        Screens.await(LoginActivity.class, 3000);
        // The main screen must close itself when the 401 sends the user back to login.
        assertTrue(main.isFinishing());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_logginout", false));
    }

    /** On the main screen: the first permission batch, then the chain ends on the storage prompt that leads to the app's settings. */
    @Test
    public void mainPermissionChainEndsOnStoragePrompt() {
        MainActivity main = signInToMine();
        // Opening the main screen leads to a first batch of runtime permission requests that
        // includes CALL_PHONE.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CALL_PHONE));
        int[] denied = new int[asked.requestedPermissions.length];
        // One DENIED result for each requested permission, as many as were asked.
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Delivered by hand, since the permission shadow does not answer requests; the denial
        // leads to a dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.dialogShown());
        Screens.clickDialogYes();
        Intent settings = TestApp.nextScreen();
        // Several screens may have been started before the settings one; nextScreen returns them
        // in order and null once none are left.
        while (settings != null && !android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = TestApp.nextScreen();
        }
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
