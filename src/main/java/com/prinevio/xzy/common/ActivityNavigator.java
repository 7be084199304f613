/*
 * Starts a screen from any context, copying an optional Bundle into the intent's extras. The
 * two-argument form passes no arguments, and the result form needs an Activity so the answer
 * returns to it.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with its arguments as the intent's extras.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle args) {
        Intent intent = new Intent(context, target);
        if (args != null) {
            intent.putExtras(args);
        }
        // Android requires a new task when a screen is started from a context that is not an
        // Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(int requestCode, Activity activity, Class<?> target, Bundle args) {
        Intent intent = new Intent(activity, target);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
