/*
 * Tests the topic screen, opened either from the group tab's circle strip or directly with
 * openCircle, against the shared local server. Lists load in pages of 10, with a second page
 * loaded on scrolling to the end. Subscribing and liking need a logged-in user, and the send
 * button picks a composer by topic. Each signed-in test uses its own number, so server state left
 * by other tests doesn't leak in.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.send.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.group.send.SendSayActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    @Test
    public void circleFromGroupShowsTopicAndPagesOn() throws Exception {
        GroupFragment group = Group.openGroup();
        RecyclerView circles = (RecyclerView) group.getView().findViewById(R.id.recycler_circle);
        Host.waitFor(() -> circles.getChildCount() > 2);
        circles.getChildAt(2).performClick();
        CircleActivity circle = Host.startNext(group.getActivity());
        // The first page holds 10 posts; scrolling to the end loads the next 10.
        Host.waitFor(() -> circle.adapter.getCount() == 10);
        assertEquals("变美日常", Group.text(circle.getWindow().getDecorView(), R.id.tv_header_title));
        // The topic's description is a list header, so it is found by id in the list itself.
        assertTrue(Group.text(circle.listView, R.id.desc).startsWith("4819话题，今日更新"));
        assertFalse(Group.text(Group.row(circle.listView, 0), R.id.content).isEmpty());

        Host.scrollToEnd(circle.listView);
        Host.waitFor(() -> circle.adapter.getCount() == 20);
    }

    @Test
    public void subscribeNeedsLoginThenSticks() throws Exception {
        CircleActivity circle = Group.openCircle("9", "除皱");
        circle.findViewById(R.id.tv_subscrib).performClick();
        // Logged out, subscribing starts login for result instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(circle).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Group.signIn("13800000014");
        circle.findViewById(R.id.tv_subscrib).performClick();
        Host.waitFor(() -> circle.findViewById(R.id.tv_subscrib).getVisibility() == View.GONE);
        // A fresh screen for the same topic also hides the button, which shows the server keeps
        // the subscription, not only this screen.
        assertEquals(View.GONE, Group.openCircle("9", "除皱").findViewById(R.id.tv_subscrib).getVisibility());
    }

    @Test
    public void likeCountsOnceLoggedIn() throws Exception {
        Group.signIn("13800000015");
        CircleActivity circle = Group.openCircle("14", "术后护理");
        View like = Group.row(circle.listView, 0).findViewById(R.id.like_num);
        int before = Integer.parseInt(((TextView) like).getText().toString());
        like.performClick();
        // The count is read from the row before the tap, so the check expects one more than
        // whatever the store already held.
        Host.waitFor(() -> Group.text(Group.row(circle.listView, 0), R.id.like_num).equals(String.valueOf(before + 1)));
        Group.row(circle.listView, 0).findViewById(R.id.like_num).performClick();
        Host.idle();
        assertEquals("您已经赞过了", Host.toast());
    }

    @Test
    public void sendOpensTheComposerOfTheTopic() throws Exception {
        CircleActivity circle = Group.openCircle("2", "隆鼻");
        circle.findViewById(R.id.tv_send).performClick();
        Intent say = shadowOf(circle).getNextStartedActivity();
        assertEquals(SendSayActivity.class.getName(), say.getComponent().getClassName());
        // Topic 2 opens the short-post composer and topic 1 opens the beauty diary composer, each
        // passing the topic as a TagBean.
        assertEquals("2", ((TagBean) say.getSerializableExtra("tag")).label_id);

        CircleActivity beauty = Group.openCircle("1", "双眼皮");
        beauty.findViewById(R.id.tv_send).performClick();
        Intent diary = shadowOf(beauty).getNextStartedActivity();
        assertEquals(SendBeautyDiaryActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals("双眼皮", ((TagBean) diary.getSerializableExtra("tag")).name);
    }
}
