/*
 * Opens setting screens from the connected hub's list and checks the frames the watch receives,
 * the stored preferences and each screen's own state. open builds BleConnectSuccess, taps a row by
 * its label through Rows.click, builds the activity that the tap started and idles 300 ms. Each
 * test connects through WatchLink first. Most tests also save function flags before calling open.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import android.widget.CompoundButton;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.setting.CountdownActivity;
import com.evmero.hband.activity.connected.setting.ModifyWatchPwdActivity;
import com.evmero.hband.activity.connected.setting.ScreenStyleActivity;
import com.evmero.hband.activity.connected.setting.ScreenStyleJMActivity;
import com.evmero.hband.activity.connected.setting.WeatherSettingActivity;
import com.evmero.hband.modle.UiStyleForAdapter;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Watch-face style, weather, countdown and the watch password. */
@RunWith(AppTestRunner.class)
public class WatchToolsTest {

    /**
     * Asserts the class of the started screen before building it, so a tap that opened nothing or
     * a different screen fails here.
     */
    private static Activity open(String label, Class<? extends Activity> expected) {
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, label);
        Intent next = TestApp.nextScreen();
        assertEquals(expected.getName(), WatchLink.name(next));
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        TestApp.idle(300);
        return screen;
    }

    @Test
    public void watchFaceStyleIsChosen() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_screen_style", true);
        SpUtil.saveInt(TestApp.app(), "fuction_screen_style_count", 3);
        Activity screen = open(TestApp.app().getString(R.string.screen_style), ScreenStyleActivity.class);
        ListView list = screen.findViewById(R.id.screen_style_list);
        // performItemClick accepts a null view, and the screen's listener receives position 2.
        list.performItemClick(null, 2, 2);
        TestApp.idle(300);
        // Uses the second 0xC7 frame, at index 1. Bytes 1 and 2 are expected to be 1 and the
        // picked position 2.
        assertEquals(Arrays.asList((byte) 1, (byte) 2),
                Arrays.asList(WatchLink.frames(watch, 0xC7).get(1)[1], WatchLink.frames(watch, 0xC7).get(1)[2]));
        // After the pick, entry 2 is marked selected and entry 0 is not.
        assertEquals(1, ((UiStyleForAdapter) list.getAdapter().getItem(2)).getSelectType());
        assertEquals(0, ((UiStyleForAdapter) list.getAdapter().getItem(0)).getSelectType());
    }

    @Test
    public void watchFaceStyleIsChosenOnTheJmWatches() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_screen_style", true);
        // With device number 350 saved, the test expects the hub to open ScreenStyleJMActivity, as
        // the class passed to open asserts.
        SpUtil.saveString(TestApp.app(), "info_devicenumber", "350");
        Activity screen = open(TestApp.app().getString(R.string.screen_style), ScreenStyleJMActivity.class);
        ((ViewPager) screen.findViewById(R.id.pager_one)).setCurrentItem(1);
        // The button confirms the page shown, which setCurrentItem moved to page 1.
        screen.findViewById(R.id.screenstyle_jm_but).performClick();
        TestApp.idle(300);
        byte[] set = WatchLink.frames(watch, 0xC7).get(1);
        assertEquals(1, set[1]);
        // The style byte only has to be positive, and the same value must be stored as
        // last_screen_style.
        assertTrue(set[2] > 0);
        assertEquals(set[2], SpUtil.getInt(TestApp.app(), "last_screen_style", 0));
    }

    @Test
    public void weatherIsSwitchedOnInFahrenheit() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_weather", true);
        WeatherSettingActivity screen = (WeatherSettingActivity) open(
                TestApp.app().getString(R.string.weather_setting), WeatherSettingActivity.class);
        // Switches weather on, then opens the unit picker.
        screen.findViewById(R.id.weather_toggle).performClick();
        screen.findViewById(R.id.weather_item_content1).performClick();
        screen.OnPopClickC(new String[]{TestApp.app().getString(R.string.weather_f)}); // the picker's OK
        TestApp.idle(100);
        screen.findViewById(R.id.weather_but).performClick();
        TestApp.idle(300);
        byte[] frame = WatchLink.frames(watch, 0xC8).get(0);
        // Expects head 0xC8 followed by 3, 1, 1. Only the first four bytes are compared.
        assertArrayEquals(new byte[]{(byte) 0xC8, 3, 1, 1}, Arrays.copyOf(frame, 4));
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_weather", false));
        // Picking weather_f is expected to store weather_type 1.
        assertEquals(1, SpUtil.getInt(TestApp.app(), "weather_type", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void countdownStartsOnTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_countdown", true);
        CountdownActivity screen = (CountdownActivity) open(
                TestApp.app().getString(R.string.count_down), CountdownActivity.class);
        screen.findViewById(R.id.countdown_time_layout).performClick();
        screen.OnPopClickC(new String[]{"00", "05", "00"}); // the picker's OK
        ((CompoundButton) screen.findViewById(R.id.countdown_watchui_toggle)).setChecked(true);
        screen.findViewById(R.id.countdown_start).performClick();
        TestApp.idle(300);
        // Uses index 1, so at least two 0xB2 frames must have arrived since connect.
        byte[] frame = WatchLink.frames(watch, 0xB2).get(1);
        assertArrayEquals(new byte[]{(byte) 0xB2, 1, 1, 0x2C, 1, 0, 1}, Arrays.copyOf(frame, 7));
        // The shown time is the picker's three fields joined with colons.
        assertEquals("00:05:00", ((TextView) screen.findViewById(R.id.countdown_time_value)).getText().toString());
        assertEquals(TestApp.app().getString(R.string.countdown_status_ing),
                ((TextView) screen.findViewById(R.id.countdown_status)).getText().toString());
    }

    @Test
    public void watchPasswordIsChanged() {
        Watch watch = WatchLink.connect();
        // No function flag is saved here, so the password row must be in the hub list without one.
        Activity screen = open(TestApp.app().getString(R.string.bleconnected_item_resetpwd), ModifyWatchPwdActivity.class);
        ((EditText) screen.findViewById(R.id.modifypwd_old)).setText("0000");
        ((EditText) screen.findViewById(R.id.modifypwd_new)).setText("1234");
        ((EditText) screen.findViewById(R.id.modifypwd_confirm)).setText("1234");
        screen.findViewById(R.id.modifypwd_but).performClick();
        TestApp.idle(300);
        // The watch's own password field shows that the change reached it. The new password is
        // also saved as the last connect password.
        assertEquals("1234", watch.password);
        assertEquals("1234", SpUtil.getString(TestApp.app(), "ble_last_connect_pwd", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void watchPasswordChecksItsFields() {
        Watch watch = WatchLink.connect();
        // Built directly rather than through the hub, since only the field checks are under test.
        ModifyWatchPwdActivity screen = Robolectric.buildActivity(ModifyWatchPwdActivity.class).setup().get();
        EditText old = screen.findViewById(R.id.modifypwd_old);
        EditText pwd = screen.findViewById(R.id.modifypwd_new);
        EditText confirm = screen.findViewById(R.id.modifypwd_confirm);
        // Each case holds the old, new and confirm fields and the toast expected: a new password
        // with a letter, a confirm that differs, and a wrong old password.
        String[][] cases = {
                {"0000", "12a4", "12a4", TestApp.app().getString(R.string.modifypwd_length_error)},
                {"0000", "1234", "1243", TestApp.app().getString(R.string.modifypwd_notsame)},
                {"9999", "1234", "1234", TestApp.app().getString(R.string.modifypwd_old_error)},
        };
        // The cases run in order on one screen. Each fails its check, so the screen stays open for
        // the next case.
        for (String[] c : cases) {
            old.setText(c[0]);
            pwd.setText(c[1]);
            confirm.setText(c[2]);
            screen.findViewById(R.id.modifypwd_but).performClick();
            TestApp.idle(100);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case sent a 0xA1 frame, and the screen never finished.
        assertTrue(WatchLink.frames(watch, 0xA1).isEmpty());
        assertFalse(screen.isFinishing());
    }
}
