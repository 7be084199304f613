/*
 * Checks the my-posts screen for a new account. A talk post is made through ApiService.submitTalk,
 * and its id is cut from the JSON reply. The say tab must then list exactly that post; a row tap
 * must open PostDetailActivity with that id, and the comment count must open it with the comment
 * flag. The diary tab, which has no diaries, must show its empty-state text.
 */
package com.prinevio.xzy.ui.person.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My posts: the say tab lists what the user posted and opens it; the diary tab tells when there is none. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Test
    public void myPostsListAndOpenDetailOrComments() throws Exception {
        HomeActivity home = Me.login(Me.fresh());
        // The regex keeps the digits of a quoted "data" value, for example '"data":"57"' gives
        // "57"; with no match the whole reply is kept, and the later id check fails.
        String id = Me.send(cb -> ApiService.submitTalk(home, "今天去面诊了", "0", "", new ArrayList<String>(), cb)).replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        home.findViewById(R.id.tv_publish).performClick();
        PublishActivity publish = Host.startNext(home);
        // The list is searched under the container view, so the say tab's list is the one found.
        PtrListView list = (PtrListView) publish.findViewById(R.id.container).findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) == 1);
        assertTrue(Me.row(list, 0).contains("今天去面诊了"));
        Me.tapRow(list, 0);
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        // The row's comment count starts the detail again, this time with the comment extra set to
        // true.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.comment_num).performClick();
        assertTrue(shadowOf(publish).getNextStartedActivity().getBooleanExtra("comment", false));

        publish.findViewById(R.id.tv_diary).performClick();
        Host.waitFor(() -> Host.texts(publish.getWindow().getDecorView()).contains("您的小伙伴都在期待您分享日记呢~"));
    }
}
