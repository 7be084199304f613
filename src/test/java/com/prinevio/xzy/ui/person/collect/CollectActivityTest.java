/*
 * Tests the collections screen reached from the person tab's collect entry. Its ViewPager holds
 * one list fragment per tab: posts, diary books and goods. A fresh user collects items through
 * ApiService.addCollect as setup. Each tab is then selected by its header view, and its list is
 * awaited before rows are read and tapped. Taps are checked through the class and extras of the
 * intent they launch. Further tests cover a repeated addCollect that empties the post tab, paging
 * the demo user's posts, and the login prompt without a session.
 */
package com.prinevio.xzy.ui.person.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collections screen: collected posts, diary books and goods; login needed. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    static CollectActivity open(HomeActivity home) throws Exception {
        home.findViewById(R.id.ll_collect).performClick();
        return Host.startNext(home);
    }

    /**
     * Clicks the header view, checks the pager moved to index tab, and reaches that page's list
     * through the adapter's getItem(tab).getView(). It waits for an adapter with at least one data
     * row, so it only suits tabs that hold data.
     */
    static PtrListView tab(CollectActivity collect, int tab, int id) {
        collect.findViewById(id).performClick();
        Host.idle();
        ViewPager pager = (ViewPager) collect.findViewById(R.id.vp_collect);
        assertEquals(tab, pager.getCurrentItem());
        PtrListView list = (PtrListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.listview);
        Host.waitFor(() -> list.getAdapter() != null && Me.rows(list) > 0);
        return list;
    }

    /**
     * Formats the next launch as the class name plus its extras Bundle's text, so callers can
     * match substrings such as "id=1" or "bookId=1".
     */
    static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void collectedItemsShowPerTabAndOpenTheirDetail() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        // Three addCollect calls, with first arguments "3", "1" and "2" and second argument "1";
        // afterwards each tab holds an item that opens with id 1.
        Me.send(cb -> ApiService.addCollect(home, "3", "1", cb));
        Me.send(cb -> ApiService.addCollect(home, "1", "1", cb));
        Me.send(cb -> ApiService.addCollect(home, "2", "1", cb));
        CollectActivity collect = open(home);

        PtrListView posts = tab(collect, 0, R.id.tv_post);
        assertEquals(1, Me.rows(posts));
        assertTrue(Me.row(posts, 0).contains("夏季防晒全攻略"));
        Me.tapRow(posts, 0);
        String post = next(collect);
        assertTrue(post, post.startsWith(PostDetailActivity.class.getName()) && post.contains("id=1") && post.contains("articalTitle=夏季防晒全攻略"));

        PtrListView diaries = tab(collect, 1, R.id.tv_diary);
        assertTrue(Me.row(diaries, 0).contains("我的全切双眼皮日记"));
        Me.tapRow(diaries, 0);
        String book = next(collect);
        assertTrue(book, book.startsWith(BookDetailActivity.class.getName()) && book.contains("bookId=1"));

        PtrListView goods = tab(collect, 2, R.id.tv_goods);
        assertTrue(Me.row(goods, 0).contains("全切双眼皮·安全无痕"));
        Me.tapRow(goods, 0);
        String good = next(collect);
        assertTrue(good, good.startsWith(GoodDetailActivity.class.getName()) && good.contains("=1,") || good.contains("=1}"));
    }

    @Test
    public void uncollectedPostLeavesTheListOnRefresh() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        Me.send(cb -> ApiService.addCollect(home, "3", "2", cb));
        CollectActivity collect = open(home);
        PtrListView posts = tab(collect, 0, R.id.tv_post);
        // The same addCollect call a second time takes the post back out, so the refreshed list
        // shows the empty-list text.
        Me.send(cb -> ApiService.addCollect(home, "3", "2", cb));
        posts.autoRefresh();
        Host.waitFor(() -> Host.texts(collect.getWindow().getDecorView()).contains("您还没有收藏任何帖子哦~"));
    }

    @Test
    public void secondPageOfCollectedPostsAppends() throws Exception {
        CollectActivity collect = open(Me.login(Me.DEMO));
        PtrListView posts = tab(collect, 0, R.id.tv_post);
        // The demo user's first page holds exactly 10 posts; scrolling to the end must add more
        // rows.
        assertEquals(10, Me.rows(posts));
        Host.scrollToEnd(posts);
        assertTrue(Me.rows(posts) > 10);
    }

    @Test
    public void withoutSessionAsksLoginAndClosesWhenCancelled() throws Exception {
        BaseApp.user = null;
        CollectActivity collect = Host.start(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        // Without a session the screen immediately asks for LoginActivity for a result.
        Intent login = shadowOf(collect).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling the login finishes the screen.
        shadowOf(collect).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(collect.isFinishing());
    }
}
