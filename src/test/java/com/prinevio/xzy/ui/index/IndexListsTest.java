/*
 * Opens each list screen by tapping the home header through Screens.openFromHome. The tests check
 * paging, failure and retry, and where row taps lead, against the local server whose address
 * Screens.online switches. Static helpers read a screen's listview and header title and pop the
 * next started Intent while asserting its target class. Paging is driven by Host.scrollToEnd and
 * pull refresh by Screens.drag. tapMenu works the discount screen's drop-down filters through the
 * latest popup window Robolectric recorded.
 */
package com.prinevio.xzy.ui.index;

import static com.prinevio.xzy.Host.scrollToEnd;
import static com.prinevio.xzy.Host.toast;
import static com.prinevio.xzy.ui.index.Screens.drag;
import static com.prinevio.xzy.ui.index.Screens.failText;
import static com.prinevio.xzy.ui.index.Screens.online;
import static com.prinevio.xzy.ui.index.Screens.openFromHome;
import static com.prinevio.xzy.ui.index.Screens.rows;
import static com.prinevio.xzy.ui.index.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.bean.ShopBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists the home header opens: beauty club, selection and its detail, diary selection and the discount list. */
@RunWith(RobolectricTestRunner.class)
public class IndexListsTest {

    @Before
    public void setUp() {
        online(true);
    }

    @After
    public void tearDown() {
        online(true);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString();
    }

    /**
     * Consumes the Intent it checks, so a following call sees the activity started after it.
     */
    static Intent next(Activity a, String screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return i;
    }

    /** The laid-out view of a row. */
    static View rowView(ListView list, int row) {
        // getChildAt counts only laid-out children, so the adapter position is shifted by the
        // first visible position. For example, with one header and position 0 at the top, row 0 is
        // child 1. This only works while the row is on screen.
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void beautyClubPagesAndOpensArticle() throws Exception {
        BeautyClubActivity club = openFromHome(R.id.ll_beauty_club);
        ListView list = list(club);
        assertEquals("美丽会所", title(club));
        // Ten rows per page, then a last page of four, give 10, 20 and 24. A scroll after the last
        // page must add nothing.
        assertEquals(10, rows(list));
        scrollToEnd(list);
        assertEquals(20, rows(list));
        scrollToEnd(list);
        assertEquals(24, rows(list));
        scrollToEnd(list);
        assertEquals(24, rows(list));
        tapRow(list, 0);
        Intent article = next(club, "PostDetailActivity");
        // Row 0's a_id and title travel as the id and articalTitle extras.
        assertEquals(club.adapter.getItem(0).a_id, article.getStringExtra("id"));
        assertEquals(club.adapter.getItem(0).title, article.getStringExtra("articalTitle"));
    }

    @Test
    public void firstPageFailureShowsRetry() throws Exception {
        online(false);
        BeautyClubActivity club = openFromHome(R.id.ll_beauty_club);
        Host.waitFor(() -> failText(club.getWindow().getDecorView()) != null);
        online(true);
        club.findViewById(R.id.widget_fail_btn).performClick();
        Host.waitFor(() -> rows(list(club)) == 10);
        assertNull(failText(club.getWindow().getDecorView()));
    }

    @Test
    public void failedNextPageIsAskedAgain() throws Exception {
        BeautySelectionActivity selection = openFromHome(R.id.ll_beauty_select);
        ListView list = list(selection);
        assertEquals(10, rows(list));
        online(false);
        scrollToEnd(list);
        // A failed next page shows the network error toast and keeps the ten rows it had.
        Host.waitFor(() -> selection.getString(R.string.net_error_info).equals(toast()));
        assertEquals(10, rows(list));
        online(true);
        scrollToEnd(list);
        // Scrolling again once online asks for the same page again instead of skipping it, so the
        // count reaches 14.
        assertEquals(14, rows(list));
    }

    @Test
    public void selectionOpensDetailWithShopsAndShare() throws Exception {
        BeautySelectionActivity selection = openFromHome(R.id.ll_beauty_select);
        ListView list = list(selection);
        // rowView returns the laid-out row, so its nested RecyclerView has real children to click.
        View row = rowView(list, 0);
        RecyclerView goods = (RecyclerView) row.findViewById(R.id.recycler_view);
        goods.getChildAt(0).performClick();
        assertEquals(selection.adapter.getItem(0).shop.get(0).shopId, next(selection, "GoodDetailActivity").getStringExtra("shopId"));
        // The row's image opens the medical detail, whose shop list must hold the same number of
        // shops as the row's item.
        row.findViewById(R.id.fl_image).performClick();
        MedicalDetailActivity detail = Host.startNext(selection);
        assertEquals("眼部整形医学解读", title(detail));
        ListView shops = list(detail);
        assertEquals(selection.adapter.getItem(0).shop.size(), rows(shops));
        ShopBean first = (ShopBean) shops.getItemAtPosition(shops.getHeaderViewsCount());
        View shopRow = rowView(shops, 0);
        assertEquals(first.title, ((TextView) shopRow.findViewById(R.id.title)).getText().toString());
        assertEquals(first.name, ((TextView) shopRow.findViewById(R.id.hospital_name)).getText().toString());
        tapRow(shops, 0);
        assertEquals(first.shopId, next(detail, "GoodDetailActivity").getStringExtra("shopId"));
        detail.findViewById(R.id.iv_header_right).performClick();
        Intent share = next(detail, "ShareActivity");
        // The share request carries type 4 and id 101, and the content URL it builds also contains
        // id=101.
        assertEquals(4, share.getIntExtra("type", 0));
        assertEquals("101", share.getStringExtra("id"));
        assertTrue(((ShareBean) share.getSerializableExtra("bean")).getContentUrl().contains("id=101"));
    }

    @Test
    public void medicalDetailFromBannerTakesServerTitle() {
        // An empty title extra makes the screen show the title the server returns for id 102.
        MedicalDetailActivity detail = Host.start(MedicalDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MedicalDetailActivity.class)
                .putExtra("title", "").putExtra("id", "102").putExtra("img", ""));
        assertEquals("隆鼻方式选择", title(detail));
    }

