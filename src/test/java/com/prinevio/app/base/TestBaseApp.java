package com.prinevio.app.base;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/** The app as the tests' host starts it (Robolectric picks Test + the application's name): storage mounted, as on a device. */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
