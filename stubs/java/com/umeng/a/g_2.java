// Stand-in for the Umeng analytics SDK under its obfuscated name (com.umeng.a.g_2): the same
// calls as MobclickAgent's onResume, onPause and onEvent.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class g_2 {

    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
