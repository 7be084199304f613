// Stand-in for the EaseUI (Hyphenate IM UI kit) controller (EaseUI): holds the app's user
// profile provider, tracks whether one of the app's screens is in front, and owns the new
// message notifier.
package com.hyphenate.easeui.controller;

import android.app.Application;
import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI instance = new EaseUI();
    private EaseUserProfileProvider userProfileProvider;
    private EaseNotifier notifier;
    private Application application;
    int resumedActivities;

    public static EaseUI getInstance() {
        return instance;
    }

    /** Returns false only when the context has no application to watch; watches each new application once. */
    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        if (app == application) {
            return true;
        }
        if (!(app instanceof Application)) {
            return false;
        }
        application = (Application) app;
        resumedActivities = 0;
        application.registerActivityLifecycleCallbacks(new ForegroundTracker(this));
        notifier = new EaseNotifier(app);
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public boolean hasForegroundActivies() {
        return resumedActivities > 0;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
