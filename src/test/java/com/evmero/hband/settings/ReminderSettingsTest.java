/*
 * Checks the reminder and screen settings opened from the hub: long seat, heart-rate alarm, night
 * turn, blood-pressure mode and screen-on time. Each test links the stub watch and saves any
 * feature flag the hub needs. It then opens the screen with open(), changes a value and presses
 * the screen's button. The result is checked in the frame sent, in the stored preference and by
 * the screen finishing. One test checks that a long-seat window ending before it starts is
 * refused.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.setting.BPSettingActivity;
import com.evmero.hband.activity.connected.setting.HeartWarningActivity;
import com.evmero.hband.activity.connected.setting.ScreenLightTimeActivity;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.setting.LongSeatActivity;
import com.velrivia.hband.activity.connected.setting.NightTurnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The reminder and screen settings the hub opens, each sent to the watch and its reply stored. */
@RunWith(AppTestRunner.class)
public class ReminderSettingsTest {

    /** Opens the hub, taps the row and starts the screen it asked for. */
    private static Activity open(String label, Class<?> expected) {
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, label);
        Intent next = TestApp.nextScreen();
        assertEquals(expected.getName(), WatchLink.name(next));
        // The unchecked cast lets one helper build any screen, but expected must still be an
        // Activity subclass; the idle after it lets each screen's start-up exchange with the watch
        // finish before the test acts.
        Activity screen = (Activity) Robolectric.buildActivity((Class<? extends Activity>) expected, next).setup().get();
        TestApp.idle(300);
        return screen;
    }

    @Test
    public void longSeatIsSetOnTheWatch() {
        Watch watch = WatchLink.connect();
        Activity screen = open(TestApp.app().getString(R.string.bleconnected_item_longseat), LongSeatActivity.class);
        screen.findViewById(R.id.longseat_but).performClick();
        TestApp.idle(300);
        // With no saved settings, the frame's 60 is the long-seat time that is also stored below.
        assertArrayEquals(new byte[]{(byte) 0xE1, 8, 0, 18, 0, 60, 1}, WatchLink.frames(watch, 0xE1).get(0));
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_longseat", false));
        assertEquals(60, SpUtil.getInt(TestApp.app(), "long_seat_howlong_time", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void longSeatRefusesAWindowThatEndsBeforeItStarts() {
        Watch watch = WatchLink.connect();
        // The start, 17:00, is 1020 minutes and the end, 9:00, is 540, so the window ends before
        // it starts; the screen must send no 0xE1 frame and stay open.
        SpUtil.saveInt(TestApp.app(), "long_seat_start_time", 17 * 60);
        SpUtil.saveInt(TestApp.app(), "long_seat_end_time", 9 * 60);
        // Built with no hub and no intent, because only the saved times and the button matter
        // here.
        LongSeatActivity screen = Robolectric.buildActivity(LongSeatActivity.class).setup().get();
        screen.findViewById(R.id.longseat_but).performClick();
        TestApp.idle(300);
        assertTrue(WatchLink.frames(watch, 0xE1).isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void heartRateAlarmReadsAndSets() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "heartWaringFuction", true);
        Activity screen = open(TestApp.app().getString(R.string.head_title_heartWaring), HeartWarningActivity.class);
        // 200 is the high rate shown when the screen opens, before anything is changed.
        assertEquals("200", ((TextView) screen.findViewById(R.id.heartwarning_item_content1)).getText().toString());
        screen.findViewById(R.id.heartwarning_item1).performClick();
        ((HeartWarningActivity) screen).OnPopClickC(new String[]{"150"}); // the picker's OK
        TestApp.idle(100);
        screen.findViewById(R.id.heartwarning_but).performClick();
        TestApp.idle(300);
        // The second 0xAC frame is the save; (byte) 150 is -106 in Java's signed byte, the same
        // bits as unsigned 150.
        byte[] set = WatchLink.frames(watch, 0xAC).get(1);
        assertArrayEquals(new byte[]{(byte) 0xAC, (byte) 150, 30, 1}, set);
        assertEquals(150, SpUtil.getInt(TestApp.app(), "heart_waring_highrate", 0));
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_heart_waring", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nightTurnIsSetOnTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "nightTurnsettingFuction", true);
        Activity screen = open(TestApp.app().getString(R.string.night_turn), NightTurnActivity.class);
        screen.findViewById(R.id.nightturn_but).performClick();
        TestApp.idle(300);
        // The last 0xAA frame is taken as the save, and its byte 1 is 1 once night turn is on.
        byte[] frame = WatchLink.frames(watch, 0xAA).get(WatchLink.frames(watch, 0xAA).size() - 1);
        assertEquals(1, frame[1]);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_night_trun_wrist", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bpPrivateModeIsSetOnTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_bp", true);
        Activity screen = open(TestApp.app().getString(R.string.bp_model_private), BPSettingActivity.class);
        ((RadioButton) screen.findViewById(R.id.bpsetting_model_private)).setChecked(true);
        screen.findViewById(R.id.bpsetting_but).performClick();
        TestApp.idle(300);
        byte[] frame = WatchLink.frames(watch, 0x91).get(1);
        assertArrayEquals(new byte[]{(byte) 0x91, 1, 120, 80}, java.util.Arrays.copyOf(frame, 4));
        assertEquals("1", SpUtil.getString(TestApp.app(), "bp_setting_model", "0"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenOnTimeIsSetOnTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_screenlignt_time", true);
        Activity screen = open(TestApp.app().getString(R.string.ai_screenlight_time), ScreenLightTimeActivity.class);
        assertEquals(2, WatchLink.frames(watch, 0xB4).get(0)[1]); // the read: the watch's 4..20 s fill the picker
        // Clicking the row opens a PopupWindow holding a wheel picker, which shadowOf on the
        // application returns as the latest popup.
        screen.findViewById(R.id.screenlighttime_item1).performClick();
        TestApp.idle(100);
        View pop = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        View wheel = pop.findViewById(R.id.poptime1_pickview);
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f; // one row below the first, 4
        // A DOWN at time 0 and an UP at time 10 at the same point make a tap, not a drag; for a
        // wheel 500 px high, y = 250 + 100 = 350.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        // After OK, the row shows the picked value: 5 followed by the seconds label.
        pop.findViewById(R.id.pophead1_ok).performClick();
        assertEquals("5" + screen.getString(R.string.count_down_seconds),
                ((TextView) screen.findViewById(R.id.screenlighttime_item_content1)).getText().toString());
        screen.findViewById(R.id.screenlighttime_but).performClick();
        TestApp.idle(300);
        // The second 0xB4 frame is the save: byte 1 is 1 and byte 2 carries the 5 seconds, which
        // are also stored.
        byte[] frame = WatchLink.frames(watch, 0xB4).get(1);
        assertEquals(1, frame[1]);
        assertEquals(5, frame[2]);
        assertEquals(5, SpUtil.getInt(TestApp.app(), "screenlight_time_currentduration", 0));
        assertTrue(screen.isFinishing());
        // The success toast here uses the long-seat string resource.
        assertEquals(TestApp.app().getString(R.string.setting_longseat_open_success), ShadowToast.getTextOfLatestToast());
    }
}
