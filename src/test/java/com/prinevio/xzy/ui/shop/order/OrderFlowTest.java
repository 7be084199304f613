/*
 * Walks through buying from a goods detail screen: the option in the buy dialog, the prices on the
 * order form, submitting to ConfirmOrderActivity, a payment that leaves the order unpaid, paying
 * in full, coupons, a bad phone number, a lost connection, and reopening an unpaid order from My
 * Orders. goods opens a detail screen, orderForm builds on it, submit moves the form on to the
 * confirm screen, and order reads the order number from that screen's Intent. Later checks query
 * the API directly through ApiService to see whether an order exists with the right price or has
 * been paid.
 */
package com.prinevio.xzy.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.index.Screens;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.order.MyOrderActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /** The goods' detail screen, as a tap on the goods opens it. */
    public static GoodDetailActivity goods(String id) {
        GoodDetailActivity detail = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments(id, 2)));
        // Loading has finished once the project name text is no longer empty.
        Host.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_project_name)).length() > 0);
        return detail;
    }

    /** Buy on goods 1 (two options), picks option in the dialog and confirms: the order form. */
    static SubmitOrderActivity orderForm(String option) throws Exception {
        GoodDetailActivity detail = goods("1");
        detail.findViewById(R.id.txt_buy).performClick();
        // The buy dialog is the latest dialog Robolectric recorded after the buy click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.getWindow().getDecorView(), option);
        // btn_certain confirms the option chosen in the dialog and opens the order form.
        dialog.findViewById(R.id.btn_certain).performClick();
        SubmitOrderActivity form = Host.startNext(detail);
        Host.idle();
        return form;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ConfirmOrderActivity submit(SubmitOrderActivity form) throws Exception {
        form.findViewById(R.id.txt_order_submit).performClick();
        // The confirm screen starts only after submission completes, so its intent is peeked until
        // it exists and then started.
        Host.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return Host.startNext(form);
    }

    static String order(ConfirmOrderActivity confirm) {
        // The order number is taken from the ConfirmOrderBean passed under confirmOrder, not from
        // any text on the screen.
        return ((ConfirmOrderBean) confirm.getIntent().getSerializableExtra("confirmOrder")).getOrderNO();
    }

    @Test
    public void buyingOrdersTheOptionAndUnpaidPaymentLeavesTheOrderUnpaid() throws Exception {
        Me.login(Me.DEMO);
        SubmitOrderActivity form = orderForm("全切双眼皮升级版");
        assertEquals("全切双眼皮升级版", text(form, R.id.txt_select_package));
        // The upgraded option shows its price 4720, while the order price is the 590 deposit.
        assertEquals("4720", text(form, R.id.txt_price_cur));
        assertEquals("590", text(form, R.id.txt_order_price));
        ConfirmOrderActivity confirm = submit(form);
        // Submitting finishes the form.
        assertTrue(form.isFinishing());
        assertEquals("590", text(confirm, R.id.txt_order_submit));
        String orderNo = order(confirm);
        // [^}]* cannot cross a closing brace, so order_id and price must sit in the same JSON
        // object; a 590 from another order cannot match.
        assertTrue(Me.send(c -> ApiService.getOrderListByStatus(RuntimeEnvironment.getApplication(), "", 1, c))
                .matches(".*\"order_id\":\"" + orderNo + "\"[^}]*\"price\":\"590\".*"));

        payFails(confirm);
        // replaceAll keeps only the digits after "data":, and 0 means the order is still unpaid
        // after the failed payment.
        assertEquals("0", Me.send(c -> ApiService.getOrderPayStatus(RuntimeEnvironment.getApplication(), orderNo, c)).replaceAll(".*\"data\":(\\d+).*", "$1"));

        // Leaving by the back arrow finishes the confirm screen and opens a web page whose url
        // contains this order number.
        confirm.findViewById(R.id.iv_header_left).performClick();
        assertTrue(confirm.isFinishing());
        Intent web = shadowOf(confirm).getNextStartedActivity();
        assertEquals("com.prinevio.xzy.ui.other.WebActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains(orderNo));
    }

    @Test
    public void payingInFullOrdersTheWholePrice() throws Exception {
        Me.login(Me.DEMO);
        SubmitOrderActivity form = orderForm("全切双眼皮基础版");
        form.findViewById(R.id.txt_pay_all).performClick();
        // Paying in full switches the order price to the whole 4320, shown as a double (4320.0).
        assertEquals("4320.0", text(form, R.id.txt_order_price));
        ConfirmOrderActivity confirm = submit(form);
        assertEquals("4320.0", text(confirm, R.id.txt_order_submit));
        String orderNo = order(confirm);
        assertTrue(Me.send(c -> ApiService.getOrderListByStatus(RuntimeEnvironment.getApplication(), "", 1, c))
                .matches(".*\"order_id\":\"" + orderNo + "\"[^}]*\"price\":\"4320\".*"));
    }

    @Test
    public void orderLinkThatFailsToLoadSaysTheNetworkFailed() throws Exception {
        Me.login(Me.DEMO);
        SubmitOrderActivity form = orderForm("全切双眼皮基础版");
        form.findViewById(R.id.txt_order_submit).performClick();
        Host.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Goes offline after the confirm screen is queued but before it starts, so only that
        // screen's own load fails.
        Screens.online(false);
        try {
            ConfirmOrderActivity confirm = Host.startNext(form);
            Host.waitFor(() -> confirm.getString(R.string.net_error_info).equals(Host.toast()));
        } finally {
            // Restored in finally so the connection is back on even when the wait fails.
            Screens.online(true);
        }
    }

    @Test
    public void wrongPhoneIsRefusedBeforeSubmitting() throws Exception {
        Me.login(Me.DEMO);
        SubmitOrderActivity form = orderForm("全切双眼皮基础版");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("12345");
        form.findViewById(R.id.txt_order_submit).performClick();
        Host.idle();
        assertEquals("手机号码格式不正确", Host.toast());
        // Nothing is started, so the check runs before any submission.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void chosenCouponLowersThePriceAndIsSpent() throws Exception {
        SubmitOrderActivity form = paidInFullWithCoupon("XZY2040");
        assertEquals("300", text(form, R.id.txt_coupon));
        // The full price less the coupon: 4320.0 - 300 = 4020.0.
        assertEquals("4020.0", text(form, R.id.txt_order_price));
        ConfirmOrderActivity confirm = submit(form);
        assertEquals("4020.0", text(confirm, R.id.txt_order_submit));
        // The shop's coupon count falls to 0 once the order has used the coupon.
        assertEquals("0", Me.send(c -> ApiService.getCouponCountForShop(RuntimeEnvironment.getApplication(), "1", "", c)).replaceAll(".*\"data\":\"(\\d+)\".*", "$1"));
    }

    /** A new user redeems cdkey, orders the basic option in full and picks the coupon the cdkey gave. */
    static SubmitOrderActivity paidInFullWithCoupon(String cdkey) throws Exception {
        Me.fresh();
        // The code is redeemed through the API, not through the coupon screen.
        Me.send(c -> ApiService.exchangeCdkeyCoupon(RuntimeEnvironment.getApplication(), cdkey, c));
        SubmitOrderActivity form = orderForm("全切双眼皮基础版");
        form.findViewById(R.id.txt_pay_all).performClick();
        // Before any coupon is chosen txt_coupon shows "1"; after a coupon is chosen it shows the
        // coupon's amount (300 in chosenCouponLowersThePriceAndIsSpent).
        Host.waitFor(() -> "1".equals(text(form, R.id.txt_coupon)));
        form.findViewById(R.id.rl_coupon).performClick();
        CouponActivity coupons = Host.startNext(form);
        Host.waitFor(() -> Host.texts(coupons.getWindow().getDecorView()).contains("项目抵扣券"));
        Host.tap(coupons.getWindow().getDecorView(), "项目抵扣券");
        // Tapping a coupon finishes the coupon screen, which hands the choice back to the form.
        assertTrue(coupons.isFinishing());
        Host.back(form, coupons);
        return form;
    }

    @Test
    public void decimalPriceLessACouponIsShownAndSubmittedExactly() throws Exception {
        JsonObject basic = Host.server().seed().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("tc").get(0).getAsJsonObject();
        // A decimal price makes the subtraction work on a fractional value; the expected 99.9 is
        // compared as exact text on both screens, so any extra floating-point digits fail.
        basic.addProperty("discount_price", "299.9");
        try {
            SubmitOrderActivity form = paidInFullWithCoupon("XZY2041");
            assertEquals("99.9", text(form, R.id.txt_order_price));
            assertEquals("99.9", text(submit(form), R.id.txt_order_submit));
        } finally {
            // Restored in finally so the seed shows 4320 again even if an assertion above fails.
            basic.addProperty("discount_price", "4320");
        }
    }

    /** Pays through the confirm screen: billing answers unpaid, so the failure dialog shows. */
    static void payFails(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.txt_order_submit).performClick();
        // The latest dialog must be showing and contain the payment-failure text; both are checked
        // on each pass because the dialog may not exist yet.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("付款失败"));
    }

    @Test
    public void unpaidOrderInMyOrdersPaysAgainAndStaysUnpaid() throws Exception {
        String mobile = Me.fresh();
        // The order is submitted but never paid, which leaves exactly one unpaid order.
        String orderNo = order(submit(orderForm("全切双眼皮升级版")));
        HomeActivity home = Me.login(mobile);
        home.findViewById(R.id.ll_orders).performClick();
        MyOrderActivity orders = Host.startNext(home);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_order);
        // Page 0 of the pager's adapter is the all-orders list, found through that fragment's
        // view.
        PtrListView all = (PtrListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        Host.waitFor(() -> all.getAdapter() != null && Me.rows(all) == 1);
        assertTrue(Me.row(all, 0), Me.row(all, 0).contains("全切双眼皮·安全无痕 全切双眼皮升级版|定金:   ¥590|"));
        // The status button sits inside a row, so the adapter builds the view for the first
        // position after the headers and its txt_status is clicked directly.
        all.getAdapter().getView(all.getHeaderViewsCount(), null, all).findViewById(R.id.txt_status).performClick();
        ConfirmOrderActivity confirm = Host.startNext(orders);
        // The confirm screen reopens the same order.
        assertEquals(orderNo, order(confirm));
        assertEquals("590", text(confirm, R.id.txt_order_submit));
        payFails(confirm);
        assertEquals("0", Me.send(c -> ApiService.getOrderPayStatus(RuntimeEnvironment.getApplication(), orderNo, c)).replaceAll(".*\"data\":(\\d+).*", "$1"));
        confirm.findViewById(R.id.iv_header_left).performClick();
        assertTrue(confirm.isFinishing());
        // Unlike backing out right after submitting (the first test), backing out here starts no
        // web page.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
