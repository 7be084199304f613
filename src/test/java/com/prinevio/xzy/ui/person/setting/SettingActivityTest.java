/*
 * Tests the settings screen of a newly registered account: logout, the helper switch, clearing the
 * cache and the user agreement page. open registers a new phone from the home screen, discards the
 * intent that registration leaves queued, then taps the settings entry. Each test checks stored
 * effects, such as the saved user, cookies, the crop folder, a new SettingActivity or the
 * WebView's cookie, not only the screen.
 */
package com.prinevio.xzy.ui.person.setting;

import static com.prinevio.xzy.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.NetworkHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** A new user's settings, opened from the person tab. */
    static SettingActivity open() throws Exception {
        HomeActivity home = RegisterActivityTest.registerFromHome(RegisterActivityTest.freshPhone());
        // Consumes the pending started intent, so the next one read is the settings screen.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.tv_setting).performClick();
        return Host.startNext(home);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.btn_login_out).performClick();
        // Logout asks first, and comfirm_cancel accepts the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        Host.waitFor(settings::isFinishing);
        assertNull(BaseApp.user);
        assertNull(UserBean.readObject(settings));
        // Logout must clear the in-memory user, the stored user and the cookies saved for the API
        // host.
        assertTrue(NetworkHandler.getInstance(settings).loadCookies(HttpUrl.get("http://" + ApiUrls.host + "/")).isEmpty());
        // After finishing, settings starts a home screen, whose person tab must now lead to login.
        HomeActivity home = Host.startNext(settings);
        home.findViewById(R.id.ll_person).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helperSwitchIsSaved() throws Exception {
        SettingActivity settings = open();
        assertTrue(settings.pushSwitch.isChecked());
        // Clears the invalidation flag, so the next check sees only a redraw caused by the click.
        shadowOf(settings.pushSwitch).clearWasInvalidated();
        settings.pushSwitch.performClick();
        assertTrue("redrawn in its new state", shadowOf(settings.pushSwitch).wasInvalidated());
        // The toast "关闭小助手" (helper off) confirms the change; a new SettingActivity must then read
        // the switch as off.
        Host.waitFor(() -> "关闭小助手".equals(toast()));
        SettingActivity again = Host.start(SettingActivity.class, new Intent(settings, SettingActivity.class));
        assertFalse(again.pushSwitch.isChecked());
    }

    @Test
    public void clearCacheEmptiesCropFolder() throws Exception {
        SettingActivity settings = open();
        // A file is placed in the crop folder; clearing the cache must delete it and show
        // "缓存清理成功".
        File crop = new File(StorageDirs.getCropDir(settings), "crop_1.jpg");
        assertTrue(crop.createNewFile());
        settings.findViewById(R.id.tv_clear_cache).performClick();
        assertFalse(crop.exists());
        assertEquals("缓存清理成功", toast());
    }

    @Test
    public void userAgreementOpensWithSessionCookie() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.tv_about_us).performClick();
        AboutUsActivity about = Host.startNext(settings);
        // The about screen's right header button opens the agreement.
        about.findViewById(R.id.tv_header_right).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals("用户协议", next.getStringExtra("title"));
        assertEquals(ApiUrls.userTreatyUrl, next.getStringExtra("url"));
        WebActivity web = Host.start(WebActivity.class, next);
        // The WebView is looked up as the first child of ll_web.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.ll_web)).getChildAt(0);
        assertEquals(ApiUrls.userTreatyUrl, shadowOf(page).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(ApiUrls.userTreatyUrl);
        // The XZYSESSID session cookie must be set for the agreement URL; the cookie text is the
        // failure message.
        assertTrue(cookie, cookie != null && cookie.contains("XZYSESSID="));
    }
}
