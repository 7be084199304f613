// Stand-in for the third-party platform SDK (com.sdk.platform.core.PlatformSdk): no platform
// service here, so init only logs the id and app id it was given.
package com.sdk.platform.core;

import android.util.Log;

public class PlatformSdk {
    private final String appId;

    PlatformSdk(String appId) {
        this.appId = appId;
    }

    public static void init(int id, PlatformSdk sdk) {
        Log.d("PlatformSdk", "init " + id + " app " + sdk.appId);
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public PlatformSdk build() {
            return new PlatformSdk(appId);
        }
    }
}
