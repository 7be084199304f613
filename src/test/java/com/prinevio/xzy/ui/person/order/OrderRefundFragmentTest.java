/*
 * Checks the refund tab using MyOrderActivityTest's open and tab helpers: each refund row's text
 * ends with its payment kind, amount and refund state, and tapping a row starts the web detail
 * page for that order.
 */
package com.prinevio.xzy.ui.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The refund tab of my orders: each refund's state, and its order's detail page. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundFragmentTest {

    @Test
    public void refundTabShowsEachRefundsStateAndARowOpensItsOrder() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.open(Me.DEMO);
        PtrListView refund = MyOrderActivityTest.tab(orders, 3, R.id.tv_refund);
        // endsWith pins the amount and the state together; one refund is still in progress ("退款中")
        // and the other is finished ("已退款").
        assertTrue(Me.row(refund, Me.find(refund, "泪沟填充升级版")).endsWith("|全款:   ¥10100|退款中|"));
        int refunded = Me.find(refund, "鼻头缩小基础版");
        assertTrue(Me.row(refund, refunded).endsWith("|定金:   ¥240|已退款|"));
        Me.tapRow(refund, refunded);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单详情", detail.getStringExtra("title"));
        // The URL must end with this order's id, which ties the tapped row to the page it opens.
        assertTrue(detail.getStringExtra("url").endsWith("order.html?order_id=XZ2024000013"));
    }
}
