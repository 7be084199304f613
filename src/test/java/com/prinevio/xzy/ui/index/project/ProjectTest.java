/*
 * Walks the beauty knowledge screens from the home header. The path runs from the category list to
 * a category's grid of cells, then to the project list a cell opens, and on to the project detail
 * with its introduction and diary tabs. project() performs that walk for a named cell and row,
 * asserting the counts the server returns on the way. The tests then check the detail's fragments,
 * the login-gated ask button, the grid's more cell and the retry after a failed load. setUp clears
 * BaseApp.user so that ask starts logged out.
 */
package com.prinevio.xzy.ui.index.project;

import static com.prinevio.xzy.ui.index.Screens.failText;
import static com.prinevio.xzy.ui.index.Screens.online;
import static com.prinevio.xzy.ui.index.Screens.openFromHome;
import static com.prinevio.xzy.ui.index.Screens.rows;
import static com.prinevio.xzy.ui.index.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beauty knowledge: the category grid, a category's projects, and a project's introduction and diaries. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Before
    public void setUp() {
        BaseApp.user = null;
        online(true);
    }

    @After
    public void tearDown() {
        online(true);
    }

    /**
     * Keeps only the simple class name, since the greedy regex strips everything up to the last
     * dot.
     */
    static String component(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString();
    }

    /** Knowledge → the grid cell named name → its project list → the project in row. */
    static ProjectDetailActivity project(String cell, int row) throws Exception {
        BeautyKnowledgeActivity knowledge = openFromHome(R.id.ll_knowledge);
        ListView categories = (ListView) knowledge.findViewById(R.id.listview);
        assertEquals(4, rows(categories));
        // The first category is the child at header count minus first visible position. It is only
        // found while that row is laid out.
        View group = categories.getChildAt(categories.getHeaderViewsCount() - categories.getFirstVisiblePosition());
        ViewGroup grid = (ViewGroup) group.findViewById(R.id.items);
        // Clicks every cell whose label matches the name. Children without a text view, such as
        // dividers, are passed over by the null check.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            TextView label = (TextView) c.findViewById(R.id.text);
            if (label != null && cell.equals(label.getText().toString())) {
                c.performClick();
            }
        }
        BeautyProjectActivity projects = Host.startNext(knowledge);
        assertEquals(cell, title(projects));
        ListView list = (ListView) projects.findViewById(R.id.listview);
        // The chosen category's project list must hold three projects before the given row is
        // tapped.
        assertEquals(3, rows(list));
        tapRow(list, row);
        return Host.startNext(projects);
    }

    @Test
    public void knowledgeLeadsToProjectIntroductionWithShops() throws Exception {
        ProjectDetailActivity detail = project("双眼皮", 0);
        assertEquals("全切双眼皮", title(detail));
        assertEquals("12", detail.getIntent().getStringExtra("proId"));
        // The introduction fragment is found by tag. Its listview holds the shops and its WebView
        // loads the url extra.
        View intro = detail.getSupportFragmentManager().findFragmentByTag("ProjectIntroductFragment").getView();
        ListView shops = (ListView) intro.findViewById(R.id.listview);
        assertEquals(1, rows(shops));
        String url = detail.getIntent().getStringExtra("url");
        assertTrue(url.contains("nid=12"));
        // findWebView returns the first WebView found depth first, and Robolectric's shadow
        // reports the last URL it was asked to load.
        assertEquals(url, shadowOf((WebView) findWebView(intro)).getLastLoadedUrl());
        tapRow(shops, 0);
        assertEquals("GoodDetailActivity", component(shadowOf(detail).getNextStartedActivity()));

        detail.findViewById(R.id.iv_header_right).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("ShareActivity", component(share));
        assertEquals(4, share.getIntExtra("type", 0));
        assertEquals(url, ((ShareBean) share.getSerializableExtra("bean")).getContentUrl());
    }

    @Test
    public void diaryTabListsProjectDiariesOrSaysNone() throws Exception {
        ProjectDetailActivity detail = project("双眼皮", 0);
        // The diary tab swaps in its fragment; Host.idle lets that transaction run before the
        // fragment is looked up by tag.
        detail.findViewById(R.id.tv_diary).performClick();
        Host.idle();
        View tab = detail.getSupportFragmentManager().findFragmentByTag("ProjectDiaryFragment").getView();
        Host.waitFor(() -> rows((ListView) tab.findViewById(R.id.listview)) == 1);
        assertTrue(tab.isShown());
        tapRow((ListView) tab.findViewById(R.id.listview), 0);
        assertEquals("BookDetailActivity", component(shadowOf(detail).getNextStartedActivity()));

        // Row 1 is a project with no diaries, so its tab shows the empty text naming the project.
        ProjectDetailActivity none = project("双眼皮", 1);
        none.findViewById(R.id.tv_diary).performClick();
        Host.idle();
        View empty = none.getSupportFragmentManager().findFragmentByTag("ProjectDiaryFragment").getView();
        Host.waitFor(() -> failText(empty) != null);
        assertEquals("还没有埋线双眼皮相关日记信息", failText(empty));
    }

    @Test
    public void askNeedsLoginThenOpensSupportChat() throws Exception {
        ProjectDetailActivity detail = project("双眼皮", 0);
        detail.findViewById(R.id.btn_ask).performClick();
        // Ask starts login for a result with request code 1. After login and going back, the
        // detail starts the chat itself.
        assertEquals(1, shadowOf(detail).peekNextStartedActivityForResult().requestCode);
        Host.back(detail, Host.login(detail, "13800000000", "123456"));
        Host.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("HXChatActivity", component(chat));
        assertNotNull(((IMUser) chat.getSerializableExtra("userInfo")).userId);
        // Asking from a project sends chat type 1, while consulting from home sends 0.
        assertEquals(1, chat.getIntExtra("type", -1));
    }

    @Test
    public void moreCellExpandsACategoryOfMoreThanEight() throws Exception {
        BeautyKnowledgeActivity knowledge = openFromHome(R.id.ll_knowledge);
        ListView categories = (ListView) knowledge.findViewById(R.id.listview);
        // Scrolls to the fourth category and waits until it has been laid out before reading its
        // row.
        categories.setSelection(categories.getHeaderViewsCount() + 3);
        Host.waitFor(() -> categories.getLastVisiblePosition() >= categories.getHeaderViewsCount() + 3);
        View group = categories.getChildAt(categories.getHeaderViewsCount() + 3 - categories.getFirstVisiblePosition());
        assertEquals("微整形", ((TextView) group.findViewById(R.id.name)).getText().toString());
        ViewGroup grid = (ViewGroup) group.findViewById(R.id.items);
        List<View> cells = cells(grid);
        // The collapsed grid shows eight cells. The eighth is the more cell, with its label GONE
        // and only its image shown.
        assertEquals(8, cells.size());
        assertEquals(View.GONE, cells.get(7).findViewById(R.id.text).getVisibility());
        assertTrue(cells.get(7).findViewById(R.id.image).isShown());
        // Tapping the more cell expands the grid in place to twelve cells, with a real project in
        // eighth place, and starts no activity.
        cells.get(7).performClick();
        cells = cells(grid);
        assertEquals(12, cells.size());
        assertEquals("美白针", ((TextView) cells.get(7).findViewById(R.id.text)).getText().toString());
        Host.waitFor(() -> !grid.isLayoutRequested());
        // Once layout settles, the last cell's bottom must fit inside the grid, so the grid grew
        // to hold the new rows.
        assertTrue(cells.get(11).getBottom() <= grid.getHeight());
        assertNull(shadowOf(knowledge).getNextStartedActivity());
    }

    /** The grid's cells, dividers left out. */
    private static List<View> cells(ViewGroup grid) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The more cell still counts, because its text view exists even though it is GONE.
            if (grid.getChildAt(i).findViewById(R.id.text) != null) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    @Test
    public void knowledgeFailureShowsRetry() throws Exception {
        online(false);
        BeautyKnowledgeActivity knowledge = openFromHome(R.id.ll_knowledge);
        Host.waitFor(() -> failText(knowledge.getWindow().getDecorView()) != null);
        online(true);
        knowledge.findViewById(R.id.widget_fail_btn).performClick();
        // The retry after going back online must load all four categories.
        Host.waitFor(() -> rows((ListView) knowledge.findViewById(R.id.listview)) == 4);
    }

    /**
     * Searches depth first and returns the first WebView, or null when the tree holds none.
     */
    private static View findWebView(View v) {
        if (v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
