/*
 * Drives the forgotten-password flow end to end under Robolectric, reading SMS codes from the
 * server that Host.server() returns. requestCode is the shared entry point. It moves from a
 * LoginActivity to ForgetActivity, types the mobile, asks for a code and waits until the server
 * holds a "forget" code for that number. One test uses that code to set a new password and then
 * logs in with it on the same LoginActivity. The other runs the main looper past the countdown and
 * checks that the code button is offered again once the number is retyped.
 */
package com.prinevio.xzy.ui.person.user;

import static com.prinevio.xzy.Host.back;
import static com.prinevio.xzy.Host.toast;
import static com.prinevio.xzy.ui.person.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /** Opens the forget-password screen from login and asks for a code for mobile. */
    static ForgetActivity requestCode(LoginActivity login, String mobile) throws Exception {
        login.findViewById(R.id.tv_forget).performClick();
        ForgetActivity forget = Host.startNext(login);
        type(forget, R.id.edit_mobile, mobile);
        forget.findViewById(R.id.tv_get_code).performClick();
        // The wait is on the server's record rather than on the UI, so callers can read the same
        // code back later with Host.server().code("forget", mobile).
        Host.waitFor(() -> Host.server().code("forget", mobile) != null);
        Host.idle();
        return forget;
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithIt() throws Exception {
        String mobile = Me.fresh();
        // The user is cleared first, so the closing assertion on BaseApp.user.phone can only pass
        // if the final login set it.
        BaseApp.user = null;
        LoginActivity login = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ForgetActivity forget = requestCode(login, mobile);
        assertFalse(forget.findViewById(R.id.tv_get_code).isEnabled());
        type(forget, R.id.edit_code, Host.server().code("forget", mobile));
        type(forget, R.id.edit_pwd, "abcdef");
        forget.findViewById(R.id.tv_complete).performClick();
        Host.waitFor(forget::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());
        // This hands the finished ForgetActivity's result back to login. Login must still be open
        // afterwards, so a reset does not close the login screen.
        back(login, forget);
        assertFalse(login.isFinishing());
        type(login, R.id.edit_user, mobile);
        type(login, R.id.edit_pwd, "abcdef");
        login.findViewById(R.id.tv_login).performClick();
        Host.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(mobile, BaseApp.user.phone);
    }

    @Test
    public void codeButtonIsOfferedAgainAfterCountdownAndPhoneRetyped() throws Exception {
        String mobile = Me.fresh();
        LoginActivity login = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ForgetActivity forget = requestCode(login, mobile);
        // Sixty-one seconds of main-looper time is one second past a one-minute countdown.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Shortening the number by one digit and then restoring it fires the mobile field's text
        // changes. The test relies on that, not on the countdown alone, to re-enable the button.
        type(forget, R.id.edit_mobile, mobile.substring(0, mobile.length() - 1));
        type(forget, R.id.edit_mobile, mobile);
        assertTrue(forget.findViewById(R.id.tv_get_code).isEnabled());
    }
}
