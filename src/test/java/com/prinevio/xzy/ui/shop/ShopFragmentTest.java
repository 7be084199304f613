/*
 * Drives the home screen's shop tab under Robolectric the way a user would: it opens the tab,
 * drags the subject list up to reveal the goods list, then covers paging, the filter drop-downs,
 * pull-to-refresh, the empty state and the screens a tap opens. Most tests call shopTab and then
 * pullUpToGoods, in that order, because the goods list only fills after the pull-up; pick, refresh
 * and secondColumnAfterRefresh build on those two. row turns a goods index into a list position by
 * skipping header views, so every index used here counts from the first goods row.
 */
package com.prinevio.xzy.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.index.Screens;
import com.prinevio.xzy.ui.person.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    /** Home on the shop tab, its subjects loaded. */
    static HomeActivity shopTab() {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The shop list (R.id.shopList) is only read after this click has switched the home screen
        // to the shop tab.
        home.findViewById(R.id.ll_shop).performClick();
        Host.waitFor(() -> Me.rows((ListView) home.findViewById(R.id.shopList)) > 0);
        // Drops activity starts recorded while loading, so a later getNextStartedActivity returns
        // the start caused by the test's own tap.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Pulls the subjects up as a user does until the goods screen shows its first page. */
    static ListView pullUpToGoods(HomeActivity home) {
        View container = home.findViewById(R.id.scrollViewContainer);
        ListView goods = (ListView) home.findViewById(R.id.drag_vp_container);
        // Sends at most three swipes and stops as soon as the goods list has an adapter with rows.
        for (int i = 0; i < 3 && (goods.getAdapter() == null || Me.rows(goods) == 0); i++) {
            // Moves from y 300 to y 20 in steps of 100 ms, so the UP event comes at t + 1100.
            swipe(container, 300, 20, 100);
            Host.idle();
        }
        // Checked again after the loop because the page can arrive after the last swipe's idle.
        Host.waitFor(() -> goods.getAdapter() != null && Me.rows(goods) > 0);
        return goods;
    }

    /** A finger moving from fromY to toY in ten steps of step ms each. */
    static void swipe(View v, float fromY, float toY, int step) {
        // Every event shares this down time, and the event times count up from it, so step sets
        // the speed: with step 5 the UP comes only 55 ms after the DOWN.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The i-th move is i tenths of the way along; from 300 to 20, i = 5 gives 300 + (-280)
            // * 5 / 10 = 160, while x stays at 100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * step, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        // The UP at the end point closes the gesture, so the view does not still treat the finger
        // as down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11 * step, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Opens the filter tab named tab and taps the entry named choice in its drop-down. */
    static void pick(HomeActivity home, String tab, String choice) {
        Host.tap(home.findViewById(R.id.expandTabView), tab);
        // Robolectric keeps the last popup window shown, which here is the drop-down the tab tap
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the tab tap opened no menu, rather than tapping inside an older popup.
        assertTrue(popup.isShowing());
        Host.tap(popup.getContentView(), choice);
    }

    @Test
    public void shopTabListsSubjectsAndPullingUpShowsGoods() {
        HomeActivity home = shopTab();
        assertEquals(4, Me.rows((ListView) home.findViewById(R.id.shopList)));
        ListView goods = pullUpToGoods(home);
        // A first page holds 10 goods; scrollingToTheEndAppendsTheNextPage counts on this size.
        assertEquals(10, Me.rows(goods));
        // Host.texts gives the visible texts separated by '|', so title, '|', name, '|' shows that
        // the first row displays both, in that order.
        assertTrue(Host.texts(goods).contains(row(goods, 0).title + "|" + row(goods, 0).name + "|"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        HomeActivity home = shopTab();
        ListView goods = pullUpToGoods(home);
        String first = row(goods, 0).title;
        // Up to eight fast swipes (5 ms steps, y 330 to 10), stopping once the count leaves 10;
        // each swipe is followed by a one-second advance of the main looper so delayed load-more
        // work can run.
        for (int i = 0; i < 8 && Me.rows(goods) == 10; i++) {
            swipe(home.findViewById(R.id.scrollViewContainer), 330, 10, 5);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Host.idle();
        }
        // The second page is appended: 10 + 10 = 20.
        assertEquals(20, Me.rows(goods));
        // An unchanged first row shows that the new page was added after the first one and did not
        // replace it.
        assertEquals(first, row(goods, 0).title);
        // Twenty distinct shopIds in the set mean that no goods appears on both pages.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < 20; i++) {
            ids.add(row(goods, i).shopId);
        }
        assertEquals(20, ids.size());
    }

    @Test
    public void regionAndSortMenusReloadTheGoods() {
        HomeActivity home = shopTab();
        ListView goods = pullUpToGoods(home);
        pick(home, "地区范围", "上海");
        // The region drop-down has two columns: pick taps the entry in the first column, and this
        // taps the matching entry in the second column (listView2) of the same popup.
        Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView2), "上海");
        Host.waitFor(() -> Me.rows(goods) == 3);
        // The first title is kept so that the reload after sorting can be seen as that title
        // changing.
        String title0 = row(goods, 0).title;
        for (int i = 0; i < 3; i++) {
            assertEquals("上海星悦整形外科", row(goods, i).name);
        }
        // The sort menu is handled by pick alone, with no second-column tap.
        pick(home, "智能推荐", "价格最低");
        Host.waitFor(() -> !row(goods, 0).title.equals(title0));
        for (int i = 1; i < 3; i++) {
            // Compares each neighbouring pair, so rows 0 to 2 must be in ascending price order.
            assertTrue(Double.parseDouble(row(goods, i - 1).price) <= Double.parseDouble(row(goods, i).price));
        }
        // The tab labels show the chosen city, the untouched project tab and the chosen sort, in
        // that order.
        assertTrue(Host.texts(home.findViewById(R.id.expandTabView)).contains("上海|全部项目|价格最低|"));
    }

    /** Goes back to the subjects, pulls them down as a user does until they and the menus have reloaded, and pulls the goods up again. */
    static void refresh(HomeActivity home) {
        View container = home.findViewById(R.id.scrollViewContainer);
        // Dragging down from 20 to 400 returns from the goods to the subjects, which must be on
        // screen before they can be pulled.
        swipe(container, 20, 400, 100);
        Host.idle();
        ListView subjects = (ListView) home.findViewById(R.id.shopList);
        Screens.drag(subjects, 400);
        // The refresh has ended once the subject list's header hint is no longer shown.
        View hint = subjects.findViewById(R.id.xlistview_header_hint_textview);
        Host.waitFor(() -> !hint.isShown());
        // Also waits until the OkHttp dispatcher of ResponseHandler's client has no running calls,
        // so the menus have finished reloading before one is opened.
        Host.waitFor(() -> ResponseHandler.getInstance(home).getClient().dispatcher().runningCallsCount() == 0);
        swipe(container, 300, 20, 100);
        Host.idle();
    }

    /**
     * Picks first in menu without choosing, refreshes, reopens menu and checks its second column lists
     * listed once; then taps tapped there and returns the goods it filters to (3 rows).
     */
    static ListView secondColumnAfterRefresh(String menu, String first, String listed, String tapped) {
        HomeActivity home = shopTab();
        ListView goods = pullUpToGoods(home);
        // Only a first-column entry is tapped, so no filter is applied.
        pick(home, menu, first);
        // Tapping the same tab a second time is meant to close its drop-down before the refresh.
        Host.tap(home.findViewById(R.id.expandTabView), menu);
        refresh(home);
        Host.tap(home.findViewById(R.id.expandTabView), menu);
        View column = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView2);
        // The column's text must equal listed exactly, so any entry that appears twice after the
        // refresh makes the string longer and fails.
        assertEquals(listed, Host.texts(column));
        Host.tap(column, tapped);
        Host.waitFor(() -> Me.rows(goods) == 3);
        return goods;
    }

    @Test
    public void regionMenuAfterRefreshListsTheCitiesOnceAndFilters() {
        ListView goods = secondColumnAfterRefresh("地区范围", "广东", "北京|", "北京");
        for (int i = 0; i < 3; i++) {
            assertEquals("北京美丽阳光医疗美容医院", row(goods, i).name);
        }
    }

    @Test
    public void projectMenuAfterRefreshListsTheItemsOnceAndFilters() {
        ListView goods = secondColumnAfterRefresh("全部项目", "微整形", "双眼皮|眼袋|开眼角|", "开眼角");
        for (int i = 0; i < 3; i++) {
            // The title is the failure message, so a failing row names the goods that got through
            // the filter.
            assertTrue(row(goods, i).title, row(goods, i).title.contains("眼"));
        }
    }

    /** The goods shown at row (0 = first). */
    static ShopBean row(ListView list, int row) {
        // getItemAtPosition counts header views, so the header count is added; with one header,
        // row 0 reads position 1.
        return (ShopBean) list.getItemAtPosition(row + list.getHeaderViewsCount());
    }

    @Test
    public void noMatchingGoodsShowsTheEmptyMessage() {
        HomeActivity home = shopTab();
        ListView goods = pullUpToGoods(home);
        pick(home, "地区范围", "上海");
        Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView2), "上海");
        Host.waitFor(() -> Me.rows(goods) == 3);
        // A project filter on top of the city filter matches nothing, which must replace the list
        // with the fail layout.
        pick(home, "全部项目", "眼袋");
        View fail = home.findViewById(R.id.widget_fail_layout);
        Host.waitFor(() -> fail.getVisibility() == View.VISIBLE);
        assertEquals("没有相关商品哦~", ((TextView) fail.findViewById(R.id.widget_fail_view)).getText().toString());
        // The list itself is hidden (GONE), not just left empty.
        assertEquals(View.GONE, goods.getVisibility());
    }

    @Test
    public void tappingGoodsOpensItsDetail() {
        HomeActivity home = shopTab();
        ListView goods = pullUpToGoods(home);
        // Row 1 is tapped, not row 0, so the shopId checked below has to match the tapped row and
        // not simply the first.
        Me.tapRow(goods, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(row(goods, 1).shopId, next.getStringExtra("shopId"));
        // This is the same 2 that OrderFlowTest.goods passes to GoodDetailActivity.buildArguments.
        assertEquals(2, next.getIntExtra("fromWhere", 0));
    }

    @Test
    public void searchOpensShopOnlySearch() {
        HomeActivity home = shopTab();
        home.findViewById(R.id.iv_header_right).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.prinevio.xzy.ui.other.search.SearchActivity", next.getComponent().getClassName());
        // The default given here is false, so the assertion holds only if the extra was set to
        // true.
        assertTrue(next.getBooleanExtra("onlyShop", false));
    }

    @Test
    public void subjectOpensItsGoodsAndPagesOn() throws Exception {
        HomeActivity home = shopTab();
        Me.tapRow((ListView) home.findViewById(R.id.shopList), 0);
        SubjectDetailActivity subject = Host.startNext(home);
        ListView list = (ListView) subject.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) == 10);
        // The second row of the first page has shopId 3.
        assertEquals("3", row(list, 1).shopId);
        for (int i = 0; i < 8 && Me.rows(list) == 10; i++) {
            swipe(list, 330, 10, 5);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Host.idle();
        }
        // The next page brings only two more rows (10 + 2 = 12), fewer than a full page.
        assertEquals(12, Me.rows(list));
        // Row 11 is the last row and comes from the appended page; the shopId it opens shows the
        // tap reaches the appended data.
        Me.tapRow(list, 11);
        assertEquals("18", shadowOf(subject).getNextStartedActivity().getStringExtra("shopId"));
    }
}
