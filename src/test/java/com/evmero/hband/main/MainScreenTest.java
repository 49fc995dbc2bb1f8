/*
 * Drives the signed-in app's main screen under Robolectric against a local stub server. setUp
 * starts the server and writes a finished sign-in through Session.signIn before any activity is
 * built, so MainActivity starts with that state in place. tearDown stops the server, so each test
 * gets its own. The single test builds MainActivity and idles the looper so its startup work runs.
 * It then checks the started service, the wake lock, the keep-screen-on flag, the tab order and
 * the two-step back behaviour.
 */
package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTabHost;

import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.velrivia.hband.activity.fragment.FitSportFragment;
import com.evmero.hband.activity.fragment.HomeFragment;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(AppTestRunner.class)
public class MainScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Three tabs, Home first; BluetoothService started; wake lock and screen on; back twice to the background. */
    @Test
    public void mainScreenShowsTabsStartsServiceAndBackTwiceHides() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the posted startup work 300 ms of looper time; the service start and the wake lock
        // are checked only after it.
        TestApp.idle(300);
        assertFalse(main.isFinishing());

        // Only the first entry of the started-service queue is read, so BluetoothService must be
        // the first service the screen starts.
        Intent service = shadowOf(TestApp.app()).getNextStartedService();
        assertEquals(BluetoothService.class.getName(), service.getComponent().getClassName());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof HomeFragment);
        // Tab widget children 0, 1 and 2 map to Home, FitSport and Setting. Each click is followed
        // by an idle so the fragment transaction commits before the fragment is looked up by the
        // current tab tag.
        tabs.getTabWidget().getChildAt(1).performClick();
        TestApp.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof FitSportFragment);
        tabs.getTabWidget().getChildAt(2).performClick();
        TestApp.idle(100);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof SettingFragment);

        // The first back press leaves the task in front and the second moves it to the background,
        // while the activity stays alive rather than finishing.
        main.onBackPressed();
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
