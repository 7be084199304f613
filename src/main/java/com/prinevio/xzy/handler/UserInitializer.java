package com.prinevio.xzy.handler;

import android.app.Activity;

import com.prinevio.app.base.StorageDirs;

/**
 * Run by the splash screen before the stored user is read: makes sure the screen metrics and the
 * app's storage directories are in place for this launch.
 */
public class UserInitializer {
    private final Activity activity;

    public UserInitializer(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        StorageDirs.init(activity);
    }
}
