package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.activity.history.SportHistroyActivity;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;


/** From the home screen: share a screenshot; eight taps on the cards open the back door. */
@RunWith(AppTestRunner.class)
public class HomeToolsTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(300);
        while (TestApp.nextScreen() != null) {
            // the start's own requests (permissions, the service) are not what these tests look at
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The share icon offers the screenshot's file to the share chooser, and the picture of
     * the header and the scroll content is written there (from home, then from the steps history).
     */
    @Test
    public void shareIconSendsHomeScreenshotToChooser() {
        Tools.tap(main.findViewById(R.id.head_img_right));
        assertSharedPicture();

        new File(SputilVari.SHARE_PNG_PATH).delete();
        Tools.tap(main.findViewById(R.id.fragment_home_sport));
        Activity history = Robolectric.buildActivity(SportHistroyActivity.class, TestApp.nextScreen()).setup().get();
        Tools.tap(history.findViewById(R.id.head_right));
        assertSharedPicture();
    }

    /** The chooser opens only once the screenshot is written, never on a missing picture. */
    @Test
    public void shareChooserOpensOnWrittenScreenshot() {
        File picture = new File(SputilVari.SHARE_PNG_PATH);
        picture.delete();
        Tools.tap(main.findViewById(R.id.head_img_right));
        assertEquals(Intent.ACTION_CHOOSER, awaitChooser().getAction());
        assertTrue(picture.length() > 0);
    }

    /** The screenshot is written off the main thread; the chooser follows it within 5 s. */
    private static Intent awaitChooser() {
        Intent chooser = TestApp.nextScreen();
        for (int i = 0; i < 50 && chooser == null; i++) {
            TestApp.idle(100);
            chooser = TestApp.nextScreen();
        }
        return chooser;
    }

    private static void assertSharedPicture() {
        Intent chooser = awaitChooser();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(SputilVari.SHARE_PNG_PATH, image.getPath());
        TestApp.idle(300);
        assertTrue(new File(image.getPath()).length() > 0);
    }

    /** Only the eighth tap on the card container opens the back door; the ninth does nothing. */
    @Test
    public void eighthTapOnCardsOpensBackDoor() {
        View cards = main.findViewById(R.id.home_layout_container);
        for (int i = 0; i < 7; i++) {
            Tools.tap(cards);
        }
        assertNull(TestApp.nextScreen());
        Tools.tap(cards);
        assertEquals(ShowBackActivity.class.getName(), TestApp.nextScreen().getComponent().getClassName());
        Tools.tap(cards);
        assertNull(TestApp.nextScreen());
    }
}
