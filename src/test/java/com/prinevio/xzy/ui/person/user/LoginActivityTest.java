/*
 * Checks the login screen reached from the home person tab. A right password finishes
 * LoginActivity with RESULT_OK and fills BaseApp.user. A wrong one keeps the screen open with the
 * server's error toast and no user. The @Before clears both static users before each test, and
 * type() is the field-filling helper that the other user tests import.
 */
package com.prinevio.xzy.ui.person.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void loggedOut() {
        // The result is discarded; only the call itself is wanted before the users are cleared.
        Host.server();
        BaseApp.user = null;
        BaseApp.focusUser = null;
    }

    /**
     * setText fires the EditText's text watchers, so screens that react to typing see the change
     * without any keyboard input.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void personTabLogsInWithRightPassword() throws Exception {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_person).performClick();
        LoginActivity login = Host.login(home, "13800000000", "123456");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000000", BaseApp.user.phone);
        // Once the login result is handed back to home, the person tab shows the user's nickname
        // and starts no further screen.
        Host.back(home, login);
        assertEquals(BaseApp.user.nickname, ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_person).performClick();
        LoginActivity login = Host.login(home, "13800000000", "654321");
        assertFalse(login.isFinishing());
        assertEquals("手机号或密码错误", Host.toast());
        assertNull(BaseApp.user);
    }
}
