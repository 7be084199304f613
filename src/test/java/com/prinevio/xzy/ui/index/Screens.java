package com.prinevio.xzy.ui.index;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;

import org.robolectric.RuntimeEnvironment;

/** What the home-tab tests do as a user: open home, drag lists, tap rows; and the server going away. */
public final class Screens {
    private Screens() {
    }

    /** Home as LoadingActivity opens it, on a touch screen (lists then select no row and keep their headers in view). */
    public static HomeActivity home() {
        new Instrumentation().setInTouchMode(true);
        return Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    public static IndexFragment index(HomeActivity home) {
        return (IndexFragment) home.getSupportFragmentManager().findFragmentByTag("IndexFragment");
    }

    /** Opens the screen that a tap on view id of the home header asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFromHome(int id) throws Exception {
        HomeActivity home = home();
        index(home).headerView.findViewById(id).performClick();
        return (T) Host.startNext(home);
    }

    /** Points the app at a port where nothing listens (online false), or back at the stand-in. */
    public static void online(boolean on) {
        System.setProperty("api.server", on ? "http://127.0.0.1:" + Host.server().port() : "http://127.0.0.1:1");
    }

    /** Rows of the list's adapter, headers and footers left out. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static void tapRow(ListView list, int row) {
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** Drags the list by dy pixels (down is positive) and lets go. */
    public static void drag(ListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = dy > 0 ? 10 : list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.idle();
    }

    /** The footer's text, or null without a footer. */
    public static String footer(ListView list) {
        View v = footerView(list);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public static View footerView(ListView list) {
        return list.getFooterViewsCount() == 0 ? null : list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    /** The fail or empty text on the screen's loading overlay, or null while it isn't shown. */
    public static String failText(View root) {
        View v = root.findViewById(R.id.widget_fail_view);
        return v != null && v.isShown() ? ((TextView) v).getText().toString() : null;
    }
}
