package com.prinevio.xzy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The host's part in tests: the API stand-in on a free loopback port, screens started from intents, waiting for replies. */
public final class Host {
    private static ApiServer server;

    private Host() {
    }

    /** Starts the API stand-in once per JVM and points the app at it (the api.server setting). */
    public static synchronized ApiServer server() {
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
            runDue();
        }
    }

    /**
     * Runs the main looper's due tasks. A task that keeps posting itself until the clock moves (a
     * scroll or a pull-to-refresh animation) moves the clock on a frame at a time, as a device would.
     */
    private static void runDue() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 1; !looper.isIdle() && n < 200000; n++) {
            looper.runOneTask();
            if (n % 200 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 250; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                runDue();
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

    /** Logs in on the login screen that from asked for, as a user types; returns it finished, or showing its error toast. */
    public static LoginActivity login(Activity from, String mobile, String pwd) throws ClassNotFoundException {
        LoginActivity login = startNext(from);
        ((EditText) login.findViewById(R.id.edit_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> login.isFinishing() || toast() != null);
        return login;
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? String.valueOf(((TextView) t.getView()).getText()) : ShadowToast.getTextOfLatestToast();
    }

    /** All texts shown under view, joined by '|'. */
    public static String texts(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        runDue();
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Taps the visible text under root (the view showing exactly it, else the first containing it):
     * the nearest clickable view up to root, or its list row's item click when the row has no click listener.
     */
    public static void tap(View root, String text) {
        View v = find(root, text, true);
        if (v == null) {
            v = find(root, text, false);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (v != root && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        idle();
    }

    private static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls to the list's end and lets go slowly, not flinging, as a user does to load the next page; waits for the reply. */
    public static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - 6 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 60, 0));
        idle();
        waitFor(() -> ResponseHandler.getInstance(list.getContext()).getClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
