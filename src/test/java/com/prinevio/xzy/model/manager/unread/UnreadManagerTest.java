package com.prinevio.xzy.model.manager.unread;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.ImPeer;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unread badge on the person tab: the server's message counts for the session's user plus unread chat messages. */
@RunWith(RobolectricTestRunner.class)
public class UnreadManagerTest {

    private static HomeActivity home() {
        return Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void badgeShowsTheUsersUnreadMessagesAndGrowsWithAChatMessage() throws Exception {
        Me.fresh();
        Host.server().message(Me.uid(), "3", "系统通知", "您的资料已审核通过");
        Host.server().message(Me.uid(), "4", "小助手", "欢迎来到社区");

        HomeActivity home = home();
        TextView badge = (TextView) home.findViewById(R.id.txt_unread_msg_total);
        Host.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(String.valueOf(BaseApp.user.uid), EMClient.getInstance().getCurrentUser());

        ImPeer.send("im_support", "您好，有什么可以帮您？");
        Host.waitFor(() -> "3".equals(badge.getText().toString()));
    }
}
