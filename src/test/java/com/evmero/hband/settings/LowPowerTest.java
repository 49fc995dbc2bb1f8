/*
 * Switches the watch's low-power mode on from the hub and checks that the new state shows on both
 * the hub and the introduction screen. Toggling the row's switch sends an 0x03 frame and shows the
 * success toast. Clicking the row itself opens the introduction screen, whose switch must read as
 * on.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.LowPowerIntroduceActivity;
import com.evmero.hband.stubwatch.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The watch's low-power mode, from the hub's switch and its introduction screen. */
@RunWith(AppTestRunner.class)
public class LowPowerTest {

    @Test
    public void lowPowerIsSwitchedOnAndShown() {
        Watch watch = WatchLink.connect();
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        // The idle after setup lets the hub's start-up traffic with the watch finish before the
        // switch is toggled.
        TestApp.idle(300);
        String label = hub.getString(R.string.ai_low_power_mode);
        Rows.toggle(hub, R.id.bleconnect_success_list, label);
        TestApp.idle(300);
        List<byte[]> frames = WatchLink.frames(watch, 0x03);
        // The set is taken as the last 0x03 frame; its byte 3 is 1 once the mode is on.
        byte[] set = frames.get(frames.size() - 1);
        assertEquals(1, set[3]);
        assertEquals(hub.getString(R.string.command_setting_success), ShadowToast.getTextOfLatestToast());
        assertTrue(((CompoundButton) Rows.row(hub, R.id.bleconnect_success_list, label)
                .findViewById(R.id.setting_list_toggle)).isChecked());

        // Rows.click on the row, unlike Rows.toggle on its switch, must open the introduction
        // screen.
        Rows.click(hub, R.id.bleconnect_success_list, label);
        Intent next = TestApp.nextScreen();
        assertEquals(LowPowerIntroduceActivity.class.getName(), WatchLink.name(next));
        LowPowerIntroduceActivity screen = Robolectric.buildActivity(LowPowerIntroduceActivity.class, next).setup().get();
        TestApp.idle(300);
        assertTrue(((CompoundButton) screen.findViewById(R.id.lowpower_introduce_toggle)).isChecked());
    }
}
