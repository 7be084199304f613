package com.prinevio.xzy.ui.other;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.Host;

/** What a user sees and taps on a screen: the visible texts, and a tap on the view that shows a text. */
public final class Screen {
    private Screen() {
    }

    /** Logs the demo user in through the login screen, as a user would. */
    public static void login() throws Exception {
        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.prinevio.xzy.common.AppUtil.toLogin(caller, 1);
        Activity login = Host.startNext(caller);
        ((android.widget.EditText) login.findViewById(com.prinevio.xzy.R.id.edit_user)).setText("13800000000");
        ((android.widget.EditText) login.findViewById(com.prinevio.xzy.R.id.edit_pwd)).setText("123456");
        login.findViewById(com.prinevio.xzy.R.id.tv_login).performClick();
        Host.waitFor(login::isFinishing);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? String.valueOf(((TextView) t.getView()).getText())
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    public static void back(Activity parent, Activity child) {
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(),
                org.robolectric.Shadows.shadowOf(child).getResultCode(), org.robolectric.Shadows.shadowOf(child).getResultIntent());
        Host.idle();
    }

    /** Drops the receivers that screens of earlier tests left registered in the process-wide LocalBroadcastManager. */
    public static void forgetEarlierScreens() throws Exception {
        java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    public static String texts(Activity a) {
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** Taps the visible text: its list row when it stands in a list, else the nearest clickable view. */
    public static void tap(Activity a, String text) {
        TextView t = find(a.getWindow().getDecorView(), text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + texts(a));
        }
        for (View v = t; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (v.isClickable()) {
                v.performClick();
                break;
            }
        }
        Host.idle();
    }

    /** Drags the list up, a finger's slow swipe at a time, until its last row shows. */
    public static void scrollToEnd(android.widget.ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            long t = android.os.SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f, y = list.getHeight() * 0.9f;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int k = 1; k <= 10; k++) {
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 100, android.view.MotionEvent.ACTION_MOVE, x, y - k * y / 12, 0));
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y - 10 * y / 12, 0));
            Host.idle();
        }
        Host.idle();
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
