/*
 * Tests the followed-users, followed-circles and fans lists that the own home page's counts lead
 * to. open goes from the home screen to the own home page and taps the chosen count; list waits
 * until a list under a given root has rows; tapFollow presses one row's follow toggle. Tests that
 * need a relation create it with ApiService.focusUser before the list is opened, then assert both
 * the row's button text and what the server reports afterwards.
 */
package com.prinevio.xzy.ui.person.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Followed users and circles, and the fans list, with follow and unfollow from their rows. */
@RunWith(RobolectricTestRunner.class)
public class FocusActivityTest {

    /** Opens a list screen from the own home page's follow or fans count. */
    static <T extends android.app.Activity> T open(HomeActivity home, int count) throws Exception {
        // count is the view id of the follow or fans count; the generic return type lets callers
        // take FocusActivity or FansActivity without a cast.
        home.findViewById(R.id.rl_user).performClick();
        HomePageActivity page = Host.startNext(home);
        page.findViewById(count).performClick();
        return Host.startNext(page);
    }

    static PtrListView list(android.view.View root) {
        PtrListView list = (PtrListView) root.findViewById(R.id.listview);
        // A list that stays empty stalls this wait, so it suits only lists expected to have rows.
        Host.waitFor(() -> list.getAdapter() != null && Me.rows(list) > 0);
        return list;
    }

    static void tapFollow(PtrListView list, int row) {
        // Header views come first in adapter positions, hence the offset; focus is the row's
        // follow toggle.
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.focus).performClick();
        Host.idle();
    }

    @Test
    public void followedUsersPageAndSecondPageAppends() throws Exception {
        FocusActivity focus = open(Me.login(Me.DEMO), R.id.tv_focus);
        // The pager's first child holds the followed-users list.
        PtrListView list = list(((ViewPager) focus.findViewById(R.id.vp_fragment)).getChildAt(0));
        // The first page holds exactly 10 rows, and the first row already shows "已关注" (followed);
        // scrolling must then append more rows.
        assertEquals(10, Me.rows(list));
        assertTrue(Me.row(list, 0).contains("已关注"));
        Host.scrollToEnd(list);
        assertTrue(Me.rows(list) > 10);

        focus.findViewById(R.id.tv_circle).performClick();
        Host.idle();
        ViewPager pager = (ViewPager) focus.findViewById(R.id.vp_fragment);
        // The circle tab must switch the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        PtrListView circles = list(pager.getChildAt(1));
        assertTrue(Me.row(circles, 0).length() > 0);
    }

    @Test
    public void unfollowFromTheListAsksFirstAndIsStored() throws Exception {
        String me = Me.fresh();
        // User "3" is followed through the API before login(me) opens the screens, so the list
        // holds exactly that one user.
        Me.send(cb -> ApiService.focusUser(RuntimeEnvironment.getApplication(), "3", cb));
        HomeActivity home = Me.login(me);
        FocusActivity focus = open(home, R.id.tv_focus);
        PtrListView list = list(((ViewPager) focus.findViewById(R.id.vp_fragment)).getChildAt(0));
        assertEquals(1, Me.rows(list));
        tapFollow(list, 0);
        // Unfollowing asks first; confirm accepts the dialog that the tap opened.
        HomePageActivityTest.confirm();
        // The button flips back to "+关注" (follow) in place, before any refresh.
        assertEquals("+关注", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.focus)).getText().toString());
        list.autoRefresh();
        // After a refresh the list is read again from the server and must show its empty text
        // "没有好友".
        Host.waitFor(() -> Host.texts(focus.getWindow().getDecorView()).contains("没有好友"));
    }

    @Test
    public void fanFollowedBackShowsFollowed() throws Exception {
        String fan = Me.fresh();
        String fanId = Me.uid();
        String star = Me.fresh();
        String starId = Me.uid();
        Me.login(fan);
        // The fan follows the star while the fan is logged in; the star has not followed back yet.
        Me.send(cb -> ApiService.focusUser(RuntimeEnvironment.getApplication(), starId, cb));
        FansActivity fans = open(Me.login(star), R.id.tv_fans);
        PtrListView list = list(fans.getWindow().getDecorView());
        assertEquals(1, Me.rows(list));
        // "+关注" on the fan's row shows the star is not following the fan yet.
        assertTrue(Me.row(list, 0).contains("+关注"));
        tapFollow(list, 0);
        assertTrue(Me.row(list, 0).contains("已关注"));
        // The fan's own page must now count one fan, so the follow-back reached the server, not
        // only the row.
        assertEquals("粉丝 1", HomePageActivityTest.text(HomePageActivityTest.page(fanId), R.id.tv_fans));
    }
}
