package com.lorrivan.hskj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StandInServer;

/** The host's part: the stand-in server, the app's settings pointed at it, and waiting for replies. */
public final class AppHost {
    private static StandInServer server;

    /** Starts the stand-in once and points the app's server settings at it. */
    public static synchronized StandInServer serve() throws IOException {
        if (server == null) {
            server = new StandInServer("杭州市");
        }
        // Set on every call, since the app reads these properties on each request.
        System.setProperty("amap.url", server.url());
        System.setProperty("weather.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms: sleeping lets OkHttp's threads finish, idling runs the
        // callbacks they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more so that running out of time fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
