/*
 * Exercises the diary book screen against a shared local server whose store lasts for the whole
 * JVM. Tests that change state therefore sign in with their own phone number or create a new book
 * first. openBook launches the screen from a bare activity and waits until it has either loaded
 * its author or finished, and newBook builds a book with one entry through the API. header() finds
 * the book's header row in the list, and the tests read it again after each change because the
 * list rebuilds its rows.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.group.send.EditBookActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Before
    public void loggedOut() {
        // Clears the static session, so a test starts logged out unless it signs in.
        Group.loggedOut();
    }

    /** The diary book screen as the lists open it, once it is shown (or closed). */
    static BookDetailActivity openBook(String id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.start(from, id);
        BookDetailActivity book = Host.startNext(from);
        // A missing book makes the screen finish instead of loading, so either outcome ends the
        // wait.
        Host.waitFor(() -> book.isFinishing() || book.userId != null);
        return book;
    }

    /** A new diary book of the user logged in, with one entry, made through the API; its id. */
    static String newBook(String title) {
        Group.Reply made = new Group.Reply();
        ApiService.addDiaryBook(RuntimeEnvironment.getApplication(), "12", "全切双眼皮", "2024-1-1", Collections.<String>emptyList(), title,
                null, null, "自选医院", null, "自选医生", made);
        Host.waitFor(() -> made.body != null);
        // The data field of the reply carries the new book's id, which the entry call and later
        // openBook calls use.
        String id = JsonParser.parseString(made.body).getAsJsonObject().get("data").getAsString();
        Group.Reply entry = new Group.Reply();
        // Adds one entry so the book's list has a row to read or like.
        ApiService.submitDiary(RuntimeEnvironment.getApplication(), "第一篇日记", "", "0", id, null, entry);
        Host.waitFor(() -> entry.body != null);
        return id;
    }

    static View header(BookDetailActivity book) {
        // The header sits at adapter position 1. Subtracting the first visible position turns that
        // into a child index, which holds only while position 1 is on screen.
        return book.listView.getChildAt(1 - book.listView.getFirstVisiblePosition());
    }

    @Test
    public void postBookRowOpensBookWithEntries() throws Exception {
        PostDetailActivity post = Group.openPost("1");
        post.headerView.findViewById(R.id.rl_book).performClick();
        BookDetailActivity book = Host.startNext(post);
        // The header is filled before the entries arrive, so the wait is on the entry adapter.
        Host.waitFor(() -> book.postAdapter.getCount() > 0);
        View header = header(book);
        assertEquals("我的全切双眼皮日记", Group.text(header, R.id.tv_book_title));
        assertEquals("小美", Group.text(header, R.id.tv_name));
        assertEquals("2023-1-1", Group.text(header, R.id.tv_surgery_time));
        assertTrue(Group.text(Group.row(book.listView, 0), R.id.content).length() > 0);
    }

    @Test
    public void hospitalDoctorAndGoodsOpenTheirScreens() throws Exception {
        BookDetailActivity book = openBook("1");
        header(book).findViewById(R.id.tv_hospital).performClick();
        Intent hospital = shadowOf(book).getNextStartedActivity();
        assertEquals(HospitalIntroductionActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("1", hospital.getStringExtra("url"));
        header(book).findViewById(R.id.tv_doctor).performClick();
        Intent doctor = shadowOf(book).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1", doctor.getStringExtra("doctor_id"));
        header(book).findViewById(R.id.ll_shop).performClick();
        Intent goods = shadowOf(book).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("shopId"));
        // Goods opened from a book carry fromWhere 2.
        assertEquals(2, goods.getIntExtra("fromWhere", 0));
    }

    @Test
    public void followAuthorThenUnfollowAfterConfirm() throws Exception {
        // Each signed-in test uses its own number, so follows, likes and collects that other tests
        // left in the store don't change its starting state.
        Group.signIn("13800000016");
        BookDetailActivity book = openBook("13");
        assertEquals("+关注", Group.text(header(book), R.id.tv_focus));
        header(book).findViewById(R.id.tv_focus).performClick();
        Host.waitFor(() -> "已关注".equals(Group.text(header(book), R.id.tv_focus)));
        // Unfollowing goes through a confirm dialog; following does not.
        header(book).findViewById(R.id.tv_focus).performClick();
        Group.tapInDialog("确定");
        Host.waitFor(() -> "+关注".equals(Group.text(header(book), R.id.tv_focus)));
    }

    @Test
    public void likeEntryOnce() throws Exception {
        Group.signIn("13800000017");
        // A brand new book, so its entry's like count starts at 0 and reads 1 after one tap.
        BookDetailActivity book = openBook(newBook(Group.unique("点赞本")));
        Group.row(book.listView, 0).findViewById(R.id.like).performClick();
        Host.waitFor(() -> "1".equals(Group.text(Group.row(book.listView, 0), R.id.like)));
        Group.row(book.listView, 0).findViewById(R.id.like).performClick();
        Host.idle();
        assertEquals("您已经赞过了", Host.toast());
    }

    @Test
    public void moreMenuCollectsAndReports() throws Exception {
        Group.signIn("13800000018");
        BookDetailActivity book = openBook("3");
        book.findViewById(R.id.iv_header_right).performClick();
        Intent share = PostDetailActivityTest.shareAnswers(book, 17);
        assertEquals(3, share.getIntExtra("type", 0));
        assertEquals("3", share.getStringExtra("id"));
        // collect is 0 the first time; once the collect succeeds, the menu opens again with
        // collect 1.
        assertEquals(0, share.getIntExtra("collect", -1));
        Host.waitFor(() -> "收藏成功".equals(Host.toast()));

        book.findViewById(R.id.iv_header_right).performClick();
        assertEquals(1, PostDetailActivityTest.shareAnswers(book, 18).getIntExtra("collect", -1));
        Group.tapInDialog("虚假案例");
        Host.waitFor(() -> "举报成功，我们会尽快处理".equals(Host.toast()));
    }

    @Test
    public void ownBookIsEditedAndDeleted() throws Exception {
        Group.signIn("13800000019");
        String id = newBook(Group.unique("删除本"));
        BookDetailActivity book = openBook(id);
        // On the user's own book the follow button is gone and the edit button is offered.
        assertEquals(View.GONE, header(book).findViewById(R.id.tv_focus).getVisibility());
        header(book).findViewById(R.id.iv_edit_book).performClick();
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(EditBookActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("bookId"));

        book.findViewById(R.id.iv_header_right).performClick();
        PostDetailActivityTest.shareAnswers(book, 19);
        Group.tapInDialog("确定");
        Host.waitFor(book::isFinishing);
        assertEquals("操作成功", Host.toast());
        // Reopening the deleted book finishes the screen at once, with a toast saying the diary
        // does not exist.
        assertTrue(openBook(id).isFinishing());
        assertEquals("日记不存在", Host.toast());
    }
}
