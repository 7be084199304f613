/*
 * Drives the tag chooser the way a user reaches it from the post composer. say() signs in, starts
 * SendSayActivity from a bare activity and returns it. Each test then taps the topic row to open
 * ChooseTagActivity, picks tags by tapping hot-tag views or by searching, presses complete and
 * goes back. It then reads the tag text the composer shows in tv_tags.
 */
package com.prinevio.xzy.ui.group.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.Group;
import com.prinevio.xzy.ui.group.send.SendSayActivity;
import com.prinevio.xzy.ui.index.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTagActivityTest {

    /**
     * Runs before each test, so say() always signs in after Group.loggedOut rather than on top of
     * an earlier test's state.
     */
    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    static SendSayActivity say() throws Exception {
        Group.signIn("13800000022");
        // The plain activity exists only to call startActivity, so that Host.startNext can hand
        // back the SendSayActivity it asked for.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, SendSayActivity.class));
        return Host.startNext(from);
    }

    @Test
    public void hotTagsAreChosenUpToThreeAndGoBack() throws Exception {
        SendSayActivity say = say();
        say.findViewById(R.id.rl_choose_topic).performClick();
        ChooseTagActivity choose = Host.startNext(say);
        ViewGroup hot = (ViewGroup) choose.findViewById(R.id.flow_hot_tags);
        // The test taps hot-tag children 0 to 3, so it needs at least four of them loaded before
        // going on.
        Host.waitFor(() -> hot.getChildCount() > 3);
        RecyclerView selected = (RecyclerView) choose.findViewById(R.id.flow_tags);

        hot.getChildAt(0).performClick();
        // A second tap on the same tag must add nothing and instead show the already-chosen toast.
        hot.getChildAt(0).performClick();
        assertEquals("已经选过这个标签了", Host.toast());
        hot.getChildAt(1).performClick();
        hot.getChildAt(2).performClick();
        // This is the fourth distinct tag, so it is refused with the three-tag limit toast and the
        // chosen list keeps three chips.
        hot.getChildAt(3).performClick();
        assertEquals("最多可以添加3个标签", Host.toast());
        Host.waitFor(() -> selected.getChildCount() == 3);
        // Removing the middle chip keeps the first and third tags, which the composer later shows
        // joined by a space.
        selected.getChildAt(1).findViewById(R.id.layout).performClick();
        Host.idle();
        assertEquals(2, selected.getAdapter().getItemCount());

        choose.findViewById(R.id.tv_complete).performClick();
        Host.back(say, choose);
        assertEquals("变美日常 开眼角", Group.text(say.getWindow().getDecorView(), R.id.tv_tags));
    }

    @Test
    public void searchAfterANotFoundWordShowsTheFoundTags() throws Exception {
        SendSayActivity say = say();
        say.findViewById(R.id.rl_choose_topic).performClick();
        ChooseTagActivity choose = Host.startNext(say);
        View root = choose.getWindow().getDecorView();
        EditText search = (EditText) choose.findViewById(R.id.edit_search);
        search.requestFocus();
        search.setText("无此标签");
        // Only the text change starts the search here, so the test waits for the overlay to show
        // its not-found message.
        Host.waitFor(() -> Screens.failText(root) != null);
        assertTrue(Screens.failText(root).startsWith("地球上搜不到"));

        search.setText("双眼");
        // The overlay hiding shows that the second search replaced the not-found state with
        // results.
        Host.waitFor(() -> Screens.failText(root) == null);
        Host.tap(root, "双眼皮");
        choose.findViewById(R.id.tv_complete).performClick();
        Host.back(say, choose);
        assertEquals("双眼皮", Group.text(say.getWindow().getDecorView(), R.id.tv_tags));
    }
}
