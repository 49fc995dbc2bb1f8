/*
 * Switches the watch's screen brightness from automatic to manual through the hub, then sets a
 * level with the seek bar. "have_connect_screenlight" is saved before the hub is built, and the
 * hub's brightness row opens ScreenLightActivity. Each step is checked twice: once in the 0xB1
 * frames the stub watch receives, and once in shared preferences.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.SeekBar;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.setting.ScreenLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Screen brightness, automatic or a level the user slides to. */
@RunWith(AppTestRunner.class)
public class BrightnessTest {

    @Test
    public void manualBrightnessIsSetOnTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "have_connect_screenlight", true);
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.bleconnect_screenlight));
        Intent next = TestApp.nextScreen();
        assertEquals(ScreenLightActivity.class.getName(), WatchLink.name(next));
        ScreenLightActivity screen = Robolectric.buildActivity(ScreenLightActivity.class, next).setup().get();

        // This click turns automatic brightness off, which sends the first 0xB1 frame and stores
        // false for "screenlight_autosetting".
        screen.findViewById(R.id.screenlight_toggle).performClick();
        TestApp.idle(300);
        assertArrayEquals(new byte[]{(byte) 0xB1, 1, 0, 0, 23, 59, 4, 4, 2},
                Arrays.copyOf(WatchLink.frames(watch, 0xB1).get(0), 9));
        assertFalse(SpUtil.getBoolean(TestApp.app(), "screenlight_autosetting", true));

        SeekBar bar = screen.findViewById(R.id.screenlight_seekbar);
        bar.setProgress(60);
        // onStopTrackingTouch is called by hand because setProgress makes no touch, so the
        // end-of-drag callback would otherwise never run.
        screen.onStopTrackingTouch(bar);
        TestApp.idle(300);
        // Progress 60 comes out as level 7 of a maximum of 8, both in byte 6 of the second 0xB1
        // frame and in the stored level.
        assertEquals(7, WatchLink.frames(watch, 0xB1).get(1)[6]);
        assertEquals(7, SpUtil.getInt(TestApp.app(), "screenlight_level", 0));
        assertEquals(8, SpUtil.getInt(TestApp.app(), "screenlight_level_max", 0));
    }
}
