package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;


/** Jobs 100 and 107 from the home screen: share a screenshot; eight taps on the cards open the back door. */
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
     * Job 100: the share icon offers the home screenshot's file to the share chooser. (The picture
     * itself is drawn on a worker thread from the view's drawing cache, which Robolectric's legacy
     * graphics do not render: that thread's NullPointerException is caught and logged.)
     */
    @Test
    public void shareIconSendsHomeScreenshotToChooser() {
        Tools.tap(main.findViewById(R.id.head_img_right));

        Intent chooser = TestApp.nextScreen();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(SputilVari.SHARE_PNG_PATH, image.getPath());
    }

    /** Job 107: only the eighth tap on the card container opens the back door; the ninth does nothing. */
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
