/*
 * Exercises back-door screens and demos that reach outside the app: a reverse-geocoding screen fed
 * by the PhoneGeocoder shadow, an in-app billing screen whose outcomes are only log lines, a
 * WeChat order fetched from the stub server, and the weather and music demos that write frames to
 * a stub watch. Each test starts its own stub server and signs in before it runs. Tests that use
 * the watch link it first and wait until the ten-minute data read is over. They then clear what
 * the watch received, so only the demo's frames are counted.
 */
package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.activity.music.MusicActivityDemo;
import com.evmero.hband.activity.music.WeatherActivityDemo;
import com.evmero.hband.phone.MessageNotifiCollectService;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.ConvertHelper;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrivia.hband.activity.connected.ReGpsActivity;
import com.velrivia.hband.activity.connected.ShowInnerActivity;
import com.velrivia.hband.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding and in-app purchase tests (no button opens them in the built
 * back door, so they are started as their manifest entries allow), and the weather and music demos.
 */
@RunWith(AppTestRunner.class)
public class DemoToolsTest {
    /**
     * Stopped in tearDown; the WeChat order test relies on it answering the order request.
     */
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

    /**
     * Scans every log line Robolectric captured, so a match from any earlier step in the same test
     * counts.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Typed coordinates go to the phone's geocoder and its address is shown; out-of-range ones are refused. */
    @Test
    @Config(shadows = PhoneGeocoder.class)
    public void reverseGeocodeShowsAddress() {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(22.54);
        address.setLongitude(113.95);
        address.setCountryCode("CN");
        address.setLocality("Shenzhen");
        // The shadow reads this static list on every lookup, so it is set before the screen is
        // built.
        PhoneGeocoder.addresses = Collections.singletonList(address);
        ReGpsActivity screen = Robolectric.buildActivity(ReGpsActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.regps_result);

        ((EditText) screen.findViewById(R.id.regps_latitude)).setText("22.54");
        ((EditText) screen.findViewById(R.id.regps_longitude)).setText("113.95");
        // With a valid pair the shadow's address is printed as getter=value pairs, so country code
        // and locality are searched for.
        Tools.tap(screen.findViewById(R.id.regps_elmu));
        String shown = result.getText().toString();
        assertTrue(shown, shown.contains("getCountryCode=CN") && shown.contains("getLocality=Shenzhen"));

        ((EditText) screen.findViewById(R.id.regps_latitude)).setText("95");
        // The result is cleared first, so text that stays empty proves the refused input never
        // reached the geocoder.
        result.setText("");
        Tools.tap(screen.findViewById(R.id.regps_elmu));
        assertEquals("", result.getText().toString());
    }

    /** Billing stays unpaid (the purchase ends canceled, nothing owned); the WeChat order comes from the server. */
    @Test
    public void purchaseStaysUnpaidAndWechatOrderIsFetched() {
        // the screen's results are log lines, shown in the debug build's log
        Logger.init("hband").methodCount(0).hideThreadInfo().logLevel(LogLevel.FULL);
        ShowInnerActivity screen = Robolectric.buildActivity(ShowInnerActivity.class).setup().get();
        Tools.tap(Tools.withText(screen.getWindow().getDecorView(), "buyInapp"));
        // The buy attempt logs response code 1 and a null purchase, meaning nothing was bought.
        assertTrue(logged("response: 1"));
        assertTrue(logged("buyInapp: null"));
        Tools.tap(Tools.withText(screen.getWindow().getDecorView(), "queryCachedPurchasesInAPP"));
        assertTrue(logged("Inventory refresh successful"));
        // The inventory refresh succeeds but no cached purchase line is logged, so nothing is
        // owned.
        assertFalse(logged("queryCachedPurchasesInAPP: "));

        Tools.tap(Tools.withText(screen.getWindow().getDecorView(), "paywechat"));
        // Gives the order request a second to reach the stub server and return before the toast is
        // checked.
        TestApp.idle(1000);
        assertEquals("正常调起支付", Tools.lastToast());
    }

