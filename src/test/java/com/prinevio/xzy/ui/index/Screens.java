package com.prinevio.xzy.ui.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the home-tab tests do as a user: open home, drag lists, tap rows, log in; and the server going away. */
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

    /** Scrolls to the end of the list, as a user does to load the next page, and waits for it. */
    public static void scrollToEnd(ListView list) {
        int before = rows(list);
        list.setSelection(list.getCount() - 1);
        Host.idle();
        drag(list, -60);
        Host.waitFor(() -> rows(list) != before || !isLoading(list));
    }

    private static boolean isLoading(ListView list) {
        return list.getFooterViewsCount() > 0 && "正在加载…".equals(footer(list));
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

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    /** Logs the demo user in on the login screen that from asked for, and hands its result back. */
    public static void logIn(Activity from) throws Exception {
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity login = Host.startNext(from);
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        Host.waitFor(login::isFinishing);
        shadowOf(from).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Host.idle();
    }
}
