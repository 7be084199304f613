/*
 * Tests the my-orders screen under Robolectric, from a logged-in home screen down to the screens
 * each order row leads to. open logs in and taps the orders entry. tab clicks a status header,
 * checks the pager moved to the expected page, and waits until that page's list has rows.
 * tapButton presses a row's status button and returns the class of the activity that starts. The
 * tests chain these helpers, and OrderRefundFragmentTest reuses open and tab.
 */
package com.prinevio.xzy.ui.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.send.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.ui.shop.order.SubmitOrderActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders by status: paging, the detail page, and the action each row's button offers. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Package-private so other tests in this package can start from the same screen; it returns
     * the activity launched from the home screen's orders entry.
     */
    static MyOrderActivity open(String mobile) throws Exception {
        HomeActivity home = Me.login(mobile);
        home.findViewById(R.id.ll_orders).performClick();
        return Host.startNext(home);
    }

    /**
     * tab is the pager index the click must select and id is the header view clicked; the assert
     * fails at once if the click lands on another page.
     */
    static PtrListView tab(MyOrderActivity orders, int tab, int id) {
        orders.findViewById(id).performClick();
        Host.idle();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_order);
        assertEquals(tab, pager.getCurrentItem());
        // The list is read from the fragment the adapter returns for that index, so that fragment
        // must already have built its view, or getView() is null here.
        PtrListView list = (PtrListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.listview);
        // Waits for an adapter and at least one row, so a tab whose request returns nothing stalls
        // here instead of handing back an empty list.
        Host.waitFor(() -> list.getAdapter() != null && Me.rows(list) > 0);
        return list;
    }

    static String tapButton(MyOrderActivity orders, PtrListView list, String button) {
        int row = Me.find(list, button);
        // Adapter positions count header views first, so the header count is added to the data
        // row; txt_status is the row's action button, and its label decides which screen starts.
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.txt_status).performClick();
        Host.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so the next call reads the next started
        // activity.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void allOrdersPageAppendsAndRowOpensDetail() throws Exception {
        MyOrderActivity orders = open(Me.DEMO);
        PtrListView all = tab(orders, 0, R.id.tv_all);
        // The first page holds exactly 10 rows; scrolling to the end must load another page and
        // append to it, not replace it.
        assertEquals(10, Me.rows(all));
        Host.scrollToEnd(all);
        assertTrue(Me.rows(all) > 10);
        Me.tapRow(all, 0);
        // The detail page is started for a result, so it is read from the for-result queue rather
        // than with getNextStartedActivity().
        Intent detail = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        // The whole extras bundle is matched as text, so the check holds whichever extra carries
        // the URL; that text is also the failure message.
        assertTrue(detail.getExtras().toString(), detail.getExtras().toString().contains("order.html?order_id="));
    }

    @Test
    public void tabsFilterByStatus() throws Exception {
        MyOrderActivity orders = open(Me.DEMO);
        // Tabs are visited out of order (2, 3, then 1), so each click must really switch the pager
        // page.
        PtrListView consumed = tab(orders, 2, R.id.tv_consumed);
        for (int i = 0; i < Me.rows(consumed); i++) {
            // Every row on the consumed tab offers "去写日记" (write a diary), and every row on the
            // refund tab mentions "退款" (refund).
            assertTrue(Me.row(consumed, i).contains("去写日记"));
        }
        PtrListView refund = tab(orders, 3, R.id.tv_refund);
        for (int i = 0; i < Me.rows(refund); i++) {
            assertTrue(Me.row(refund, i).contains("退款"));
        }
        PtrListView open = tab(orders, 1, R.id.tv_un_consumed);
        // The row texts of the unconsumed tab are joined, so a single check proves that neither
        // label appears in any of its rows.
        String texts = "";
        for (int i = 0; i < Me.rows(open); i++) {
            texts += Me.row(open, i);
        }
        assertFalse(texts.contains("去写日记"));
        assertFalse(texts.contains("退款"));
    }

    @Test
    public void rowButtonsLeadToPayBookDiaryOrResubmit() throws Exception {
        MyOrderActivity orders = open(Me.DEMO);
        PtrListView all = tab(orders, 0, R.id.tv_all);
        // Scrolls first so that rows from the second page are also in the adapter for the searches
        // below.
        Host.scrollToEnd(all);
        assertEquals(ConfirmOrderActivity.class.getName(), tapButton(orders, all, "付款"));
        // The booking button is pressed inline instead of through tapButton, because the chat
        // intent's extra must be checked as well as its class.
        all.getAdapter().getView(Me.find(all, "马上预约") + all.getHeaderViewsCount(), null, all).findViewById(R.id.txt_status).performClick();
        Host.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must carry the order as an OrderMessageEntity under the key fromeEntity.
        assertTrue(chat.getSerializableExtra("fromeEntity") instanceof OrderMessageEntity);
        assertEquals(SendBeautyDiaryActivity.class.getName(), tapButton(orders, all, "去写日记"));
        assertEquals(SubmitOrderActivity.class.getName(), tapButton(orders, all, "重新提交"));
    }

    @Test
    public void noOrdersSaysSo() throws Exception {
        MyOrderActivity orders = open(Me.fresh());
        // With no orders the list never fills, so the test waits for the empty-state text instead
        // of calling tab, whose wait needs rows.
        Host.waitFor(() -> Host.texts(orders.getWindow().getDecorView()).contains("您还没有订单哦~~"));
    }
}