    @Test
    public void diarySelectPagesAfterFailedRefresh() throws Exception {
        DiarySelectActivity diaries = openFromHome(R.id.ll_beauty_diary);
        ListView list = list(diaries);
        assertEquals(10, rows(list));
        online(false);
        // A pull refresh that fails shows the error toast without clearing rows, and the next page
        // still loads afterwards to make 20.
        drag(list, 400);
        Host.waitFor(() -> diaries.getString(R.string.net_error_info).equals(toast()));
        online(true);
        scrollToEnd(list);
        assertEquals(20, rows(list));
        tapRow(list, 0);
        assertEquals(diaries.adapter.getItem(0).diary_id, next(diaries, "BookDetailActivity").getStringExtra("bookId"));
    }

    /**
     * Taps child tab * 2 of the tab bar, so tab 0 is child 0 and tab 1 is child 2. The tab must be
     * shown within the bar's width. path holds one index to pick from listView, or two to pick
     * from listView and then listView2 in the popup.
     */
    private static void tapMenu(Activity a, int tab, int... path) {
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.expandTabView);
        View t = tabs.getChildAt(tab * 2);
        assertTrue(t.isShown() && t.getRight() <= tabs.getWidth());
        t.performClick();
        Host.idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] lists = path.length == 2 ? new int[]{R.id.listView, R.id.listView2} : new int[]{R.id.listView};
        for (int i = 0; i < path.length; i++) {
            ListView l = (ListView) menu.findViewById(lists[i]);
            // getView builds a fresh item view rather than using the one on screen, so clickText
            // fires the listeners the adapter attaches to that view.
            View item = l.getAdapter().getView(path[i], null, l);
            clickText(item);
            Host.idle();
        }
    }

    private static void clickText(View v) {
        // Clicks every TextView in the item that has a click listener, searching depth first
        // through nested groups.
        if (v instanceof TextView && v.hasOnClickListeners()) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Test
    public void discountListFiltersByRegionAndSorts() throws Exception {
        DiscountLimitActivity discount = openFromHome(R.id.ll_discount);
        ListView list = list(discount);
        assertEquals(10, rows(list));
        scrollToEnd(list);
        assertEquals(12, rows(list));
        for (int i = 0; i < rows(list); i++) {
            // Before any filter, every loaded item must be marked as discounted with "1".
            assertEquals("1", discount.adapter.getItem(i).isDiscount);
        }

        // Item 3 of the sort tab reloads the list to ten rows, each priced no lower than the row
        // before.
        tapMenu(discount, 1, 3);
        Host.waitFor(() -> rows(list) == 10);
        assertEquals("价格最低", discount.expandTabView.getTabText(1));
        for (int i = 1; i < rows(list); i++) {
            assertTrue(Double.parseDouble(discount.adapter.getItem(i - 1).price) <= Double.parseDouble(discount.adapter.getItem(i).price));
        }

        // Group 3 of the region tab and then its first entry narrow the list to a single item, and
        // the tab label shows the chosen city.
        tapMenu(discount, 0, 3, 0);
        Host.waitFor(() -> rows(list) == 1);
        assertEquals("杭州", discount.expandTabView.getTabText(0));
        tapRow(list, 0);
        assertEquals(discount.adapter.getItem(0).shopId, next(discount, "GoodDetailActivity").getStringExtra("shopId"));

        // Group 4 with its first entry returns no items, so the overlay shows the empty text
        // rather than a failure.
        tapMenu(discount, 0, 4, 0);
        Host.waitFor(() -> failText(discount.getWindow().getDecorView()) != null);
        assertEquals("还没有限时特价相关信息", failText(discount.getWindow().getDecorView()));

        discount.findViewById(R.id.iv_header_right).performClick();
        // The search here passes onlyShop true, unlike the search on home.
        assertTrue(next(discount, "SearchActivity").getBooleanExtra("onlyShop", false));
    }
}
