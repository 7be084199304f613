/*
 * Tests WebActivity, opened on a fixed order page URL with a title, through the JavaScript object
 * it registers under the name bridge. page takes that object from the shadow WebView so each test
 * calls the bridge methods directly, as the page's script would, and next checks the class of the
 * activity each call starts. Covered are the session cookie after login, chat opened for contact
 * and refund, the pay and how-to-use screens, the dial confirm dialog gated on CALL_PHONE, and the
 * reload after a cancel.
 */
package com.prinevio.xzy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The cookie check reads cookies for this exact URL, so it must match what the screen loads.
     */
    static final String URL = "http://127.0.0.1/appapi/View/order.html";

    static WebActivity open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, "订单详情", URL);
        return Host.startNext(caller);
    }

    /** The page's script calling the bridge the screen gave it. */
    static WebPresenter.JSBridge page(WebActivity web) {
        // The cast fails if something other than WebPresenter.JSBridge is registered under bridge.
        return (WebPresenter.JSBridge) shadowOf(web.webView).getJavascriptInterface("bridge");
    }

    static Intent next(Activity a, Class<?> type) {
        // getNextStartedActivity consumes the intent, so each call moves on to the next started
        // screen; with none started, it.getComponent throws.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), it.getComponent().getClassName());
        return it;
    }

    @Test
    public void pageLoadsWithTheSessionCookie() throws Exception {
        // Login comes first so a session exists for the cookie the screen sets on URL.
        Screen.login();
        WebActivity web = open();
        assertTrue(Host.texts(web.getWindow().getDecorView()), Host.texts(web.getWindow().getDecorView()).contains("订单详情"));
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(URL);
        // The cookie itself is the failure message, so a failed run shows what was stored.
        assertTrue(String.valueOf(cookie), cookie != null && cookie.startsWith("XZYSESSID="));
    }

    @Test
    public void contactFetchesTheSupportUserThenOpensChatWithTheOrder() throws Exception {
        WebActivity web = open();
        page(web).contactCustom("XZ1", "7", "全切双眼皮", "2024-05-01", "上午", "1");
        // Contact fetches the support user before opening chat, so the start is awaited with peek,
        // which leaves the intent in place for next to take.
        Host.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent it = next(web, HXChatActivity.class);
        // The chat receives the fetched support user, fromType 1 and an order entity carrying the
        // order id XZ1.
        assertEquals("9001", ((IMUser) it.getSerializableExtra("userInfo")).userId);
        assertEquals(1, it.getIntExtra("fromType", 0));
        assertEquals("XZ1", ((OrderMessageEntity) it.getSerializableExtra("fromeEntity")).getOrderId());
    }

    @Test
    public void refundOpensChatWithTheSupportUser() throws Exception {
        WebActivity web = open();
        // The last argument, 1, comes back as the message of the order entity passed to chat.
        page(web).applyRefund("退款", "7", "全切双眼皮", "2024-05-01", "上午", "XZ1", "1");
        Host.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent it = next(web, HXChatActivity.class);
        assertEquals("1", ((OrderMessageEntity) it.getSerializableExtra("fromeEntity")).getMessage());
    }

    @Test
    public void payAndHowToUseOpenTheirScreens() throws Exception {
        WebActivity web = open();
        page(web).goPay("2024-05-01", "7", "上午", "XZ1");
        Host.idle();
        Intent it = next(web, ConfirmOrderActivity.class);
        assertEquals("other", it.getStringExtra("from"));
        page(web).howConsume("3", "1");
        Host.idle();
        it = next(web, GoodDetailActivity.class);
        assertEquals("3", it.getStringExtra("shopId"));
        assertEquals(2, it.getIntExtra("fromWhere", 0));
    }

    @Test
    public void dialAsksFirstAndCallsOnlyWithPermission() throws Exception {
        WebActivity web = open();
        // Without CALL_PHONE the confirm button starts nothing; after grantPermissions the same
        // button starts ACTION_CALL on tel: plus the number.
        page(web).dialPhone("4001234567");
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.comfirm_cancel).performClick();
        assertNull(shadowOf(web).getNextStartedActivity());
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page(web).dialPhone("4001234567");
        Host.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void cancelledOrderReloadsThePage() throws Exception {
        WebActivity web = open();
        WebView view = web.webView;
        // Compared with the count before the call, so only the reload caused by cancelOrder is
        // checked.
        int before = shadowOf(view).getReloadInvocations();
        page(web).cancelOrder();
        Host.idle();
        assertEquals(before + 1, shadowOf(view).getReloadInvocations());
    }
}
