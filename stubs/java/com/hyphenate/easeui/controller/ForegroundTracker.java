// Part of the EaseUI stand-in: counts the app's resumed screens for EaseUI.hasForegroundActivies.
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    final EaseUI easeUI;

    ForegroundTracker(EaseUI easeUI) {
        this.easeUI = easeUI;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        easeUI.resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        easeUI.resumedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
