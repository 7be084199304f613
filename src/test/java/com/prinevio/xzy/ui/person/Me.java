package com.prinevio.xzy.ui.person;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivityTest;

import java.util.function.Consumer;

import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The person area's test steps: a logged-in user on the person tab, setup requests, what a list shows. */
public final class Me {
    public static final String DEMO = "13800000000";

    private Me() {
    }

    /** Logs in through the person tab as a user would; returns home showing the person tab. */
    public static HomeActivity login(String mobile) throws Exception {
        BaseApp.user = null;
        BaseApp.focusUser = null;
        ShadowToast.reset();
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_person).performClick();
        Host.back(home, Host.login(home, mobile, "123456"));
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Registers a fresh user through the register screen (password 123456); returns their phone, logged in. */
    public static String fresh() throws Exception {
        String mobile = RegisterActivityTest.freshPhone();
        BaseApp.user = null;
        HomeActivity home = RegisterActivityTest.registerFromHome(mobile);
        shadowOf(home).clearNextStartedActivities();
        return mobile;
    }

    /** Sends a request of the app for the session's user (a test's setup) and returns the server's reply. */
    public static String send(Consumer<ResponseHandler.ResponseCallback<String>> request) {
        Reply reply = new Reply();
        request.accept(reply);
        Host.waitFor(() -> reply.body != null);
        return reply.body;
    }

    /** The session user's id, as the server knows it. */
    public static String uid() {
        return String.valueOf(BaseApp.user.uid);
    }

    /** Rows of data a list holds, without its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of a data row (0 = first) as the list draws it, scrolled into view or not. */
    public static String row(ListView list, int row) {
        return Host.texts(list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list));
    }

    /** The first data row whose texts contain text, or -1. */
    public static int find(ListView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps row (0 = first data row) as a user would. */
    public static void tapRow(ListView list, int row) {
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static final class Reply extends ResponseHandler.ResponseCallback<String> {
        volatile String body;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            body = "failed: " + e;
        }

        @Override
        public void onError(String code, String msg) {
            body = "error " + code;
        }
    }
}