    /** The weather demo sends the packets it shows to the watch. */
    @Test
    public void weatherDemoSendsShownPacketsToWatch() {
        ShowBackActivity back = Tools.openBackDoor();
        Watch watch = Tools.connectWatch();
        // Waits up to 100 × 50 ms = 5 s while the watch's ten-minute data is still being read, so
        // those frames do not mix with the demo's.
        for (int i = 0; i < 100 && MainActivity.isReadTenMinuteData; i++) {
            TestApp.idle(50);
        }
        watch.received.clear();
        Tools.tap(back.findViewById(R.id.weather_demo));
        Intent open = TestApp.nextScreen();
        assertEquals(WeatherActivityDemo.class.getName(), open.getComponent().getClassName());
        WeatherActivityDemo demo = Robolectric.buildActivity(WeatherActivityDemo.class, open).setup().get();
        String shown = ((TextView) demo.findViewById(R.id.weather_str)).getText().toString();
        // The text after the marker holds one hex packet per line. The offset 6 skips the
        // five-character marker and the character that follows it.
        List<String> packets = Arrays.asList(shown.substring(shown.indexOf("下发的包:") + 6).split("\n"));

        Tools.tap(demo.findViewById(R.id.weather_send));
        // Allows 120 ms per packet plus 500 ms; four packets would get 4 × 120 + 500 = 980 ms.
        TestApp.idle(packets.size() * 120 + 500);
        List<byte[]> sent = Tools.framesWith(watch, 0xC8);
        // Every shown packet must arrive as one 0xC8 frame, in the same order and with the same
        // hex rendering.
        assertEquals(packets.size(), sent.size());
        for (int i = 0; i < packets.size(); i++) {
            assertEquals(packets.get(i), ConvertHelper.byte2HexForShow(sent.get(i)));
        }
    }

    /** The music demo needs notification access; with it, its buttons drive the phone's player and send the player state. */
    @Test
    public void musicDemoAsksForAccessThenDrivesPlayer() {
        ShowBackActivity back = Tools.openBackDoor();
        Tools.tap(back.findViewById(R.id.music_demo));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, TestApp.nextScreen().getAction());
        assertEquals("请先开启通知使用权", Tools.lastToast());

        // Listing the app's notification service in the secure setting grants notification access,
        // so the second tap opens the demo instead of the settings screen.
        Settings.Secure.putString(back.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(back, MessageNotifiCollectService.class).flattenToString());
        Tools.tap(back.findViewById(R.id.music_demo));
        Intent open = TestApp.nextScreen();
        assertEquals(MusicActivityDemo.class.getName(), open.getComponent().getClassName());
        // The watch is linked after the demo's intent is taken but before the demo is built, so
        // the demo finds a live link.
        Watch watch = Tools.connectWatch();
        for (int i = 0; i < 100 && MainActivity.isReadTenMinuteData; i++) {
            TestApp.idle(50);
        }
        watch.received.clear();
        MusicActivityDemo demo = Robolectric.buildActivity(MusicActivityDemo.class, open).setup().get();
        AudioManager audio = (AudioManager) demo.getSystemService(AudioManager.class);
        // The volume starts at 5 so one tap of the up button must give 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Tools.tap(demo.findViewById(R.id.music_voice_up));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Tools.tap(demo.findViewById(R.id.music_send));
        TestApp.idle(300);
        byte[] frame = Tools.framesWith(watch, 0x01).get(0);
        assertEquals(0x02, frame[2]);
        assertEquals(2, frame[3]);
        // Byte 4 carries the volume as a percentage of the stream maximum, with integer division;
        // with a maximum of 15 it would be 6 × 100 / 15 = 40.
        assertEquals(6 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), frame[4]);
    }

    /**
     * The WeChat Pay callback screen: it opens, and a pay result that does not come from
     * the WeChat app (no signed message) is dropped by the SDK, so no result is shown. A real
     * result needs the installed, signed WeChat app, which cannot be had here.
     */
    @Test
    public void wechatCallbackIgnoresForeignResult() {
        // errCode 0 is the SDK's success code, so a shown result would mean a foreign message had
        // been accepted.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(TestApp.app(), WXPayEntryActivity.class).putExtras(bundle);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The screen stays open and shows no dialog, so the unsigned result was dropped silently.
        assertFalse(screen.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
