/*
 * Exercises the chat screen against Host's test server with a logged-in session. A chat is opened
 * in one of three ways: from a user's home page message button, from the private-message list, or
 * directly with order arguments. Tests type into the first EditText in the view tree, tap the send
 * label, and check the text both in the chat and in the private-message list. The follow label in
 * the chat's "more" dialog is checked for flipping on click and, through chats reopened from the
 * list, for keeping the state the server holds. Each screen is reached from the previous one's
 * launch, so the steps must run in order.
 */
package com.prinevio.xzy.ui.other.sns;

import static com.prinevio.xzy.Host.tap;
import static com.prinevio.xzy.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.other.Screen;
import com.prinevio.xzy.ui.person.page.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HXChatActivityTest {

    /**
     * Bare activity that every test starts its first screen from.
     */
    Activity caller;

    @Before
    public void setUp() throws Exception {
        // Every test runs logged in, because sending messages and following act for the session's
        // user.
        Screen.login();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens a chat from the user's home page, as its message button does. */
    HXChatActivity chatFromProfile(String uid) throws Exception {
        // Passes true as the home page starter's last argument; the page's iv_msg button then
        // launches the chat picked up below.
        HomePageActivity.start(caller, uid, true);
        HomePageActivity page = Host.startNext(caller);
        page.findViewById(R.id.iv_msg).performClick();
        return Host.startNext(page);
    }

    /**
     * Depth-first search that visits children in index order and returns the first EditText found,
     * or null when the tree holds none.
     */
    static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = input(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void sentTextShowsInChatAndInThePrivateMessageList() throws Exception {
        HXChatActivity chat = chatFromProfile("6");
        // The chat opened for user "6" shows that user's nickname.
        assertTrue(texts(chat.getWindow().getDecorView()), texts(chat.getWindow().getDecorView()).contains("安然"));
        input(chat.getWindow().getDecorView()).setText("你好，想咨询一下");
        tap(chat.getWindow().getDecorView(), "发送");
        assertTrue(texts(chat.getWindow().getDecorView()), texts(chat.getWindow().getDecorView()).contains("你好，想咨询一下"));

        // A new list is started from caller and polled, because its conversations appear only
        // after loading.
        caller.startActivity(new Intent(caller, PrivateMsgActivity.class));
        PrivateMsgActivity list = Host.startNext(caller);
        Host.waitFor(() -> texts(list.getWindow().getDecorView()).contains("安然"));
        assertTrue(texts(list.getWindow().getDecorView()), texts(list.getWindow().getDecorView()).contains("你好，想咨询一下"));
        tap(list.getWindow().getDecorView(), "安然");
        // The tapped conversation's intent is only inspected, not started; it carries the IMUser
        // as "userInfo" and fromType 4.
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("安然", ((IMUser) it.getSerializableExtra("userInfo")).nickname);
        assertEquals(4, it.getIntExtra("fromType", 0));
    }

    @Test
    public void followFromChatFlipsTheDialog() throws Exception {
        HXChatActivity chat = chatFromProfile("23");
        tap(chat.getWindow().getDecorView(), "更多");
        // The latest dialog is the one the "more" tap just showed; dialog_focus is its follow
        // label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView focus = dialog.findViewById(R.id.dialog_focus);
        String before = focus.getText().toString();
        focus.performClick();
        // Each click is awaited until the label text changes, so the second click must bring back
        // the starting text.
        Host.waitFor(() -> !before.equals(focus.getText().toString()));
        focus.performClick();
        Host.waitFor(() -> before.equals(focus.getText().toString()));
    }

    /** Opens the chat with the user from the private-message list and its dialog; the follow text the dialog offers. */
    TextView focusFromList(String nickname) throws Exception {
        // Every call opens a new list and a new chat, so the label reflects state loaded again,
        // not the previous dialog's view.
        caller.startActivity(new Intent(caller, PrivateMsgActivity.class));
        PrivateMsgActivity list = Host.startNext(caller);
        Host.waitFor(() -> texts(list.getWindow().getDecorView()).contains(nickname));
        tap(list.getWindow().getDecorView(), nickname);
        HXChatActivity chat = Host.startNext(list);
        tap(chat.getWindow().getDecorView(), "更多");
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_focus);
    }

    @Test
    public void followFromAChatOpenedFromThePrivateMessageListFlipsDialogAndServer() throws Exception {
        // a followed and an unfollowed user: the dialog flips, and the chat opened anew from the list shows the server's state
        for (String[] user : new String[][]{{"6", "安然", "取消关注"}, {"23", "花花", "关注"}}) {
            // Sending a message first puts this user into the private-message list that
            // focusFromList taps through.
            HXChatActivity chat = chatFromProfile(user[0]);
            input(chat.getWindow().getDecorView()).setText("在吗");
            tap(chat.getWindow().getDecorView(), "发送");
            String offered = user[2];
            // Two rounds, each through a freshly reopened chat. For user "23", round one must show
            // 关注 and the test clicks it; round two must show the flipped text the server kept, and
            // the test clicks it again.
            for (int i = 0; i < 2; i++) {
                TextView focus = focusFromList(user[1]);
                assertEquals(offered, focus.getText().toString());
                focus.performClick();
                // Copied because the lambda needs an effectively final value, and offered is
                // reassigned below.
                String before = offered;
                Host.waitFor(() -> !before.equals(focus.getText().toString()));
                offered = focus.getText().toString();
            }
            // After two flips, a chat reopened from the list shows the starting label again.
            assertEquals(user[2], focusFromList(user[1]).getText().toString());
        }
    }

    @Test
    public void chatAboutAnOrderSendsTheOrderCardFirst() throws Exception {
        IMUser support = new IMUser();
        support.userId = "9001";
        support.nickname = "在线客服";
        // The chat is opened with an OrderMessageEntity as its source; the order card's number
        // shows as soon as the chat opens, with nothing typed.
        ActivityNavigator.startActivity(caller, HXChatActivity.class, HXChatActivity.buildArgumentsWithSource(support, 1, 1,
                new OrderMessageEntity("已付款，可预约", "XZ77", "680", "全切双眼皮", "", "")));
        HXChatActivity chat = Host.startNext(caller);
        assertTrue(texts(chat.getWindow().getDecorView()), texts(chat.getWindow().getDecorView()).contains("订单号：XZ77"));
    }
}
