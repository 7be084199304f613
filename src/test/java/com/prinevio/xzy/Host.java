package com.prinevio.xzy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/** The host's part in tests: the API stand-in on a free loopback port, screens started from intents, waiting for replies. */
public final class Host {
    private static ApiServer server;

    private Host() {
    }

    /** Starts the API stand-in once per JVM and points the app at it (the api.server setting); storage is mounted. */
    public static synchronized ApiServer server() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Starts a screen from the intent that the app built for it, on a touch screen. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        new Instrumentation().setInTouchMode(true);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Lets replies from the network arrive and the main looper run what they post. */
    public static void idle() {
        for (int i = 0; i < 6; i++) {
            sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 250; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
