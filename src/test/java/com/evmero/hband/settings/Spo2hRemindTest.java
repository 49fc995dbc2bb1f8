/*
 * Opens a reminder screen from the SpO2 analysis screen, then checks what that screen sends to the
 * watch and saves in preferences. Each test first connects through WatchLink.connect, which clears
 * the watch's received frames, so later frames come from the screen under test. The preference
 * flag saved before tapRemind picks which reminder screen the test expects: the breath-pause flag
 * leads to BreakBreathRemindActivity, and the low-SpO2 flag leads to LowSpo2hRemindActivity.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.setting.BreakBreathRemindActivity;
import com.velrivia.hband.activity.history.AnalysisHistoryActivity;
import com.velrivia.hband.activity.setting.LowSpo2hRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The breath-pause and low-SpO2 reminders, opened from the SpO2 analysis screen. */
@RunWith(AppTestRunner.class)
public class Spo2hRemindTest {

    /**
     * Builds today's analysis screen and taps its remind area. TestApp.nextScreen returns the
     * Intent for the screen that the tap started, and the caller builds that activity from it.
     */
    private static Intent tapRemind() {
        Intent intent = new Intent(TestApp.app(), AnalysisHistoryActivity.class).putExtra("day", DateUtil.getToday());
        Activity analysis = Robolectric.buildActivity(AnalysisHistoryActivity.class, intent).setup().get();
        analysis.findViewById(R.id.remind_layout).performClick();
        return TestApp.nextScreen();
    }

    @Test
    public void breathPauseReminderIsReadAndSet() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_spo2h_breathbreak", true);
        Intent next = tapRemind();
        assertEquals(BreakBreathRemindActivity.class.getName(), WatchLink.name(next));
        BreakBreathRemindActivity screen = Robolectric.buildActivity(BreakBreathRemindActivity.class, next).setup().get();
        // The 300 ms idle lets the screen's start-up work finish before its shown minimum is read.
        TestApp.idle(300);
        assertEquals("85%", ((TextView) screen.findViewById(R.id.ssbr_minspo2h_value)).getText().toString());

        screen.findViewById(R.id.ssbr_remind_toggle).performClick();
        TestApp.idle(100);
        screen.findViewById(R.id.ssbr_minspo2h_layout).performClick();
        screen.OnPopClickC(new String[]{"90"}); // the picker's OK
        TestApp.idle(100);
        screen.findViewById(R.id.ssbr_but_save).performClick();
        TestApp.idle(300);
        // Takes the last frame with head 0x86, so the checks apply to what the save sent whatever
        // frames with that head went out before it.
        byte[] frame = last(WatchLink.frames(watch, 0x86));
        assertArrayEquals(new byte[]{(byte) 0x86, 1}, Arrays.copyOf(frame, 2));
        assertEquals(10, frame[7]);
        // Byte 8 carries the 90 picked above. Bytes 7 and 10 are checked against fixed values.
        assertEquals(90, frame[8]);
        assertEquals(1, frame[10]);
        // The save also keeps the new minimum locally and closes the screen.
        assertEquals(90, SpUtil.getInt(TestApp.app(), "ssbr_minspo2h_value", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lowSpo2hReminderIsSwitchedOff() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_spo2h", true);
        Intent next = tapRemind();
        assertEquals(LowSpo2hRemindActivity.class.getName(), WatchLink.name(next));
        Activity screen = Robolectric.buildActivity(LowSpo2hRemindActivity.class, next).setup().get();
        // One toggle tap is enough here: no save button is pressed, yet a 0xB8 frame with byte 10
        // equal to 2 is expected.
        screen.findViewById(R.id.lowsp_remind_toggle).performClick();
        TestApp.idle(300);
        assertEquals(2, last(WatchLink.frames(watch, 0xB8))[10]);
        // The default of true makes the check fail if the key was never written.
        assertFalse(SpUtil.getBoolean(TestApp.app(), "is_open_spoh2_low_remain", true));
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so a frame that never arrived fails the
     * test here.
     */
    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }
}
