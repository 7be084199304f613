// Stand-in for the Umeng social SDK entry (UMShareAPI). Third-party sign-in is not rebuilt:
// there is no platform client here, so asking for a platform's user tells the user and always ends
// in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Toast.makeText(activity, "第三方登录服务不可用", Toast.LENGTH_SHORT).show();
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " 登录服务不可用"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "activity result " + requestCode + "/" + resultCode);
    }
}
