/*
 * Drives the share sheet under Robolectric. Each test launches ShareActivity from a bare caller
 * activity through one of its static starters, taps an action by its visible label, and then
 * checks one of two things: the int the sheet hands back in its RESULT_OK intent, or which
 * controls it hides. The actions offered depend on the sheet type and on the user id passed in, so
 * tests that need a session call Screen.login themselves. One test reaches the sheet through the
 * post detail screen's header button instead, so it can also see the collect request finish.
 */
package com.prinevio.xzy.ui.other.share;

import static com.prinevio.xzy.Host.tap;
import static com.prinevio.xzy.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Plain activity that every sheet is launched from; its recorded launches are read back with
     * Host.startNext to reach the sheet.
     */
    Activity caller;

    @Before
    public void setUp() throws Exception {
        Host.server();
        // Clearing the session here makes each test run logged out unless it calls Screen.login
        // itself.
        BaseApp.user = null;
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Minimal share content, a title and a local content URL, built anew on every call so no test
     * sees another test's object.
     */
    static ShareBean bean() {
        ShareBean b = new ShareBean();
        b.setTitle("标题");
        b.setContentUrl("http://127.0.0.1/x");
        return b;
    }

    ShareActivity open(int type, String userId) throws Exception {
        // The id "5" and request code 21 stay the same in every test; only the type and the user
        // id vary, and those decide which actions the sheet offers.
        ShareActivity.startShare(caller, type, "5", userId, bean(), 21);
        return Host.startNext(caller);
    }

    /**
     * Reads the sheet's answer. The sheet must already be finishing with RESULT_OK, and the chosen
     * action comes back as the "result" int extra, or 0 if that extra is absent.
     */
    static int result(Activity share) {
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        return shadowOf(share).getResultIntent().getIntExtra("result", 0);
    }

    @Test
    public void collectOnAnArticleSheetCollectsTheArticle() throws Exception {
        Screen.login();
        PostDetailActivity.launchArticle(caller, "4", "标题", "");
        PostDetailActivity post = Host.startNext(caller);
        post.findViewById(R.id.iv_header_right).performClick();
        ShareActivity share = Host.startNext(post);
        tap(share.getWindow().getDecorView(), "收藏");
        // The collect action answers 17; the success toast is awaited only after Host.back returns
        // to the post screen.
        assertEquals(17, result(share));
        Host.back(post, share);
        Host.waitFor(() -> Host.toast() != null && Host.toast().contains("收藏成功"));
    }

    @Test
    public void reportOnSomeoneElsesDiaryReturnsReport() throws Exception {
        // Without a session, a history sheet for user "2" lists the report label, and tapping it
        // answers 18.
        ShareActivity share = open(ShareActivity.TYPE_HISTORY, "2");
        assertTrue(texts(share.getWindow().getDecorView()), texts(share.getWindow().getDecorView()).contains("举报"));
        tap(share.getWindow().getDecorView(), "举报");
        assertEquals(18, result(share));
    }

    @Test
    public void ownerDeletesOwnDiaryAndBook() throws Exception {
        Screen.login();
        // With a session set and user id "1", a history sheet offers delete, which answers 19.
        ShareActivity share = open(ShareActivity.TYPE_HISTORY, "1");
        tap(share.getWindow().getDecorView(), "删除");
        assertEquals(19, result(share));
        // A my-post sheet for the same user id also answers 19 on delete.
        share = open(ShareActivity.TYPE_MY_POST, "1");
        tap(share.getWindow().getDecorView(), "删除");
        assertEquals(19, result(share));
    }

    @Test
    public void othersBookOffersNoDeleteAndPlainShareHidesBoth() throws Exception {
        Screen.login();
        ShareActivity share = open(ShareActivity.TYPE_MY_POST, "2");
        assertFalse(texts(share.getWindow().getDecorView()), texts(share.getWindow().getDecorView()).contains("删除"));
        // On another user's my-post sheet, tv_left does not close the sheet.
        share.findViewById(R.id.tv_left).performClick();
        assertFalse(share.isFinishing());
        // The starter without a user, given TYPE_HIDDEN_ACTIONS, hides both the collect view and
        // tv_left.
        ShareActivity.startShareWithoutUser(caller, ShareActivity.TYPE_HIDDEN_ACTIONS, "5", bean(), -1);
        share = Host.startNext(caller);
        assertEquals(View.GONE, share.findViewById(R.id.tv_collect).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.tv_left).getVisibility());
    }

    @Test
    public void platformChoiceSendsNothingAndTellsTheUser() throws Exception {
        ShareActivity share = open(ShareActivity.TYPE_PLAIN, null);
        // Platform buttons inside ciercle_menu are found by their tag; choosing one only shows the
        // unavailable-service toast and leaves the sheet open.
        share.findViewById(R.id.ciercle_menu).findViewWithTag("微信").performClick();
        assertEquals("分享服务不可用", Host.toast());
        assertFalse(share.isFinishing());
    }
}
