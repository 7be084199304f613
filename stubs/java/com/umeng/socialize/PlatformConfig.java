// Stand-in for the Umeng social SDK's platform keys (PlatformConfig): there are no platform
// clients here, so the keys are only logged.
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    private static final String TAG = "PlatformConfig";

    public static void setWeixin(String appId, String appSecret) {
        Log.d(TAG, "weixin " + appId);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.d(TAG, "qq " + appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        Log.d(TAG, "sina " + appKey);
    }
}
