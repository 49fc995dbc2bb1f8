/*
 * Switches the five-minute heart rate on from the personal watch settings screen, which is reached
 * through the hub. The flag "fuction_fivemiute_heart" is saved before the hub is built. Toggling
 * the heart row sends one 0xB8 frame, stores the open flag and shows the success toast.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.setting.PersonWatchSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The personal watch switches, all sent together in one B8 frame. */
@RunWith(AppTestRunner.class)
public class PersonWatchSettingTest {

    @Test
    public void fiveMinuteHeartRateIsSwitchedOn() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_fivemiute_heart", true);
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.head_title_personwatchsetting));
        Intent next = TestApp.nextScreen();
        assertEquals(PersonWatchSettingActivity.class.getName(), WatchLink.name(next));
        PersonWatchSettingActivity screen = Robolectric.buildActivity(PersonWatchSettingActivity.class, next).setup().get();

        // The heart row is found by its label text, not by its position in the list.
        Rows.toggle(screen, R.id.personwatchsetting_list, screen.getString(R.string.pwsetting_heart));
        TestApp.idle(300);
        // Only bytes 1 and 4 of the first 0xB8 frame are checked, and both are 1 once the heart
        // rate is switched on.
        byte[] frame = WatchLink.frames(watch, 0xB8).get(0);
        assertEquals(1, frame[1]);
        assertEquals(1, frame[4]);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_fuction_fiveminute_heart", false));
        assertEquals(screen.getString(R.string.command_setting_success), ShadowToast.getTextOfLatestToast());
    }
}
