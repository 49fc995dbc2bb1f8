/*
 * Covers the notification-reminder settings reached from the hub. Without notification access, the
 * screen's dialog sends the user to the listener settings. With access granted by
 * grantNotificationAccess, the first visit asks for the phone-state permission. The WeChat switch
 * sends an 0xAD frame, and the other-app row opens an app picker that saves the chosen packages.
 * The help screen links back to the listener settings, and every test reaches the screen through
 * openMessageSetting.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.PackageListActivity;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.setting.MessageSettingActivity;
import com.evmero.hband.phone.MessageNotifiCollectService;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.setting.MessageSettingHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Notification reminders, the app picker and the help screen. */
@RunWith(AppTestRunner.class)
public class MessageSettingTest {

    /**
     * Builds the hub, clicks its message-setting row and builds the screen from the intent the hub
     * started.
     */
    private static Activity openMessageSetting() {
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.bleconnected_item_messageSetting));
        Intent next = TestApp.nextScreen();
        assertEquals(MessageSettingActivity.class.getName(), WatchLink.name(next));
        return Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
    }

    private static void grantNotificationAccess() {
        // Android keeps enabled listeners in this secure setting as package/class component names,
        // and writing the app's own service here is what lets the screen see access as granted.
        Settings.Secure.putString(TestApp.app().getContentResolver(), "enabled_notification_listeners",
                TestApp.app().getPackageName() + "/" + MessageNotifiCollectService.class.getName());
    }

    @Test
    public void withoutAccessItAsksForTheListenerSettings() {
        WatchLink.connect();
        openMessageSetting();
        // Without access, the screen shows an AlertDialog straight away; its positive button must
        // start the listener settings screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", TestApp.nextScreen().getAction());
    }

    /** With access on, the first visit asks for the phone-state permission that call reminders need. */
    @Test
    public void firstVisitAsksForThePhonePermission() {
        WatchLink.connect();
        grantNotificationAccess();
        Activity screen = openMessageSetting();
        TestApp.idle(100);
        // Only the first permission in the latest request is checked.
        assertEquals(android.Manifest.permission.READ_PHONE_STATE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void wechatReminderIsSwitchedOnOnTheWatch() {
        Watch watch = WatchLink.connect();
        grantNotificationAccess();
        // The support flag is saved before the screen is built; after the toggle, byte 4 of the
        // first 0xAD frame is 1 and the open flag is stored.
        SpUtil.saveBoolean(TestApp.app(), "msg_is_support_wechat", true);
        Activity screen = openMessageSetting();
        TestApp.idle(100);
        screen.findViewById(R.id.msg_setting_wechattoggle).performClick();
        TestApp.idle(300);
        byte[] frame = WatchLink.frames(watch, 0xAD).get(0);
        assertEquals(1, frame[4]);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "msg_is_open_wechat", false));
    }

    @Test
    public void otherAppIsPickedAndHelpOpens() {
        WatchLink.connect();
        grantNotificationAccess();
        // An app labelled "Chat" is installed through Robolectric's package manager shadow, so the
        // picker can list it.
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(TestApp.app().getPackageManager()).installPackage(info);
        Activity screen = openMessageSetting();
        TestApp.idle(100);

        screen.findViewById(R.id.msg_setting_other).performClick();
        Intent next = TestApp.nextScreen();
        assertEquals(PackageListActivity.class.getName(), WatchLink.name(next));
        Activity picker = Robolectric.buildActivity(PackageListActivity.class, next).setup().get();
        // The long idle gives the picker time to load the installed apps before its rows are read.
        TestApp.idle(1200);
        ListView list = picker.findViewById(R.id.package_listview);
        View row = null;
        // Each row is built from the adapter, and the one labelled "Chat" is kept; with more than
        // one match the last one wins, and with none row stays null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if ("Chat".contentEquals(((android.widget.TextView) view.findViewById(R.id.package_name)).getText())) {
                row = view;
            }
        }
        row.findViewById(R.id.package_open).performClick();
        // The picked package is stored as a single string with a trailing comma.
        assertEquals("org.example.chat,", SpUtil.getString(TestApp.app(), "notify_other_app", ""));

        TestApp.idle(100);
        screen.findViewById(R.id.msg_setting_msg).performClick();
        next = TestApp.nextScreen();
        assertEquals(MessageSettingHelpActivity.class.getName(), WatchLink.name(next));
        Activity help = Robolectric.buildActivity(MessageSettingHelpActivity.class, next).setup().get();
        // Clicking this label must start the same listener settings action as the access dialog.
        help.findViewById(R.id.autoboot_help_text_0_2).performClick(); // the notification label
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", TestApp.nextScreen().getAction());
    }
}
