/*
 * Tests SearchActivity on a screen made 2000dp tall by Config so more rows are laid out at once;
 * one test overrides it to 470dp so its list must page on scroll. Each test drops leftover
 * broadcast receivers, opens the screen from a plain caller with or without the shop-only flag,
 * and searches by sending the IME search action as the keyboard does. Results are checked by the
 * texts visible in the window, and taps by the class and extras of the next started activity.
 */
package com.prinevio.xzy.ui.other.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.EditText;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SearchDiaryBean;
import com.prinevio.xzy.bean.SearchHistoryBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.index.project.ProjectDetailActivity;
import com.prinevio.xzy.ui.other.Screen;
import com.prinevio.xzy.ui.person.page.HomePageActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.prinevio.xzy.Host.tap;
import static com.prinevio.xzy.Host.texts;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        com.prinevio.xzy.ui.other.Screen.forgetEarlierScreens();
    }

    static SearchActivity open(boolean onlyShop) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(caller, onlyShop);
        return Host.startNext(caller);
    }

    static void search(SearchActivity a, String keyword) {
        EditText edit = a.findViewById(R.id.edit_search);
        edit.setText(keyword);
        // Fires the editor action listener as a keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle();
    }

    static Intent next(Activity a) {
        // Consumes the started intent, so two taps in a row need two calls.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The list on screen. */
    static ListView shownList(View v) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so the walk stops there and
        // only a visible list is found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // Walks depth first in child order and returns the first visible ListView, or null if
        // there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = shownList(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void typedKeywordShowsGoodsAndTapOpensTheGood() throws Exception {
        SearchActivity a = open(false);
        search(a, "双眼皮");
        // The full text dump is the failure message, so a failed run shows what was on screen.
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("全切双眼皮·安全无痕"));
        tap(a.getWindow().getDecorView(), "全切双眼皮·安全无痕");
        Intent it = next(a);
        assertEquals(GoodDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1", it.getStringExtra("shopId"));
        assertEquals(2, it.getIntExtra("fromWhere", 0));
    }

    @Test
    public void tabsShowDiariesHospitalsAndMoreForTheKeyword() throws Exception {
        SearchActivity a = open(false);
        search(a, "双眼皮");
        tap(a.getWindow().getDecorView(), "日记");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("韩式三点第14天"));
        tap(a.getWindow().getDecorView(), "韩式三点第14天");
        assertEquals(BookDetailActivity.class.getName(), next(a).getComponent().getClassName());
        // Searches before switching tab, so the hospital tab shows results for the new keyword.
        search(a, "北京");
        tap(a.getWindow().getDecorView(), "医院");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("北京美丽阳光医疗美容医院"));
        tap(a.getWindow().getDecorView(), "北京美丽阳光医疗美容医院");
        Intent it = next(a);
        assertEquals(HospitalIntroductionActivity.class.getName(), it.getComponent().getClassName());
        search(a, "张");
        tap(a.getWindow().getDecorView(), "更多");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("张医生"));
        tap(a.getWindow().getDecorView(), "张医生");
        it = next(a);
        assertEquals(DoctorDetailActivity.class.getName(), it.getComponent().getClassName());
    }

    @Test
    public void everyDiaryRowOpensItsBookWithItsEntries() throws Exception {
        SearchActivity a = open(false);
        // Each keyword must give at least one diary row, and every diary row must open a book page
        // that shows that row's content.
        for (String keyword : new String[]{"双眼皮", "水光针", "打卡"}) {
            search(a, keyword);
            tap(a.getWindow().getDecorView(), "日记");
            ListView list = shownList(a.getWindow().getDecorView());
            int rows = 0;
            for (int p = 0; p < list.getCount(); p++) {
                // Rows whose item is not a SearchDiaryBean are skipped and not counted.
                if (list.getItemAtPosition(p) instanceof SearchDiaryBean) {
                    String entry = ((SearchDiaryBean) list.getItemAtPosition(p)).content;
                    // A null view still makes the list call its item click listener with position
                    // p.
                    list.performItemClick(null, p, 0);
                    BookDetailActivity book = Host.startNext(a);
                    Host.waitFor(() -> texts(book.getWindow().getDecorView()).contains(entry));
                    rows++;
                }
            }
            assertTrue(keyword, rows > 0);
        }
    }

    @Test
    public void newKeywordReloadsTheShownTab() throws Exception {
        SearchActivity a = open(false);
        search(a, "双眼皮");
        tap(a.getWindow().getDecorView(), "日记");
        search(a, "水光针");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("抬头纹第7天"));
        // The old keyword's diary being gone shows the list was replaced, not appended to.
        assertFalse(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("韩式三点第14天"));
    }

    @Test
    public void hotWordSearchesAndIsKeptInHistoryUntilCleared() throws Exception {
        SearchActivity a = open(false);
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("玻尿酸"));
        tap(a.getWindow().getDecorView(), "玻尿酸");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("地区范围"));
        // The hot word runs a search like a typed one and is saved as the only history entry.
        assertEquals(Arrays.asList("玻尿酸"), SearchHistoryBean.readObject(a).search);
        ((EditText) a.findViewById(R.id.edit_search)).setText("");
        Host.idle();
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("搜索历史"));

        // A fresh screen still shows the history, so it outlives the first screen; iv_empty clears
        // both the view and the stored list.
        SearchActivity again = open(false);
        assertTrue(texts(again.getWindow().getDecorView()), texts(again.getWindow().getDecorView()).contains("搜索历史"));
        again.findViewById(R.id.iv_empty).performClick();
        assertFalse(texts(again.getWindow().getDecorView()), texts(again.getWindow().getDecorView()).contains("搜索历史"));
        assertTrue(SearchHistoryBean.readObject(again).search.isEmpty());
    }

    @Test
    public void shopOnlySearchHidesTheOtherTabs() throws Exception {
        SearchActivity a = open(true);
        search(a, "双眼皮");
        // ll_items stays GONE in shop-only mode, while goods results still show.
        assertEquals(View.GONE, a.findViewById(R.id.ll_items).getVisibility());
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("全切双眼皮·安全无痕"));
    }

    @Test
    public void noMatchShowsTheEmptyMessage() throws Exception {
        SearchActivity a = open(false);
        search(a, "没有这个词");
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("地球上找不到结果"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        SearchActivity a = open(false);
        search(a, "·");
        ListView list = a.findViewById(R.id.listview);
        // On the short 470dp screen the list cannot show every row, so scrolling to the end must
        // load one more page of 10.
        int rows = list.getAdapter().getCount();
        Host.scrollToEnd(list);
        assertEquals(rows + 10, list.getAdapter().getCount());
    }

    /** Searches, opens the "more" tab and taps the "look more" footer under the given list. */
    static Activity lookMore(String keyword, int listId) throws Exception {
        SearchActivity a = open(false);
        search(a, keyword);
        tap(a.getWindow().getDecorView(), "更多");
        ListView list = a.findViewById(listId);
        int footer = list.getCount() - 1;
        list.performItemClick(list.getChildAt(footer), footer, 0);
        return Host.startNext(a);
    }

    @Test
    public void lookMoreDoctorsListsThemAndOpensOne() throws Exception {
        Activity more = lookMore("双眼皮", R.id.list_doctor);
        // The full list screen titles itself with the keyword, and tapping a doctor passes that
        // doctor's id.
        assertTrue(texts(more.getWindow().getDecorView()), texts(more.getWindow().getDecorView()).contains("双眼皮相关医生"));
        tap(more.getWindow().getDecorView(), "李伟");
        Intent it = next(more);
        assertEquals(DoctorDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("2", it.getStringExtra("doctor_id"));
    }

    @Test
    public void lookMoreUsersListsThemAndOpensOne() throws Exception {
        Activity more = lookMore("美", R.id.list_user);
        assertTrue(texts(more.getWindow().getDecorView()), texts(more.getWindow().getDecorView()).contains("爱美的猫"));
        tap(more.getWindow().getDecorView(), "爱美的猫");
        assertEquals(HomePageActivity.class.getName(), next(more).getComponent().getClassName());
    }

    @Test
    public void lookMoreBaikeListsItAndOpensOne() throws Exception {
        Activity more = lookMore("双眼皮", R.id.list_bakei);
        assertTrue(texts(more.getWindow().getDecorView()), texts(more.getWindow().getDecorView()).contains("双眼皮相关百科"));
        tap(more.getWindow().getDecorView(), "埋线双眼皮");
        Intent it = next(more);
        assertEquals(ProjectDetailActivity.class.getName(), it.getComponent().getClassName());
        // Tapping an entry passes its name as proName to the project detail screen.
        assertEquals("埋线双眼皮", it.getStringExtra("proName"));
    }
}
