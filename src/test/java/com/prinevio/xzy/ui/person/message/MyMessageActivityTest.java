/*
 * Tests the messages area: unread counts shown as red-dot TextViews on MyMessageActivity and
 * NoticeActivity, and the lists behind them for system notices, comments, purchases and helper
 * tips. Setup creates data for a fresh user through ApiService or Host.server().message. The tests
 * then walk messages, then notices, then a list screen, checking row text and the intent a row tap
 * launches. Reopening the messages screen after a notice list was viewed checks that its dot
 * clears. The last test starts the helper dialog directly with a push-style intent.
 */
package com.prinevio.xzy.ui.person.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.sns.PrivateMsgActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: red dots from the unread counts, the comment, purchase, notice and helper lists, the helper dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    static MyMessageActivity messages(HomeActivity home) throws Exception {
        home.findViewById(R.id.ll_message).performClick();
        MyMessageActivity messages = Host.startNext(home);
        // Lets pending work run before callers read the dots.
        Host.idle();
        return messages;
    }

    /**
     * A hidden dot reads as the empty string, so "" means no unread count whatever text the view
     * still holds.
     */
    static String dot(Activity screen, int id) {
        TextView dot = (TextView) screen.findViewById(id);
        return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : "";
    }

    /**
     * Waits for the first data row, so it only suits lists expected to be non-empty.
     */
    static PtrListView list(Activity screen) {
        PtrListView list = (PtrListView) screen.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) > 0);
        return list;
    }

    @Test
    public void noticeDotShowsUntilTheNoticeIsRead() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        // sendCoupon gives the fresh user one notice: the notice dot reads "1" and the comment dot
        // stays hidden.
        Me.send(cb -> ApiService.sendCoupon(home, cb));
        MyMessageActivity messages = messages(home);
        assertEquals("1", dot(messages, R.id.message_notice_red));
        assertEquals("", dot(messages, R.id.message_link_red));

        messages.findViewById(R.id.rl_notice).performClick();
        NoticeActivity notice = Host.startNext(messages);
        assertEquals("1", dot(notice, R.id.notice_red_txt));
        assertEquals("优惠券到账", ((TextView) notice.findViewById(R.id.notice_title_small)).getText().toString());
        // The time must look like yyyy-MM-dd HH:mm, e.g. four-digit year, two-digit month, day,
        // hour and minute.
        assertTrue(((TextView) notice.findViewById(R.id.notice_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        notice.findViewById(R.id.rl_comment_like).performClick();
        SystemNotifyActivity system = Host.startNext(notice);
        PtrListView list = list(system);
        // The expected substrings hold "|" between texts of one row, so the coupon title ends one
        // text and the two scope texts sit side by side.
        assertTrue(Me.row(list, 0).contains("优惠券到账|"));
        assertTrue(Me.row(list, 0).contains("全部医院|全部项目"));
        Me.tapRow(list, 0);
        assertEquals(CouponActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());

        // Opening messages again after the notice list was viewed shows no notice dot.
        assertEquals("", dot(messages(home), R.id.message_notice_red));
    }

    @Test
    public void noticeOfAnotherTypeShowsInTheList() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        // Adds a notice of type "3" directly on the server; the list still shows it as one row.
        Host.server().message(Me.uid(), "3", "系统维护", "今晚停机维护");
        MyMessageActivity messages = messages(home);
        messages.findViewById(R.id.rl_notice).performClick();
        NoticeActivity notice = Host.startNext(messages);
        notice.findViewById(R.id.rl_comment_like).performClick();
        SystemNotifyActivity system = Host.startNext(notice);
        assertEquals(1, Me.rows(list(system)));
    }

    @Test
    public void commentOnMyPostShowsDotAndOpensThePost() throws Exception {
        String author = Me.fresh();
        // The regex keeps only the digits of the reply's "data" string, e.g. a body containing
        // "data":"42" gives "42", which is used as the new post's id.
        String id = Me.send(cb -> ApiService.submitTalk(RuntimeEnvironment.getApplication(), "术后第三天", "0", "", new ArrayList<String>(), cb))
                .replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        // A second fresh user becomes the session and comments, so the comment on the author's
        // post comes from someone else.
        Me.fresh();
        Me.send(cb -> ApiService.comment(RuntimeEnvironment.getApplication(), id, "2", "恢复得真好", "0", "", cb));
        // Logging in as the author again replaces the commenter's session.
        MyMessageActivity messages = messages(Me.login(author));
        assertEquals("1", dot(messages, R.id.message_link_red));
        messages.findViewById(R.id.rl_comment_like).performClick();
        CommentLikeActivity comments = Host.startNext(messages);
        PtrListView list = list(comments);
        assertTrue(Me.row(list, 0).contains("恢复得真好"));
        Me.tapRow(list, 0);
        Intent post = shadowOf(comments).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The comment row opens the commented post, with its id as the "id" extra.
        assertEquals(id, post.getStringExtra("id"));
        // rl_message on the messages screen leads to the private-message list.
        messages.findViewById(R.id.rl_message).performClick();
        assertEquals(PrivateMsgActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseAndHelperListsShowTheirMessages() throws Exception {
        MyMessageActivity messages = messages(Me.login(Me.DEMO));
        messages.findViewById(R.id.rl_notice).performClick();
        NoticeActivity notice = Host.startNext(messages);
        notice.findViewById(R.id.rl_purchase).performClick();
        PurchaseActivity purchase = Host.startNext(notice);
        PtrListView orders = list(purchase);
        // Any drawn text on the first purchase row is enough here.
        assertTrue(Me.row(orders, 0).length() > 0);
        Me.tapRow(orders, 0);
        Intent web = shadowOf(purchase).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A purchase row opens a WebActivity whose extras include an order.html address with an
        // order_id query.
        assertTrue(web.getExtras().toString().contains("order.html?order_id="));

        notice.findViewById(R.id.rl_helper).performClick();
        MsgHelperActivity helper = Host.startNext(notice);
        PtrListView tips = list(helper);
        // The helper list's first page holds exactly 10 tips; the named tip is searched for after
        // scrolling to the end.
        assertEquals(10, Me.rows(tips));
        Host.scrollToEnd(tips);
        assertTrue(Me.find(tips, "新功能上线") >= 0);
    }

    @Test
    public void helperDialogShowsPushTextAndOpensNotices() throws Exception {
        Me.login(Me.DEMO);
        // A push-style intent: the dialog shows the title and content extras in txt_title1 and
        // txt_content.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MsgHelperDialogActivity.class);
        push.putExtra("title", "活动预告");
        push.putExtra("content", "周末专场");
        MsgHelperDialogActivity dialog = Host.start(MsgHelperDialogActivity.class, push);
        assertEquals("活动预告", ((TextView) dialog.findViewById(R.id.txt_title1)).getText().toString());
        assertEquals("周末专场", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        // more opens NoticeActivity and finishes the dialog.
        dialog.findViewById(R.id.more).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        // The same intent without content leaves the content view not shown, and close finishes
        // the dialog.
        push.removeExtra("content");
        MsgHelperDialogActivity bare = Host.start(MsgHelperDialogActivity.class, push);
        assertFalse(bare.findViewById(R.id.txt_content).isShown());
        bare.findViewById(R.id.close).performClick();
        assertTrue(bare.isFinishing());
    }
}
