/*
 * Drives the watch's alarm settings through the connected hub, then checks the frames the stub
 * watch receives and the values left in shared preferences. The hub's alarm row opens one of two
 * screens, chosen by the saved "multi_alarm" flag: the three fixed alarms when it is unset, and
 * the scene-alarm list when it is true. Two tests run these screens end to end after
 * WatchLink.connect(). The last two call MultiAlarmSp directly to check how scene alarms are
 * stored and read back. Every test starts from clock24.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.alarm.AlarmActivity;
import com.evmero.hband.activity.connected.alarm.MultiAlarmListActivity;
import com.evmero.hband.activity.connected.alarm.MultiAlarmSettingActivity;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.util.MultiAlarmSetting;
import com.velrivia.hband.util.MultiAlarmSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Alarms on the watch, three fixed ones or a list of scene alarms. */
@RunWith(AppTestRunner.class)
public class AlarmTest {

    /**
     * Runs before each test so the system 12/24 setting is "24", which makes the first alarm show
     * as "07:30" rather than in a 12-hour form.
     */
    @Before
    public void clock24() {
        Settings.System.putString(TestApp.app().getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    /**
     * Builds a fresh hub, clicks its alarm row and returns the intent the hub started; each caller
     * builds that screen itself.
     */
    private static Intent tapAlarmRow() {
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.bleconnected_item_alarm));
        return TestApp.nextScreen();
    }

    @Test
    public void threeAlarmsAreReadAndSet() {
        Watch watch = WatchLink.connect();
        Intent next = tapAlarmRow();
        assertEquals(AlarmActivity.class.getName(), WatchLink.name(next));
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
        // The idle gives the watch's reply time to fill the rows before the first alarm's time is
        // checked.
        TestApp.idle(300);
        assertEquals("07:30", ((TextView) screen.findViewById(R.id.alarm_time1)).getText().toString());

        screen.findViewById(R.id.alarm_time2).performClick();
        screen.OnPopClickC(new String[]{"06", "45"}); // the picker's OK
        screen.findViewById(R.id.head_img_right).performClick();
        TestApp.idle(300);
        // Index 1 is the second 0xAB frame, the one sent on save; its 6, 45 are the hour and
        // minute picked for the second alarm, and its 7, 30 match the first alarm shown above.
        byte[] frame = WatchLink.frames(watch, 0xAB).get(1);
        assertArrayEquals(new byte[]{(byte) 0xAB, 7, 30, 0, 6, 45, 1, 18, 0, 0, 1}, Arrays.copyOf(frame, 11));
        // The time is stored as minutes since midnight: 6 * 60 + 45 = 405.
        assertEquals(6 * 60 + 45, SpUtil.getInt(TestApp.app(), "alarm_time_2", 0));
        assertTrue(SpUtil.getBoolean(TestApp.app(), "alarm_open_2", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sceneAlarmIsAddedToTheList() {
        Watch watch = WatchLink.connect();
        // Saved before the hub is built, so its alarm row opens the scene-alarm list instead of
        // the three fixed alarms.
        SpUtil.saveBoolean(TestApp.app(), "multi_alarm", true);
        Intent next = tapAlarmRow();
        assertEquals(MultiAlarmListActivity.class.getName(), WatchLink.name(next));
        org.robolectric.android.controller.ActivityController<MultiAlarmListActivity> list =
                Robolectric.buildActivity(MultiAlarmListActivity.class, next).setup();
        TestApp.idle(300);
        list.get().findViewById(R.id.head_img_right).performClick();
        next = TestApp.nextScreen();
        // With no scene alarms saved yet, the new alarm is given id 1.
        assertEquals(1, next.getIntExtra("alarmId", 0));
        Activity setting = Robolectric.buildActivity(MultiAlarmSettingActivity.class, next).setup().get();
        setting.findViewById(R.id.week_one).performClick();
        TestApp.idle(100);
        setting.findViewById(R.id.head_img_right).performClick();
        TestApp.idle(300);
        // The second 0xB9 frame is the save, and only its first five bytes are compared.
        byte[] frame = WatchLink.frames(watch, 0xB9).get(1);
        assertArrayEquals(new byte[]{(byte) 0xB9, 1, 1, 8, 0}, Arrays.copyOf(frame, 5));
        assertTrue(setting.isFinishing());

        // Pausing and resuming the list screen lets it pick up the alarm just saved before its
        // rows are counted.
        list.pause().resume();
        ListView rows = list.get().findViewById(R.id.multialarm_list);
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void alarmListWithAnEmptyEntryKeepsTheSavedAlarms() {
        // Every alarm in this test uses the same device key, so one read returns them together.
        MultiAlarmSp store = new MultiAlarmSp();
        store.saveMultiAlarmOne(new MultiAlarmSetting("F0:0B:A1:00:00:01", 1, 7, 0, "0000000", 0, "", true));
        // The saved list holds alarm 2 and a null entry; reading back by the same key must still
        // give two alarms.
        store.saveMultiAlarmList(Arrays.asList(
                new MultiAlarmSetting("F0:0B:A1:00:00:01", 2, 8, 0, "0000000", 0, "", true), null));
        assertEquals(2, store.getMultiAlarmSetting("F0:0B:A1:00:00:01").size());
    }

    @Test
    public void repeatingAlarmWithoutADateIsReadBack() {
        MultiAlarmSp store = new MultiAlarmSp();
        // A null non-repeat date together with the weekday repeat string "1111100" must come back
        // unchanged.
        store.saveMultiAlarmOne(new MultiAlarmSetting("F0:0B:A1:00:00:01", 1, 7, 0, "1111100", 0, null, true));
        List<MultiAlarmSetting> alarms = store.getMultiAlarmSetting("F0:0B:A1:00:00:01");
        assertEquals(1, alarms.size());
        assertEquals("1111100", alarms.get(0).getRepeatStatus());
        assertNull(alarms.get(0).getUnRepeatDate());
    }
}
