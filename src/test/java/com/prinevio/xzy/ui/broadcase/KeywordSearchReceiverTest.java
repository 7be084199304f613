/*
 * Registers a KeywordSearchReceiver with the local broadcast manager, sends one keyword broadcast
 * and one broadcast of another action, and checks that the listener gets only the keyword.
 */
package com.prinevio.xzy.ui.broadcase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The search keyword fan-out: the search screen's local broadcast reaches each result page's listener. */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchReceiverTest {
    private static final String ACTION = "com.prinevio.xzy.ui.other.search.keyword";

    @Test
    public void keywordBroadcastReachesTheListenerAndOtherActionsDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        final List<String> keys = new ArrayList<>();
        KeywordSearchReceiver receiver = new KeywordSearchReceiver();
        receiver.setListener(new KeywordSearchReceiver.KeywordListener() {
            @Override
            public void onKeywordSearch(String key) {
                keys.add(key);
            }
        });
        IntentFilter filter = new IntentFilter(ACTION);
        // The filter also accepts "other", so that broadcast does reach the receiver, and only the
        // receiver's own action check keeps it from the listener.
        filter.addAction("other");
        manager.registerReceiver(receiver, filter);

        manager.sendBroadcast(new Intent(ACTION).putExtra("key", "双眼皮"));
        manager.sendBroadcast(new Intent("other").putExtra("key", "隆鼻"));
        // Local broadcasts are delivered through the main looper, so nothing reaches the listener
        // until the looper runs.
        ShadowLooper.idleMainLooper();

        assertEquals(1, keys.size());
        assertEquals("双眼皮", keys.get(0));
    }
}
