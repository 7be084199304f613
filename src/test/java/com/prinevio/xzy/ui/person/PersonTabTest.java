/*
 * Checks the person tab of HomeActivity after logging in through Me.login: the user card's name,
 * the screen or action each entry launches, the feedback entry's chat target, and the points
 * screen. Most launches are read from the home activity's shadow without starting them. The chain
 * continues into a started screen only where a test needs that screen. The points test registers a
 * fresh user so the score starts at 0. It then fills profile fields through ApiService as setup
 * and reopens the screen to see the score and the task row change.
 */
package com.prinevio.xzy.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.collect.CollectActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.ui.person.order.MyOrderActivity;
import com.prinevio.xzy.ui.person.page.HomePageActivity;
import com.prinevio.xzy.ui.person.publish.PublishActivity;
import com.prinevio.xzy.ui.person.setting.SettingActivity;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The person tab: the user card, its entries, feedback chat and the points screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    /**
     * Clicks the view and names what it launched: the class name for an explicit intent, the
     * action for an implicit one, or null when nothing was started. For example, tv_good_rate
     * yields ACTION_VIEW.
     */
    private static String next(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void cardShowsUserAndEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = Me.login(Me.DEMO);
        // Name the demo account's card shows.
        assertEquals("小美", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        home.findViewById(R.id.rl_user).performClick();
        HomePageActivity page = Host.startNext(home);
        // The card opens the user's own home page: userId equals the session uid. The isOther
        // lookup defaults to true, so a missing extra also fails the check.
        assertEquals(Me.uid(), page.getIntent().getStringExtra("userId"));
        assertFalse(page.getIntent().getBooleanExtra("isOther", true));
        assertEquals(MyMessageActivity.class.getName(), next(home, R.id.ll_message));
        assertEquals(MyOrderActivity.class.getName(), next(home, R.id.ll_orders));
        assertEquals(CollectActivity.class.getName(), next(home, R.id.ll_collect));
        assertEquals(CouponActivity.class.getName(), next(home, R.id.tv_coupons));
        assertEquals(PublishActivity.class.getName(), next(home, R.id.tv_publish));
        assertEquals(MyScoreActivity.class.getName(), next(home, R.id.tv_beauty_score));
        assertEquals(SettingActivity.class.getName(), next(home, R.id.tv_setting));
        assertEquals(Intent.ACTION_VIEW, next(home, R.id.tv_good_rate));
    }

    @Test
    public void feedbackOpensChatWithTheFeedbackAccount() throws Exception {
        HomeActivity home = Me.login(Me.DEMO);
        home.findViewById(R.id.tv_advise).performClick();
        // The launch is polled with peek so it is not consumed while waiting, then taken with get.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), chat.getComponent().getClassName());
        IMUser user = (IMUser) chat.getSerializableExtra("userInfo");
        // Feedback chats go to the fixed IMUser id and nickname the entry builds, with type 1.
        assertEquals("9003", user.userId);
        assertEquals("意见反馈", user.nickname);
        assertEquals(1, chat.getIntExtra("type", 0));
    }

    @Test
    public void scoreShowsPointsAndRoutesOpenActions() throws Exception {
        // A freshly registered user starts with 0 points and the profile task marked not done.
        HomeActivity home = Me.login(Me.fresh());
        home.findViewById(R.id.tv_beauty_score).performClick();
        MyScoreActivity score = Host.startNext(home);
        PtrListView list = (PtrListView) score.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) > 0);
        assertEquals("0", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        // The row index is looked up by its text and reused later on the reopened list, which must
        // order its rows the same way.
        int edit = Me.find(list, "完善资料");
        assertTrue(Me.row(list, edit).contains("未完成"));
        Me.tapRow(list, edit);
        // An unfinished task row routes to the profile editor.
        assertEquals(EditUserActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        score.findViewById(R.id.ll_score).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());

        // Fills two profile fields for the session user as setup; the other arguments are null.
        Me.send(cb -> ApiService.updateUserInfo(home, null, null, "上海", "上海", null, null, cb));
        home.findViewById(R.id.tv_beauty_score).performClick();
        MyScoreActivity again = Host.startNext(home);
        PtrListView done = (PtrListView) again.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(done) > 0);
        // After that setup the score reads 20, and the same task row reads done.
        assertEquals("20", ((TextView) again.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(Me.row(done, edit).contains("已完成"));
        Me.tapRow(done, edit);
        // A finished task row launches nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
