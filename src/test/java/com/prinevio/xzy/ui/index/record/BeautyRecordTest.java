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
        online(true);
    }

    static Fragment tab(BeautyRecordActivity record, String tag) {
        return record.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    static void pick(BeautyRecordActivity record, int main, int second, int project) {
        record.findViewById(R.id.ll_project).performClick();
        Host.idle();
        assertTrue(record.projectView.isExpanded());
        int[] ids = {R.id.list_main, R.id.list_second, R.id.list_project};
        int[] rows = {main, second, project};
        for (int i = 0; i < 3; i++) {
            ListView l = (ListView) record.projectView.findViewById(ids[i]);
            l.performItemClick(l.getAdapter().getView(rows[i], null, l), rows[i], rows[i]);
        }
        Host.idle();
    }

    @Test
    public void hotAndNewTabsListDiaries() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        Fragment hot = tab(record, "HotRecommendFragment");
        assertFalse(hot.isHidden());
        assertEquals(10, rows(list(hot)));
        tapRow(list(hot), 0);
        assertEquals("BookDetailActivity", shadowOf(record).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        record.findViewById(R.id.tv_new).performClick();
        Host.idle();
        Fragment fresh = tab(record, "NewDiaryFragment");
        assertTrue(hot.isHidden());
        assertFalse(fresh.isHidden());
        Host.waitFor(() -> rows(list(fresh)) == 10);
        scrollToEnd(list(fresh));
        assertEquals(20, rows(list(fresh)));
    }

    @Test
    public void hotTabPagesOnAfterFailedRefresh() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        ListView hot = list(tab(record, "HotRecommendFragment"));
        online(false);
        drag(hot, 400);
        Host.waitFor(() -> record.getString(R.string.net_error_info).equals(toast()));
        online(true);
        scrollToEnd(hot);
        assertEquals(20, rows(hot));
    }

    @Test
    public void projectPanelListsThatProjectsDiaries() throws Exception {
        BeautyRecordActivity record = openFromHome(R.id.ll_beauty);
        pick(record, 0, 0, 0);
        assertFalse(record.projectView.isExpanded());
        assertEquals("全切双眼皮", ((TextView) record.findViewById(R.id.tv_project)).getText().toString());
        Fragment chosen = tab(record, "ProjectChooseDiaryFragment");
        assertFalse(chosen.isHidden());
        assertTrue(tab(record, "HotRecommendFragment").isHidden());
        Host.waitFor(() -> rows(list(chosen)) == 1);

        pick(record, 0, 0, 1);
        View root = chosen.getView();
        Host.waitFor(() -> failText(root) != null);
        assertEquals("还没有埋线双眼皮相关日记信息", failText(root));

        record.findViewById(R.id.ll_project).performClick();
        Host.idle();
        record.onBackPressed();
        assertFalse(record.projectView.isExpanded());
        assertFalse(record.isFinishing());
    }
}
