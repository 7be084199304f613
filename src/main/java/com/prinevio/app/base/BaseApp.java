/*
 * Application entry point. On start it installs the crash handler and storage directories, then
 * initialises the push, share, IM and platform SDKs, and it forwards memory-trim signals to the
 * image loader. Its static fields hold app-wide state that any class can read or write; integral
 * is consumed and cleared by BaseActivity.onResume.
 */
package com.prinevio.app.base;

import android.app.Application;

import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.IntegralBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.prinevio.xzy.model.manager.push.PushManager;
import com.prinevio.xzy.model.manager.share.ShareManager;
import com.sdk.platform.core.PlatformSdk;

import java.util.Map;

public class BaseApp extends Application {
    public static UserBean user;
    public static CityBean city = new CityBean("北京");

    public static FocusUserBean focusUser;
    public static IntegralBean integral;
    public static Map<String, Long> lastUpdateTimes;

    @Override
    public void onCreate() {
        super.onCreate();
        // Handlers are set up before any SDK is initialised.
        initHandlers();
        initSdks();
    }

    private void initHandlers() {
        new CrashHandler(getApplicationContext()).install();
        StorageDirs.init(this);
    }

    private void initSdks() {
        PushManager.getInstance().init(getApplicationContext());
        ShareManager.getInstance().configurePlatforms();
        ImManager.getInstance().init(getApplicationContext());
        PlatformSdk.init(273, new PlatformSdk.Builder()
                .setAppId("YOUR_APP_ID")
                .build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's trim level straight to ImageLoader so it can release image memory.
        ImageLoader.trimMemory(getApplicationContext(), level);
    }
}
