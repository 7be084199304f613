/*
 * Drives sign-up by SMS code and supplies helpers that the session and forgot-password tests
 * reuse. freshPhone() hands out numbers from a shared counter. fill() opens RegisterActivity from
 * login and types the mobile, the server's register code and a fixed password. register() submits
 * and waits for the screen to finish, and registerFromHome() runs this from the home person tab,
 * passing both results back. The tests cover the sex choice after a first registration, a refused
 * code, a short number caught before any request, and the one-minute code countdown.
 */
package com.prinevio.xzy.ui.person.user;

import static com.prinevio.xzy.Host.back;
import static com.prinevio.xzy.Host.toast;
import static com.prinevio.xzy.ui.person.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The counter is seeded from the clock modulo 90,000,000 so separate runs are unlikely to
     * start at the same number, and the seed always fits the eight digits that freshPhone pads to.
     */
    private static long next = System.currentTimeMillis() % 90000000;

    /** A phone number no other test has used in this JVM. */
    public static String freshPhone() {
        // The counter is padded to eight digits after 139, giving an 11-digit number; a counter of
        // 4567 yields 13900004567. Each call advances the counter, so numbers do not repeat within
        // one JVM.
        return String.format("139%08d", next++);
    }

    @Before
    public void loggedOut() {
        Host.server();
        BaseApp.user = null;
    }

    /** Opens the register screen from login, asks for the SMS code and types it as the user would. */
    static RegisterActivity fill(LoginActivity login, String mobile) throws Exception {
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Host.startNext(login);
        type(register, R.id.edit_mobile, mobile);
        register.findViewById(R.id.tv_get_code).performClick();
        Host.waitFor(() -> Host.server().code("register", mobile) != null);
        Host.idle();
        // The typed code is the one the server recorded for "register" and this number, so it is
        // exactly what was issued.
        type(register, R.id.edit_code, Host.server().code("register", mobile));
        type(register, R.id.edit_pwd, "123456");
        return register;
    }

    /** Registers a fresh phone from the person tab, as a new user does; returns home with the login result handed back. */
    public static HomeActivity registerFromHome(String mobile) throws Exception {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_person).performClick();
        LoginActivity login = Host.startNext(home);
        // The RegisterActivity result goes back to login first, then login's result goes to home,
        // in the order the screens were stacked.
        back(login, register(login, mobile));
        back(home, login);
        return home;
    }

    /** Registers mobile from the login screen; returns the finished register screen. */
    public static RegisterActivity register(LoginActivity login, String mobile) throws Exception {
        RegisterActivity register = fill(login, mobile);
        register.findViewById(R.id.tv_register).performClick();
        Host.waitFor(register::isFinishing);
        return register;
    }

    @Test
    public void registerWithSmsCodeLogsInAndAsksForSex() throws Exception {
        String mobile = freshPhone();
        HomeActivity home = registerFromHome(mobile);
        assertEquals(mobile, BaseApp.user.phone);
        // The first screen home starts after the login result is handed back must be
        // ChooseSexActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseSexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sexChosenAfterFirstLoginIsSaved() throws Exception {
        ChooseSexActivity choose = Host.startNext(registerFromHome(freshPhone()));
        choose.findViewById(R.id.man).performClick();
        Host.waitFor(choose::isFinishing);
        // The choice is read back through a newly opened EditUserActivity, so it must have been
        // saved beyond the chooser's own view.
        assertEquals("男", EditUserActivityTest.text(EditUserActivityTest.open(), R.id.tv_user_sex));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity caller = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        String mobile = freshPhone();
        RegisterActivity register = fill((LoginActivity) caller, mobile);
        String code = Host.server().code("register", mobile);
        // Choosing between two constants guarantees a mismatch even if the server happened to
        // issue 000000.
        type(register, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.tv_register).performClick();
        // The refusal arrives as a toast that may come later, so the test waits for its text
        // instead of checking once.
        Host.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertNull(BaseApp.user);
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Host.startNext(login);
        // Seven digits is too short. The button is already disabled, and a tap anyway only toasts
        // with no dialog shown, which is this test's check that no request was made.
        type(register, R.id.edit_mobile, "1380000");
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void countDownDisablesCodeButtonForAMinute() throws Exception {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        RegisterActivity register = fill(login, freshPhone());
        TextView getCode = register.findViewById(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());
        // The message argument prints the actual label if it lacks the countdown prefix.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取("));
        // After 61 seconds of main-looper time, the button is enabled again and shows its initial
        // label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }
}
