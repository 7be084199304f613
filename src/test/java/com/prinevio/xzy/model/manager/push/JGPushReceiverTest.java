package com.prinevio.xzy.model.manager.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.LoadingActivity;
import com.prinevio.xzy.ui.person.message.CommentLikeActivity;
import com.prinevio.xzy.ui.person.message.MsgHelperDialogActivity;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Push: a tapped notification relaunches the app, then opens the screen for the notification's type. */
@RunWith(RobolectricTestRunner.class)
public class JGPushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The broadcast the push SDK sends for a notification, with its custom fields as JSON. */
    private void push(String action, String extras) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_ALERT, "有人评论了你的帖子"));
        ShadowLooper.idleMainLooper();
    }

    private String nextScreen(long delay) {
        ShadowLooper.idleMainLooper(delay, TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openedNotificationRelaunchesThenOpensItsOwnTypesScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"2\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\"}");

        assertEquals(LoadingActivity.class.getName(), nextScreen(0));
        assertEquals(CommentLikeActivity.class.getName(), nextScreen(2000));
    }

    @Test
    public void openedAdShowsItsTitleAndContent() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\",\"title\":\"夏日特惠\",\"content\":\"全场项目八折\"}");
        assertEquals(LoadingActivity.class.getName(), nextScreen(0));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);

        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity ad = Host.start(MsgHelperDialogActivity.class, intent);
        assertEquals("夏日特惠", ((TextView) ad.findViewById(R.id.txt_title1)).getText().toString());
        assertEquals("全场项目八折", ((TextView) ad.findViewById(R.id.txt_content)).getText().toString());
    }
}
