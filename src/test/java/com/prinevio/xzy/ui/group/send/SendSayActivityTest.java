/*
 * Robolectric tests of the short post composer, plus photo helpers that the other composer tests
 * reuse. photo writes a small file into the app cache, and pickPhoto feeds its path through the
 * grid's add cell, the album choice and the album screen's answer, so composers get photos without
 * a real picker. Tests cover sending from a circle with its tag preset, the content and tag checks
 * in order, the login detour for a logged-out user, and removing a photo by long press.
 */
package com.prinevio.xzy.ui.group.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.CircleActivity;
import com.prinevio.xzy.ui.group.Group;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SendSayActivityTest {

    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    /** A photo on the device, as the album would hand its path back. */
    public static String photo() throws Exception {
        // Group.unique keeps each name distinct, so every call makes a separate file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), Group.unique("photo") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes eight fixed bytes, and the stream is closed before the path is returned.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return file.getAbsolutePath();
    }

    /** Taps the grid's add cell, picks the album and answers with the picked path, as the album screen does. */
    public static void pickPhoto(Activity screen, GridView grid, String path) {
        // The add cell is the last child, at getCount() - 1, so after two photos it sits at index
        // 2.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        Group.tapInDialog("相册");
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // Answers with RESULT_OK and a one-path list under "select_result", then idles so the grid
        // can refresh.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(path))));
        Host.idle();
    }

    static SendSayActivity open() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with no extras, so the composer has no preset tag.
        from.startActivity(new Intent(from, SendSayActivity.class));
        return Host.startNext(from);
    }

    @Test
    public void circleSendPostsSayWithTagAndPhoto() throws Exception {
        Group.signIn("13800000020");
        CircleActivity circle = Group.openCircle("2", "隆鼻");
        circle.findViewById(R.id.tv_send).performClick();
        SendSayActivity say = Host.startNext(circle);
        assertEquals("隆鼻", Group.text(say.getWindow().getDecorView(), R.id.tv_tags));

        String words = Group.unique("今天去面诊了");
        ((EditText) say.findViewById(R.id.edit_say)).setText(words);
        GridView grid = (GridView) say.findViewById(R.id.grid_photos);
        pickPhoto(say, grid, photo());
        assertEquals(1, say.photoAdapter.getPathCount());
        say.findViewById(R.id.tv_send).performClick();
        // Sending closes the composer, which starts the post screen read below.
        Host.waitFor(say::isFinishing);

        PostDetailActivity post = Host.startNext(say);
        Host.waitFor(() -> Group.text(post.getWindow().getDecorView(), R.id.tv_content).length() > 0);
        assertEquals(words, Group.text(post.getWindow().getDecorView(), R.id.tv_content));
        // The post's photo grid holds one item, the single picked photo.
        assertEquals(1, ((GridView) post.findViewById(R.id.grid_photos)).getAdapter().getCount());
    }

    @Test
    public void sendNeedsContentThenTag() throws Exception {
        Group.signIn("13800000021");
        SendSayActivity say = open();
        say.findViewById(R.id.tv_send).performClick();
        // Empty text gets "请输入内容" first; only text without a tag gets "请选择标签".
        assertEquals("请输入内容", Host.toast());
        ((EditText) say.findViewById(R.id.edit_say)).setText("没有标签");
        say.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择标签", Host.toast());
        say.findViewById(R.id.rl_choose_topic).performClick();
        // The topic row starts the tag chooser for a result.
        assertEquals(ChooseTagActivity.class.getName(), shadowOf(say).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loggedOutGoesToLoginAndLeavesOnCancel() throws Exception {
        SendSayActivity say = open();
        // Opened while logged out, the composer at once starts login for a result.
        Intent login = shadowOf(say).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled login closes the composer.
        shadowOf(say).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(say.isFinishing());
    }

    @Test
    public void loginFromTheTopicComposerShowsTheTopicTagOnce() throws Exception {
        CircleActivity circle = Group.openCircle("2", "隆鼻");
        circle.findViewById(R.id.tv_send).performClick();
        SendSayActivity say = Host.startNext(circle);
        Intent login = shadowOf(say).getNextStartedActivityForResult().intent;
        // Signing in before the result arrives matches a login that succeeded, which RESULT_OK
        // then reports.
        Group.signIn("13800000021");
        shadowOf(say).receiveResult(login, Activity.RESULT_OK, null);
        // Exact equality shows the circle's tag appears once and is not added again when login
        // returns.
        assertEquals("隆鼻", Group.text(say.getWindow().getDecorView(), R.id.tv_tags));
    }

    @Test
    public void longPressRemovesThePressedPhoto() throws Exception {
        Group.signIn("13800000021");
        SendSayActivity say = open();
        GridView grid = (GridView) say.findViewById(R.id.grid_photos);
        String first = photo();
        String second = photo();
        pickPhoto(say, grid, first);
        pickPhoto(say, grid, second);
        // Two photos plus the add cell make three children.
        Host.waitFor(() -> grid.getChildCount() == 3);
        // The listener is called directly with index 1, the second photo.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 0);
        Group.tapInDialog("删除照片");
        // Only the first path is left, so the pressed photo and no other was removed.
        assertEquals(Collections.singletonList(first), say.photoAdapter.getPaths());
    }
}
