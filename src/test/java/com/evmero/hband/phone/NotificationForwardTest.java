/*
 * Tests that posted phone notifications are forwarded to the watch as 0xC2 frames, and that a
 * monitor service revives the notification listener. Each forwarding test links a stub watch,
 * turns on one app in the message settings through SpUtil, creates the listener through
 * Robolectric and feeds it notifications built by posted. Forwarding depends on both the support
 * and the open flag for the posting package. The checks count and decode the 0xC2 frames the watch
 * received.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.TestApp;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.phone.NotificationCollectorMonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Phone notifications forwarded to the watch, and the listener kept alive. */
@RunWith(AppTestRunner.class)
public class NotificationForwardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test, stopped again in tearDown.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    private static StatusBarNotification posted(String app, int id, String title, String text) {
        // The title and text go into the notification's extras, which is where the listener reads
        // them.
        Notification notification = new Notification.Builder(TestApp.app(), "chat")
                .setContentTitle(title).setContentText(text).build();
        // The package name fills both package slots; the tag, override group key and initial pid
        // are empty, the uid and user are this process's, and the post time is now.
        return new StatusBarNotification(app, app, id, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void weChatMessageReachesTheWatchWhenSwitchedOn() {
        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        // the watch supports WeChat and the user switched it on in the message settings
        SpUtil.saveBoolean(TestApp.app(), "msg_is_support_wechat", true);
        SpUtil.saveBoolean(TestApp.app(), "msg_is_open_wechat", true);
        // The listener is created but not bound by the system, so the test calls
        // onNotificationPosted itself; it is not in PhoneJobs' list, so close() does not destroy
        // it.
        MessageNotifiCollectService listener = Robolectric.buildService(MessageNotifiCollectService.class).create().get();

        listener.onNotificationPosted(posted("com.tencent.mm", 7, "Bob", "Hello"));
        TestApp.idle(500);
        List<byte[]> frames = PhoneJobs.frames(watch, 0xC2);
        assertEquals(1, frames.size());
        byte[] frame = frames.get(0);
        assertEquals(2, frame[1]); // WeChat
        // Byte 2 holds the text length: "Bob:Hello" is 9 bytes, read from offset 6, with title and
        // text joined by a colon.
        assertEquals("Bob:Hello", new String(frame, 6, frame[2], StandardCharsets.UTF_8));

        // switched off, or from an app the watch is not told about: nothing goes
        SpUtil.saveBoolean(TestApp.app(), "msg_is_open_wechat", false);
        listener.onNotificationPosted(posted("com.tencent.mm", 8, "Bob", "Again"));
        listener.onNotificationPosted(posted("com.example.game", 9, "Game", "Play"));
        TestApp.idle(500);
        // The count stays at 1: neither the post after switching off nor the one from an unlisted
        // package produced a frame.
        assertEquals(1, PhoneJobs.frames(watch, 0xC2).size());
    }

    @Test
    public void linkedInMessageWithoutTitleReachesTheWatch() {
        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        SpUtil.saveBoolean(TestApp.app(), "msg_is_support_linkedin", true);
        SpUtil.saveBoolean(TestApp.app(), "msg_is_open_linkedin", true);
        MessageNotifiCollectService listener = Robolectric.buildService(MessageNotifiCollectService.class).create().get();

        listener.onNotificationPosted(posted("com.linkedin.android", 3, null, "New job"));
        TestApp.idle(500);
        List<byte[]> frames = PhoneJobs.frames(watch, 0xC2);
        assertEquals(1, frames.size());
        // With no title, "xx" is expected in its place before the colon.
        assertEquals("xx:New job", new String(frames.get(0), 6, frames.get(0)[2], StandardCharsets.UTF_8));
    }

    @Test
    public void monitorRevivesTheListenerWhenItIsNotRunning() {
        // MyApplication starts the monitor on phones before Android 8
        Robolectric.buildService(NotificationCollectorMonitorService.class).create();
        // Creating the monitor is expected to ask exactly once for the listener to be rebound.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        ComponentName listener = new ComponentName(TestApp.app(), MessageNotifiCollectService.class);
        // The listener component must also be left enabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                TestApp.app().getPackageManager().getComponentEnabledSetting(listener));
    }
}
