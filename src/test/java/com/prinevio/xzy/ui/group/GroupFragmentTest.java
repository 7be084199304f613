/*
 * Covers the group tab of the home screen: its circle strip, the hot, new and followed post lists,
 * and the login gates on the followed tab and on likes. Each test opens home with the group tab
 * chosen through Group.openGroup, starting logged out. Likes and new posts are set up by signing
 * in through the API and become visible after a pull-to-refresh, because a loaded list does not
 * change on its own.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {

    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    @Test
    public void groupTabShowsCirclesAndHotPosts() {
        GroupFragment group = Group.openGroup();
        RecyclerView circles = (RecyclerView) group.getView().findViewById(R.id.recycler_circle);
        Host.waitFor(() -> circles.getChildCount() > 0);
        // The first circle in the seeded store is 开眼角.
        assertEquals("开眼角", Group.text(circles.getChildAt(0), R.id.text));
        assertFalse(Group.text(Group.row(group.hotFragment.listView, 0), R.id.content).isEmpty());
    }

    @Test
    public void circleOpensItsTopic() {
        GroupFragment group = Group.openGroup();
        RecyclerView circles = (RecyclerView) group.getView().findViewById(R.id.recycler_circle);
        Host.waitFor(() -> circles.getChildCount() > 0);
        circles.getChildAt(0).performClick();
        Intent next = shadowOf(group.getActivity()).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("开眼角", next.getStringExtra("name"));
        // The topic screen receives the circle's label_id as its id, along with the circle's name.
        assertEquals(group.groupAdapter.getItem(0).label_id, next.getStringExtra("id"));
    }

    @Test
    public void searchButtonOpensSearch() {
        GroupFragment group = Group.openGroup();
        group.getView().findViewById(R.id.iv_header_right).performClick();
        Intent next = shadowOf(group.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so this passes only when the extra is explicitly false,
        // meaning the search is not limited to shops.
        assertFalse(next.getBooleanExtra("onlyShop", true));
    }

    @Test
    public void postRowOpensPostDetail() {
        GroupFragment group = Group.openGroup();
        ListView list = group.hotFragment.listView;
        View first = Group.row(list, 0);
        // Item click positions count the list headers, so the first post sits at the header count.
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(group.getActivity()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group.hotFragment.postAdapter.getItem(0).share_id, next.getStringExtra("id"));
    }

    @Test
    public void focusTabNeedsLoginThenShowsFollowedPosts() throws Exception {
        GroupFragment group = Group.openGroup();
        group.getView().findViewById(R.id.tv_focus_items).performClick();
        // Logged out, the followed tab stays unselected (tab 0) and login opens instead.
        assertEquals(0, group.currentTab);
        LoginActivity login = Host.login(group.getActivity(), "13800000000", "123456");
        Host.back(group.getActivity(), login);
        // After login returns, the followed tab (index 2) is selected and highlighted.
        assertEquals(2, group.currentTab);
        assertEquals(group.getResources().getColor(R.color.color_7a88cc), ((TextView) group.getView().findViewById(R.id.tv_focus_items)).getCurrentTextColor());
        assertFalse(Group.text(Group.row(group.focusFragment.listView, 0), R.id.content).isEmpty());
    }

    @Test
    public void likeNeedsLoginAndCountsOnce() throws Exception {
        GroupFragment group = Group.openGroup();
        group.getView().findViewById(R.id.tv_new_items).performClick();
        Host.idle();
        ListView list = group.newFragment.listView;
        Group.row(list, 0).findViewById(R.id.like_num).performClick();
        // Here login is opened with a plain start, not for result.
        assertEquals(LoginActivity.class.getName(), shadowOf(group.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Group.signIn("13800000005");
        // Signing in through the API doesn't reload the list, so the pull fetches rows that carry
        // this user's like state.
        Group.pull(group.ptrLayout);
        int before = Integer.parseInt(Group.text(Group.row(list, 0), R.id.like_num));
        Group.row(list, 0).findViewById(R.id.like_num).performClick();
        Host.waitFor(() -> Group.text(Group.row(list, 0), R.id.like_num).equals(String.valueOf(before + 1)));
        Group.row(list, 0).findViewById(R.id.like_num).performClick();
        Host.idle();
        assertEquals("您已经赞过了", Host.toast());

        // A second pull shows the server kept exactly the one like.
        Group.pull(group.ptrLayout);
        assertEquals(String.valueOf(before + 1), Group.text(Group.row(list, 0), R.id.like_num));
    }

    @Test
    public void pullShowsNewPostOnTop() {
        GroupFragment group = Group.openGroup();
        group.getView().findViewById(R.id.tv_new_items).performClick();
        Host.idle();
        ListView list = group.newFragment.listView;
        // Waiting for the first row ensures the list has loaded before the new post exists, so the
        // post can't already be on top.
        Group.row(list, 0);
        Group.signIn("13800000003");
        String content = Group.unique("下拉刷新");
        Group.newPost(content);
        assertTrue(!content.equals(Group.text(Group.row(list, 0), R.id.content)));
        Group.pull(group.ptrLayout);
        assertEquals(content, Group.text(Group.row(list, 0), R.id.content));
    }
}
