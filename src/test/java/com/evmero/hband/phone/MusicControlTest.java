/*
 * Tests the path from the watch's music keys to the phone's media player and back.
 * playerWithAccess opens the main screen, starts the music service the screen asked for, grants
 * notification access and registers one media controller. A stub watch linked through PhoneJobs
 * then pushes key frames. The checks read the media key events the audio manager dispatched and
 * the 0x01 frames the watch received. tearDown ends what PhoneJobs opened, then stops the stub
 * server each test starts.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MusicOpraterService;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAudioManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Music control from the watch: the main screen starts the music service, the watch's keys reach the player, the song goes back to the watch. */
@RunWith(AppTestRunner.class)
public class MusicControlTest {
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

    @Test
    public void watchKeysControlThePlayerAndGetTheSong() {
        Context app = TestApp.app();
        // notification access granted, a player playing a song
        shadowOf(playerWithAccess()).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());

        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        watch.push(0x01, 0x01, 0x01, 0x01); // next song
        TestApp.idle(1500);

        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        List<KeyEvent> keys = audio.getDispatchedMediaKeyEvents();
        // One watch press is expected to dispatch two key events; only the first one's key code is
        // checked.
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        List<byte[]> info = PhoneJobs.frames(watch, 0x01);
        assertEquals(1, info.size());
        assertEquals(0x02, info.get(0)[2]);
        // "Song" is four UTF-8 bytes, so the title is expected to fill frame bytes 5 to 8.
        assertEquals("Song", new String(info.get(0), 5, 4, StandardCharsets.UTF_8));

        // without notification access the keys are not sent
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // Clearing the earlier events makes the later emptiness check refer only to the second
        // push.
        audio.clearDispatchedMediaKeyEvents();
        watch.push(0x01, 0x01, 0x01, 0x04);
        TestApp.idle(200);
        assertTrue(audio.getDispatchedMediaKeyEvents().isEmpty());
    }

    @Test
    public void playerWithoutSongInfoStillGetsTheKeys() {
        Context app = TestApp.app();
        // notification access granted, a player that has no song metadata yet
        playerWithAccess();

        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        watch.push(0x01, 0x01, 0x01, 0x01); // next song
        TestApp.idle(1500);

        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, audio.getDispatchedMediaKeyEvents().get(0).getKeyCode());
        // A song frame still goes back to the watch even though the player has no metadata.
        assertEquals(1, PhoneJobs.frames(watch, 0x01).size());
    }

    /** The main screen starts the music service; notification access is granted and one player session is active. */
    private static MediaController playerWithAccess() {
        Context app = TestApp.app();
        PhoneJobs.main();
        Intent started = shadowOf(TestApp.app()).getNextStartedService();
        // The main screen can start other services first; those intents are skipped until the
        // music service's intent comes up.
        while (started != null && !started.getComponent().getClassName().equals(MusicOpraterService.class.getName())) {
            started = shadowOf(TestApp.app()).getNextStartedService();
        }
        assertEquals(MusicOpraterService.class.getName(), started.getComponent().getClassName());
        // Runs the service with the intent the screen sent, so it sees the same extras as at a
        // real start.
        PhoneJobs.service(MusicOpraterService.class, started);

        // Listing the app's listener component in this secure setting is what grants notification
        // access in these tests.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MessageNotifiCollectService.class).flattenToString());
        MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Registers the controller with the shadow session manager so it appears as an active
        // session to the app.
        shadowOf(sessions).addController(player);
        return player;
    }
}
