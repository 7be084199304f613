/*
 * Checks that a login made through registration is still in force after a simulated process
 * restart. newProcess() clears the two static users and, by reflection, nulls the static field
 * named instance on NetworkHandler and ResponseHandler. Whatever reads those fields next therefore
 * finds them unset. The test registers a fresh phone, resets, then relaunches through the
 * package's launcher intent, LoadingActivity and GuideActivity. It expects HomeActivity, the
 * person tab and EditUserActivity to show that user without logging in again.
 */
package com.prinevio.xzy.ui.person.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.handler.NetworkHandler;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.GuideActivity;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    /** What a new process starts with: no user in memory, the cookie jar and HTTP client not yet built. */
    public static void newProcess() throws Exception {
        BaseApp.user = null;
        BaseApp.focusUser = null;
        // Each class must declare a static field named exactly instance. Otherwise
        // getDeclaredField throws NoSuchFieldException, which the throws clause passes up to fail
        // the test.
        for (Class<?> c : new Class<?>[]{NetworkHandler.class, ResponseHandler.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // A null target is accepted because the field is static, and setAccessible lets it be
            // written even when it is private.
            f.set(null, null);
        }
    }

    @Test
    public void loginSurvivesRestart() throws Exception {
        newProcess();
        String mobile = RegisterActivityTest.freshPhone();
        // The intent home starts after registration is taken and dropped; only the login that
        // registration left behind is kept.
        shadowOf(RegisterActivityTest.registerFromHome(mobile)).getNextStartedActivity();
        newProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoadingActivity loading = Host.start(LoadingActivity.class, launch);
        // Three seconds of main-looper time are run so that LoadingActivity has started
        // GuideActivity before startNext reads it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GuideActivity guide = Host.startNext(loading);
        guide.findViewById(R.id.to_home).performClick();
        HomeActivity home = Host.startNext(guide);
        assertEquals(mobile, BaseApp.user.phone);
        home.findViewById(R.id.ll_person).performClick();
        Host.idle();
        // With the restored session, the person tab must not start any screen. The name label is
        // the fixed prefix plus the digits after index 7; for example, 13912345678 gives 5678.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("用户" + mobile.substring(7), ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        EditUserActivity edit = EditUserActivityTest.open();
        assertEquals(mobile, EditUserActivityTest.text(edit, R.id.tv_user_mobile));
    }
}
