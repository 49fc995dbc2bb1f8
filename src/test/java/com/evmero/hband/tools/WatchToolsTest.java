/*
 * Checks that two back-door tools turn user input into the bytes the stub watch receives: the raw
 * command tester and the test message push. Before each test a stub server is started and signed
 * in, the back door is opened and the watch is linked, in that order. The test then waits out the
 * ten-minute data read and clears the watch's received frames. After that, frames are filtered by
 * their first byte and compared field by field.
 */
package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.velrivia.hband.activity.connected.SendMessageActivity;
import com.velrivia.hband.activity.connected.TranslateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The back door's raw command tester and test message push, with the watch linked. */
@RunWith(AppTestRunner.class)
public class WatchToolsTest {
    private StubServer server;
    private ShowBackActivity back;
    /**
     * Holds every frame the app wrote since the last clear; framesWith picks frames out of it by
     * their first byte.
     */
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        back = Tools.openBackDoor();
        watch = Tools.connectWatch();
        // Polls up to 100 × 50 ms = 5 s while the linked watch's ten-minute data read is running.
        for (int i = 0; i < 100 && MainActivity.isReadTenMinuteData; i++) {
            TestApp.idle(50);
        }
        // Clearing after the wait leaves only frames sent by the tools under test.
        watch.received.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tester's 24-hour button sends the typed time as an 0xA5 frame, the goal button the
     * profile with the goal, and a language choice its 0xF4 frame (traditional Chinese keeps
     * code 1 with 0x0C beside it, and the China flag 0).
     */
    @Test
    public void rawCommandsReachWatch() {
        Tools.tap(back.findViewById(R.id.translate_watch));
        Intent open = TestApp.nextScreen();
        assertEquals(TranslateActivity.class.getName(), open.getComponent().getClassName());
        TranslateActivity tester = Robolectric.buildActivity(TranslateActivity.class, open).setup().get();

        ((EditText) tester.findViewById(R.id.settime)).setText("20240305142607");
        Tools.tap(tester.findViewById(R.id.hour24));
        ((EditText) tester.findViewById(R.id.goalstep)).setText("10000");
        Tools.tap(tester.findViewById(R.id.settinggoal));
        Tools.tap(tester.findViewById(R.id.language_en));
        Tools.tap(tester.findViewById(R.id.language_zh_tradition));
        // Gives the queued frames half a second to be written to the watch.
        TestApp.idle(500);

        List<byte[]> languages = Tools.framesWith(watch, 0xF4);
        // English was tapped first, so its frame comes first: head, then 2, 2, 0, 1.
        assertArrayEquals(new byte[]{(byte) 0xF4, 2, 2, 0, 1}, Arrays.copyOf(languages.get(0), 5));
        // Traditional Chinese gives code 1 with 0x0C beside it, then 0 and 0.
        assertArrayEquals(new byte[]{(byte) 0xF4, 1, 0x0C, 0, 0}, Arrays.copyOf(languages.get(1), 5));
        List<byte[]> time = Tools.framesWith(watch, 0xA5);
        // After the head, the year sits in two big-endian bytes, then month, day, hour, minute and
        // second one byte each, then 2 and four zeros.
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x07, (byte) 0xE8, 3, 5, 14, 26, 7, 2, 0, 0, 0, 0}, time.get(0));
        List<byte[]> person = Tools.framesWith(watch, 0xA3);
        // The goal 10000 is 0x2710, sent big-endian as 0x27 0x10 at the end. Byte 3 is copied from
        // the frame itself, so it is not checked.
        assertArrayEquals(new byte[]{(byte) 0xA3, (byte) 170, 60, person.get(0)[3], 1, 0x27, 0x10}, person.get(0));
    }

    /** The message push sends a call alert and the caller's name, in the phone frames the watch reads. */
    @Test
    public void testCallPushReachesWatch() {
        Tools.tap(back.findViewById(R.id.send_message));
        Intent open = TestApp.nextScreen();
        assertEquals(SendMessageActivity.class.getName(), open.getComponent().getClassName());
        SendMessageActivity push = Robolectric.buildActivity(SendMessageActivity.class, open).setup().get();

        ((EditText) push.findViewById(R.id.title_socail)).setText("Bob");
        Tools.tap(push.findViewById(R.id.send_social));
        // 1.2 s lets the alert and name frames both be written before they are read.
        TestApp.idle(1200);

        List<byte[]> phone = Tools.framesWith(watch, 0xC1);
        assertTrue(phone.size() >= 1);
        List<byte[]> name = Tools.framesWith(watch, 0xC2);
        byte[] frame = name.get(0);
        assertEquals(3, frame[2]);
        assertEquals(1, frame[5]);
        // The name "Bob" is three ASCII bytes, stored in UTF-8 at bytes 6 to 8.
        assertEquals("Bob", new String(Arrays.copyOfRange(frame, 6, 9), StandardCharsets.UTF_8));
    }
}
