package com.evmero.hband.phone;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** What the update and phone job tests share: the watch linked to the app's BluetoothService, the main screen. */
final class PhoneJobs {
    /** What a test started; close() ends it, so no receiver outlives its test on the shared local bus. */
    private static final List<Runnable> open = new ArrayList<>();

    private PhoneJobs() {
    }

    static void close() {
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).run();
        }
        open.clear();
    }

    /** Class names of the screens the app asked to open since the last call. */
    static List<String> screens() {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = TestApp.nextScreen()) != null; ) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    /** The app's link service as MainActivity starts it, reconnecting to the watch it knows. */
    static BluetoothService connect(Watch watch) {
        watch.start();
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", Watch.ADDRESS);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_pwd", watch.password);
        ServiceController<BluetoothService> controller = Robolectric.buildService(BluetoothService.class).create();
        open.add(controller::destroy);
        BluetoothService service = controller.get();
        TestApp.idle(300);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false));
        return service;
    }

    /** A logged-in account with a full profile, so the main screen stays open. */
    static MainActivity main() {
        SpUtil.saveBoolean(TestApp.app(), "never_login_in", false);
        SpUtil.saveBoolean(TestApp.app(), "account_is_tourist", true);
        UserBean user = new UserBean();
        user.setBirthDate("1990-01-01");
        user.setStature("175");
        user.setWeight("70");
        user.setSkinColor(1);
        SqlHelperUtil.saveUserBean(TestApp.app(), user);
        return screen(MainActivity.class, null).get();
    }

    /** A screen opened with this intent and run to resumed; close() destroys it. */
    static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller::destroy);
        return controller;
    }

    /** A service started with this intent, as the system starts it; close() destroys it. */
    static <T extends Service> T service(Class<T> type, Intent intent) {
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        open.add(controller::destroy);
        return controller.get();
    }

    /** Frames the watch received that start with this head byte. */
    static List<byte[]> frames(Watch watch, int head) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] frame : watch.received) {
            if (frame[0] == (byte) head) {
                out.add(frame);
            }
        }
        return out;
    }

    /** Whether the watch received a frame starting with these bytes. */
    static boolean has(Watch watch, int... start) {
        for (byte[] frame : watch.received) {
            boolean same = frame.length >= start.length;
            for (int i = 0; same && i < start.length; i++) {
                same = frame[i] == (byte) start[i];
            }
            if (same) {
                return true;
            }
        }
        return false;
    }
}
