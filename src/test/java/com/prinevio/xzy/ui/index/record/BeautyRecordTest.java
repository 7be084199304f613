/*
 * Drives the beauty record screen, opened from home, through its hot and new diary tabs, paging
 * after a failed pull, and the project panel that swaps in a per-project diary tab. Tabs are found
 * as fragments by tag in the screen's fragment manager, and rows are read from the listview inside
 * each fragment's view. Every test starts and ends with online(true), so a test that turns the
 * network off cannot leave later tests offline.
 */
package com.prinevio.xzy.ui.index.record;

import static com.prinevio.xzy.Host.scrollToEnd;
import static com.prinevio.xzy.Host.toast;
import static com.prinevio.xzy.ui.index.Screens.drag;
import static com.prinevio.xzy.ui.index.Screens.failText;
import static com.prinevio.xzy.ui.index.Screens.online;
import static com.prinevio.xzy.ui.index.Screens.openFromHome;
import static com.prinevio.xzy.ui.index.Screens.rows;
import static com.prinevio.xzy.ui.index.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beauty record: hot and new diaries, and the project panel that lists one project's diaries. */
@RunWith(RobolectricTestRunner.class)
public class BeautyRecordTest {

    @Before
    public void setUp() {
        online(true);
    }

    @After
    public void tearDown() {
        // Restores the network even when a test that went offline fails before its own
        // online(true).
        online(true);
    }

    static Fragment tab(BeautyRecordActivity record, String tag) {
        // Gives null when no fragment with that tag was added, so callers only ask for tabs
        // already shown.
        return record.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static ListView list(Fragment f) {
        // A fragment whose view was not created yet gives null from getView, and this line then
        // throws.
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    /** Opens the 全部项目 panel and taps a project in each of its three lists, as a user does. */
    static void pick(BeautyRecordActivity record, String main, String second, String project) {
        record.findViewById(R.id.ll_project).performClick();
        Host.idle();
        // These asserts fail here, with a clear cause, if the click did not open the panel.
        assertTrue(record.projectView.isExpanded());
        assertTrue(record.projectView.isShown());
        // Taps main, then second, then project, in the order a user works through the three lists.
        for (String name : new String[]{main, second, project}) {
            Host.tap(record.projectView, name);
        }
    }

    @Test
    public void hotAndNewTabsListDiaries() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        Fragment hot = tab(record, "HotRecommendFragment");
        assertFalse(hot.isHidden());
        // The first page holds 10 rows; scrolling to the end of the new tab below loads a second
        // page, giving 20.
        assertEquals(10, rows(list(hot)));
        tapRow(list(hot), 0);
        // Strips everything up to the last dot, so ".ui.group.BookDetailActivity" becomes
        // "BookDetailActivity".
        assertEquals("BookDetailActivity", shadowOf(record).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        record.findViewById(R.id.tv_new).performClick();
        Host.idle();
        Fragment fresh = tab(record, "NewDiaryFragment");
        // Switching tabs hides the hot fragment rather than removing it, so the same reference
        // still answers isHidden.
        assertTrue(hot.isHidden());
        assertFalse(fresh.isHidden());
        // The new tab loads after it is shown, so its first 10 rows are awaited before scrolling.
        Host.waitFor(() -> rows(list(fresh)) == 10);
        scrollToEnd(list(fresh));
        assertEquals(20, rows(list(fresh)));
    }

    @Test
    public void hotTabPagesOnAfterFailedRefresh() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        ListView hot = list(tab(record, "HotRecommendFragment"));
        online(false);
        // With the network off, this drag starts a refresh that fails and shows the net_error_info
        // toast.
        drag(hot, 400);
        Host.waitFor(() -> record.getString(R.string.net_error_info).equals(toast()));
        online(true);
        // After the failed refresh the list must still page: a second 10 rows join the first 10.
        scrollToEnd(hot);
        assertEquals(20, rows(hot));
    }

    @Test
    public void projectPanelListsThatProjectsDiaries() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        pick(record, "眼部", "双眼皮", "全切双眼皮");
        // Picking a project collapses the panel, shows its name in tv_project and puts
        // ProjectChooseDiaryFragment in place of the hot tab.
        assertFalse(record.projectView.isExpanded());
        assertEquals("全切双眼皮", ((TextView) record.findViewById(R.id.tv_project)).getText().toString());
        Fragment chosen = tab(record, "ProjectChooseDiaryFragment");
        assertFalse(chosen.isHidden());
        assertTrue(tab(record, "HotRecommendFragment").isHidden());
        Host.waitFor(() -> rows(list(chosen)) == 1);

        pick(record, "眼部", "双眼皮", "埋线双眼皮");
        // The same fragment serves each pick, so its root view is kept to read the fail text
        // across picks.
        View root = chosen.getView();
        Host.waitFor(() -> failText(root) != null);
        assertEquals("还没有埋线双眼皮相关日记信息", failText(root));

        pick(record, "眼部", "双眼皮", "韩式三点");
        // Picking a project that has diaries clears the fail text and lists its one diary.
        Host.waitFor(() -> failText(root) == null);
        assertEquals(1, rows(list(chosen)));
        assertTrue(Host.texts(list(chosen)).contains("韩式三点"));

        record.findViewById(R.id.ll_project).performClick();
        Host.idle();
        // With the panel open, back only collapses it and the screen stays open.
        record.onBackPressed();
        assertFalse(record.projectView.isExpanded());
        assertFalse(record.isFinishing());
    }
}
