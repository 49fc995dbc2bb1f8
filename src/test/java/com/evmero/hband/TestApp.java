package com.evmero.hband;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the job tests share: the backend stand-in behind the app's own server setting, and the
 * main looper run forward.
 */
public final class TestApp {
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend stand-in and points the app at it, as the custom-server setting does. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        SpUtil.saveBoolean(app(), "is_custom_service", true);
        SpUtil.saveString(app(), "custom_service_host", server.baseUrl());
        CHttpUtilCommon.getInstance().changeApiBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper forward by at least the given time, and lets as much real time pass for
     * the server's answers to arrive.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long looperTime = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            looperTime += 50;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end || looperTime < millis);
    }

    /** The next screen the app asked to open, or null. */
    public static Intent nextScreen() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
