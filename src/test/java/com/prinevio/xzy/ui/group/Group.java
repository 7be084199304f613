package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import okhttp3.Request;

/** What the group tests share: a session, the store set up through the API, rows, dialogs and a finger's pull. */
public final class Group {
    private Group() {
    }

    /** No one logged in, as after a fresh install. */
    public static void loggedOut() {
        Host.server();
        BaseApp.user = null;
        BaseApp.focusUser = null;
    }

    /** Logs in through the API (where the login screen isn't the point), as LoginActivity stores the user. */
    public static void signIn(String mobile) {
        ApiService.login(RuntimeEnvironment.getApplication(), mobile, "123456", new SignIn());
        Host.waitFor(() -> BaseApp.user != null);
    }

    public static class SignIn extends ResponseHandler.ResponseCallback<BaseBean<UserBean>> {
        @Override
        public void onSuccess(BaseBean<UserBean> bean) {
            BaseApp.user = bean.data;
            BaseApp.focusUser = new FocusUserBean(bean.focus);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The raw reply of a call a test makes to set the store up. */
    public static class Reply extends ResponseHandler.ResponseCallback<String> {
        public String body;

        @Override
        public void onSuccess(String body) {
            this.body = body;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen with the group tab chosen, as the user taps it. */
    public static GroupFragment openGroup() {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_group).performClick();
        Host.idle();
        GroupFragment group = (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("GroupFragment");
        Host.waitFor(() -> group.hotFragment.listView.getChildCount() > 1);
        return group;
    }

    /** The list row showing the post at index, scrolled to as the user would when it is out of sight. */
    public static View row(ListView list, int index) {
        int pos = index + list.getHeaderViewsCount();
        Host.waitFor(() -> list.getChildCount() > 0 && list.getCount() > pos);
        if (pos < list.getFirstVisiblePosition() || pos > list.getLastVisiblePosition()) {
            list.setSelection(pos);
            Host.waitFor(() -> pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition());
        }
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A finger pulling the layout down by 600 px and letting go; then time runs, task by task (the
     * layout's scroller re-posts itself until the clock moves), until the refresh is over and
     * the layout has scrolled back.
     */
    public static void pull(PtrFrameLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 610; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        assertTrue(layout.isRefreshing());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else if (layout.isRefreshing()) {
                java.util.concurrent.locks.LockSupport.parkNanos(5_000_000); // the reply comes in real time
            } else {
                break;
            }
        }
        assertFalse(layout.isRefreshing());
        Host.idle();
    }

    /** Text no other test has sent: the store lives as long as the JVM. */
    public static String unique(String prefix) {
        return prefix + java.util.UUID.randomUUID().toString().substring(0, 8);
    }

    /** A new public short post by the user logged in, sent through the API; its id. */
    public static String newPost(String content) {
        Reply reply = new Reply();
        ApiService.submitTalk(RuntimeEnvironment.getApplication(), content, "0", "", null, reply);
        Host.waitFor(() -> reply.body != null);
        return JsonParser.parseString(reply.body).getAsJsonObject().get("data").getAsString();
    }

    /** The post screen, opened the way the lists open it, once its post is shown. */
    public static PostDetailActivity openPost(String shareId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.launchDiary(from, shareId);
        PostDetailActivity post = Host.startNext(from);
        Host.waitFor(() -> post.isFinishing() || text(post.headerView, R.id.tv_content).length() > 0);
        return post;
    }

    /** The topic screen as the tag chips open it, once its first page is in. */
    public static CircleActivity openCircle(String id, String name) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CircleActivity.start(from, id, name);
        CircleActivity circle = Host.startNext(from);
        Host.waitFor(() -> circle.tag != null);
        return circle;
    }

    /** Taps the view with the text in the dialog shown last. */
    public static void tapInDialog(String label) {
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.tap(dialog.getWindow().getDecorView(), label);
    }
}
