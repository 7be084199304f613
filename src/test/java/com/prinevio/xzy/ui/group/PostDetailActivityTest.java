/*
 * Robolectric tests that drive the post detail screen as a user would: opening it from the group
 * list or as an article, sending and liking comments, following the author, making a post private,
 * and answering the share menu to delete, report or collect. Every test starts logged out, and
 * each one that needs a user signs in with its own account number. Posts load asynchronously, so
 * tests wait through Host until views or adapters show the data. Share-menu tests go through
 * shareAnswers, which plays the share screen by returning a chosen action to the post.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.ui.other.LookBigPicActivity;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /**
     * Runs before every test so none inherits a signed-in user; tests that need one call
     * Group.signIn themselves.
     */
    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    /** The share screen the post asked for, answering with the action the user chose there. */
    static Intent shareAnswers(Activity post, int action) {
        // getNextStartedActivityForResult removes the recorded start, so each call needs a fresh
        // tap on the share icon first; the article test taps again before its second call.
        Intent share = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Delivers RESULT_OK with the action under the "result" extra; Host.idle then lets the
        // post act on it before the caller looks for dialogs or toasts.
        shadowOf(post).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("result", action));
        Host.idle();
        // Returned so callers can check the extras the post put on the share request.
        return share;
    }

    @Test
    public void groupRowOpensPostWithComments() throws Exception {
        GroupFragment group = Group.openGroup();
        ListView list = group.hotFragment.listView;
        View row = Group.row(list, 0);
        // The position is getHeaderViewsCount(), the first data row after any list headers;
        // position 0 would hit a header instead.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        PostDetailActivity post = Host.startNext(group.getActivity());
        Host.waitFor(() -> post.commentAdapter.getCount() > 0);
        assertEquals(Group.text(row, R.id.content), Group.text(post.headerView, R.id.tv_content));
        // The header shows the label followed by the number of loaded comments, so three comments
        // give "评论 3".
        assertEquals("评论 " + post.commentAdapter.getCount(), Group.text(post.headerView, R.id.tv_comment));
        assertFalse(Group.text(Group.row(post.listView, 0), R.id.content).isEmpty());
    }

    @Test
    public void commentNeedsLogin() throws Exception {
        PostDetailActivity post = Group.openPost("1");
        post.findViewById(R.id.tv_send_comment).performClick();
        // A logged-out send must start the login screen for a result rather than open the reply
        // dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void sentCommentAppearsAndOwnCommentTakesNoReply() throws Exception {
        Group.signIn("13800000006");
        PostDetailActivity post = Group.openPost("2");
        int before = post.commentAdapter.getCount();
        post.findViewById(R.id.tv_send_comment).performClick();
        String words = Group.unique("好看");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_reply)).setText(words);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // Waits for exactly one more comment than before, so a send that added none or two would
        // time out.
        Host.waitFor(() -> post.commentAdapter.getCount() == before + 1);
        assertEquals("评论成功", Host.toast());
        // Stays -1 if no comment matches, which would make Group.row fail; the loop has no break,
        // so the last match wins.
        int mine = -1;
        for (int i = 0; i < post.commentAdapter.getCount(); i++) {
            if (words.equals(post.commentAdapter.getItem(i).content)) {
                mine = i;
            }
        }
        assertEquals(words, Group.text(Group.row(post.listView, mine), R.id.content));

        // If tapping one's own comment opened a new reply dialog, getLatestDialog would return
        // that one instead of this.
        Dialog sent = ShadowDialog.getLatestDialog();
        // mine indexes the adapter, so the header count is added to get the list position.
        post.listView.performItemClick(Group.row(post.listView, mine), mine + post.listView.getHeaderViewsCount(), 0);
        assertTrue(sent == ShadowDialog.getLatestDialog());
    }

    @Test
    public void likePostAndCommentOnce() throws Exception {
        Group.signIn("13800000007");
        PostDetailActivity post = Group.openPost(Group.newPost(Group.unique("点赞")));
        post.findViewById(R.id.ll_like).performClick();
        // The like count shows in two places: tv_like_num in the window and the "赞 n" label in the
        // header.
        Host.waitFor(() -> "1".equals(Group.text(post.getWindow().getDecorView(), R.id.tv_like_num)));
        assertEquals("赞 1", Group.text(post.headerView, R.id.tv_like));
        // A second like on the same post only raises a toast.
        post.findViewById(R.id.ll_like).performClick();
        Host.idle();
        assertEquals("您已经赞过了", Host.toast());

        PostDetailActivity other = Group.openPost("3");
        View like = Group.row(other.listView, 0).findViewById(R.id.tv_like);
        // The comment's count is read first because it is not known in advance; parseInt below
        // needs it to be a plain number.
        String count = ((TextView) like).getText().toString();
        like.performClick();
        Host.waitFor(() -> !count.equals(Group.text(Group.row(other.listView, 0), R.id.tv_like)));
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), Group.text(Group.row(other.listView, 0), R.id.tv_like));
    }

    @Test
    public void followAuthorThenUnfollowAfterConfirm() throws Exception {
        Group.signIn("13800000008");
        PostDetailActivity post = Group.openPost("1");
        assertEquals("+关注", Group.text(post.headerView, R.id.tv_focus));
        post.headerView.findViewById(R.id.tv_focus).performClick();
        Host.waitFor(() -> "已关注".equals(Group.text(post.headerView, R.id.tv_focus)));
        // Unfollowing, unlike following, goes through a confirmation dialog.
        post.headerView.findViewById(R.id.tv_focus).performClick();
        Group.tapInDialog("确定");
        Host.waitFor(() -> "+关注".equals(Group.text(post.headerView, R.id.tv_focus)));
    }

    @Test
    public void privatePostIsHiddenFromOthers() throws Exception {
        Group.signIn("13800000009");
        String id = Group.newPost(Group.unique("私密"));
        PostDetailActivity post = Group.openPost(id);
        // On the signed-in user's own post the status icon shows and the follow button is hidden.
        View lock = post.headerView.findViewById(R.id.iv_status);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, post.headerView.findViewById(R.id.tv_focus).getVisibility());
        lock.performClick();
        Group.tapInDialog("确定");
        Host.waitFor(() -> "取消公开成功".equals(Host.toast()));

        // A second user opening the same id gets a screen that is already finishing, with the
        // "帖子不存在" toast.
        Group.signIn("13800000010");
        PostDetailActivity other = Group.openPost(id);
        assertTrue(other.isFinishing());
        assertEquals("帖子不存在", Host.toast());
    }

    @Test
    public void shareMenuDeletesOwnPost() throws Exception {
        Group.signIn("13800000011");
        String words = Group.unique("这条说说发出来就删掉吧");
        String id = Group.newPost(words);
        PostDetailActivity post = Group.openPost(id);
        post.findViewById(R.id.iv_header_right).performClick();
        // Action 19 is answered here, after which the test confirms a dialog and expects the post
        // to close.
        Intent share = shareAnswers(post, 19);
        // This post request carries type 2, the post id and the author id; the article test
        // expects type 1.
        assertEquals(2, share.getIntExtra("type", 0));
        assertEquals(id, share.getStringExtra("id"));
        assertEquals(post.authorId, share.getStringExtra("userId"));
        // The description must end with a newline, the first 14 characters of the text and "...";
        // substring(0, 14) throws if the text is shorter than 14 characters.
        assertTrue(((ShareBean) share.getSerializableExtra("bean")).getDesc().endsWith("\n" + words.substring(0, 14) + "..."));
        Group.tapInDialog("确定");
        Host.waitFor(post::isFinishing);
        assertEquals("删除成功", Host.toast());
        // Reopening the deleted id closes the screen at once.
        assertTrue(Group.openPost(id).isFinishing());
    }

    @Test
    public void shareMenuReportsPost() throws Exception {
        Group.signIn("13800000012");
        PostDetailActivity post = Group.openPost("4");
        post.findViewById(R.id.iv_header_right).performClick();
        shareAnswers(post, 18);
        Group.tapInDialog("垃圾广告");
        Host.waitFor(() -> "您的举报已经收到".equals(Host.toast()));
    }

    @Test
    public void articleShowsAndShareMenuCollectsIt() throws Exception {
        Group.signIn("13800000013");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen as an article with id "2", a title and a cover image name.
        PostDetailActivity.launchArticle(from, "2", "双眼皮术后恢复要点", "cover.png");
        PostDetailActivity post = Host.startNext(from);
        // Waiting on the author name ensures the article has loaded before the title and share
        // extras are checked.
        Host.waitFor(() -> Group.text(post.headerView, R.id.tv_name).length() > 0);
        assertEquals("帖子详情", Group.text(post.getWindow().getDecorView(), R.id.tv_header_title));
        post.findViewById(R.id.iv_header_right).performClick();
        Intent share = shareAnswers(post, 17);
        assertEquals(1, share.getIntExtra("type", 0));
        // Before collecting, the share request carries collect 0; after action 17 and the "收藏成功"
        // toast, the next request carries 1.
        assertEquals(0, share.getIntExtra("collect", -1));
        Host.waitFor(() -> "收藏成功".equals(Host.toast()));
        post.findViewById(R.id.iv_header_right).performClick();
        // Answering with 0 only serves to fetch and close the second share request.
        assertEquals(1, shareAnswers(post, 0).getIntExtra("collect", -1));
    }

    @Test
    public void photoAndBookOpenTheirScreens() throws Exception {
        PostDetailActivity post = Group.openPost("1");
        GridView photos = (GridView) post.headerView.findViewById(R.id.grid_photos);
        // At least two cells are needed so that index 1 exists.
        Host.waitFor(() -> photos.getChildCount() > 1);
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Intent big = shadowOf(post).getNextStartedActivity();
        assertEquals(LookBigPicActivity.class.getName(), big.getComponent().getClassName());
        // The picture screen gets the tapped index and the post's photo paths, two here.
        assertEquals(1, big.getIntExtra("pos", 0));
        assertEquals(2, big.getStringArrayListExtra("paths").size());

        post.headerView.findViewById(R.id.rl_book).performClick();
        Intent book = shadowOf(post).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1", book.getStringExtra("bookId"));
        // Null shows the book tap started just one screen and nothing else was left queued.
        assertNull(shadowOf(post).getNextStartedActivity());
    }
}
