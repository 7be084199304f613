/*
 * Covers a user's home page as its owner sees it and as other users see it: the profile header,
 * following, the message button, diary books and posts. page opens another user's page through
 * AppUtil.openUserProfile from a new HomeActivity, text reads a TextView, and confirm accepts the
 * latest dialog; FocusActivityTest reuses all three. Fan counts are checked on a newly opened
 * page, so they show what the server stored, not what the open page drew.
 */
package com.prinevio.xzy.ui.person.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user's home page: the profile header, follow and unfollow, the message button, own diary books. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /** Another user's page, opened as a tap on their avatar does. */
    static HomePageActivity page(String userId) throws Exception {
        // Any HomeActivity serves as the launcher; the page depends only on userId and on who is
        // logged in when it opens.
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppUtil.openUserProfile(home, userId);
        return Host.startNext(home);
    }

    static String text(HomePageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void confirm() {
        // Acts on the most recent dialog, so it must run right after the click that showed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.comfirm_cancel).performClick();
        Host.idle();
    }

    @Test
    public void ownPageShowsProfileAndOpensFollowsAndFans() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        home.findViewById(R.id.rl_user).performClick();
        HomePageActivity page = Host.startNext(home);
        assertEquals(BaseApp.user.nickname, text(page, R.id.tv_name));
        // A new account starts with no follows and no fans, and its own page hides the follow
        // button.
        assertEquals("关注 0", text(page, R.id.tv_focus));
        assertEquals("粉丝 0", text(page, R.id.tv_fans));
        assertFalse(page.findViewById(R.id.iv_focus).isShown());
        page.findViewById(R.id.tv_focus).performClick();
        assertEquals(FocusActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tv_fans).performClick();
        assertEquals(FansActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followIsStoredAndUnfollowAsksFirst() throws Exception {
        Me.login(Me.fresh());
        HomePageActivity page = page("2");
        String fans = text(page, R.id.tv_fans);
        // The fans text is "粉丝 " followed by the count, and substring(3) skips those three
        // characters; for example "粉丝 12" gives 12.
        int before = Integer.parseInt(fans.substring(3));
        page.findViewById(R.id.iv_focus).performClick();
        Host.idle();
        assertEquals(2, AppUtil.getFollowState("2"));
        // Reopening the page reads the count from the server, which must be one higher than
        // before.
        assertEquals("粉丝 " + (before + 1), text(page("2"), R.id.tv_fans));

        // Tapping the same button again unfollows, but only after the dialog is accepted; the
        // count then returns to its first value.
        page.findViewById(R.id.iv_focus).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertEquals("粉丝 " + before, text(page("2"), R.id.tv_fans));
    }

    @Test
    public void messageButtonNeedsLoginThenOpensChat() throws Exception {
        // With no user, the message button must lead to login instead of chat.
        BaseApp.user = null;
        HomePageActivity page = page("2");
        page.findViewById(R.id.iv_msg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Me.login(Me.DEMO);
        // A new page is opened after login, because the old one was built while logged out.
        page = page("2");
        page.findViewById(R.id.iv_msg).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), chat.getComponent().getClassName());
        IMUser user = (IMUser) chat.getSerializableExtra("userInfo");
        assertEquals("2", user.userId);
        assertEquals("1", user.foucsState);
        // The chat gets the page's user as an IMUser under userInfo, with foucsState "1" and
        // fromType 4 for this route.
        assertEquals(4, chat.getIntExtra("fromType", 0));
    }

    @Test
    public void ownDiaryBookOpensAndDeletesAfterConfirm() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        // One diary book titled "我的变美日记" is created through the API before the page opens, so this
        // new account's list has exactly that row.
        Me.send(cb -> ApiService.addDiaryBook(home, "1", "双眼皮", "2024-1-1", new ArrayList<String>(), "我的变美日记", "", "", "", "", "", cb));
        home.findViewById(R.id.rl_user).performClick();
        HomePageActivity page = Host.startNext(home);
        page.findViewById(R.id.tv_diary_page).performClick();
        Host.idle();
        PtrListView list = (PtrListView) page.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) == 1);
        assertTrue(Host.texts(list).contains("我的变美日记"));
        Me.tapRow(list, 0);
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());

        // The delete control is found by position: the first child of the row's second child, so a
        // change to the row layout moves it.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Deleting asks first, and the row goes only after confirm.
        confirm();
        assertEquals(0, Me.rows(list));
        page.findViewById(R.id.tv_post_page).performClick();
        // The page switches to the posts tab and back before the server is asked directly.
        page.findViewById(R.id.tv_diary_page).performClick();
        // The regex keeps the array after "data": in the raw reply, for example
        // '{"code":0,"data":[]}' gives "[]", so the server must hold no diaries for the user.
        assertEquals("[]", Me.send(cb -> ApiService.getUserDiaries(home, cb)).replaceAll(".*\"data\":(\\[[^]]*]).*", "$1"));
    }

    @Test
    public void othersPageListsTheirPostsAndOpensOne() throws Exception {
        Me.login(Me.DEMO);
        HomePageActivity page = page("2");
        // On another user's page the main tab is hidden.
        assertFalse(page.findViewById(R.id.tv_main_page).isShown());
        page.findViewById(R.id.tv_post_page).performClick();
        Host.idle();
        // The fragment is looked up by tag, so the list comes from the post tab and not from
        // another view with the listview id.
        PtrListView list = (PtrListView) page.getSupportFragmentManager().findFragmentByTag("UserPostFragment").getView().findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) > 0);
        Me.tapRow(list, 0);
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The detail must carry the share_id of the first data row, read at the header offset.
        assertEquals(((PostBean) list.getAdapter().getItem(list.getHeaderViewsCount())).share_id, post.getStringExtra("id"));
    }
}
