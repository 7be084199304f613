package com.prinevio.xzy.ui.other;

import android.app.Activity;

import com.prinevio.xzy.Host;

/** Steps of the other-screens tests: the demo user logged in, and the process-wide broadcast manager emptied. */
public final class Screen {
    private Screen() {
    }

    /** Logs the demo user in through the login screen, as a user would. */
    public static void login() throws Exception {
        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.prinevio.xzy.common.AppUtil.toLogin(caller, 1);
        Host.login(caller, "13800000000", "123456");
    }

    /** Drops the receivers that screens of earlier tests left registered in the process-wide LocalBroadcastManager. */
    public static void forgetEarlierScreens() throws Exception {
        java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
