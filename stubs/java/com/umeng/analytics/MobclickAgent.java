// Stand-in for the Umeng analytics SDK (MobclickAgent): no reporting service here, so page
// visits and events only go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    /** Whether activities are tracked on their own (set by e). */
    static boolean trackActivities = true;

    public static void e(boolean track) {
        trackActivities = track;
    }

    public static void onResume(Context context) {
        if (trackActivities) {
            Log.d(TAG, "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (trackActivities) {
            Log.d(TAG, "pause " + context.getClass().getSimpleName());
        }
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
