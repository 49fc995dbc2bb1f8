package com.evmero.hband;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.evmero.hband.activity.LaunchActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start: the backend stand-in up, the app pointed at it through its own setting, the launcher
 * created, and each screen it passes through printed. Run alone with {@code mvn -B test -Dtest=AppStartTest}.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartGoesFromLauncherToLogin() {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        TestApp.idle(2500);
        Intent next = TestApp.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
    }
}
