// Stand-in for the Umeng social SDK's share request (ShareAction). Sharing to a platform is not
// rebuilt: there is no platform client here, so share() tells the user and sends nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        Log.d("ShareAction", platform + ": " + media);
        Toast.makeText(activity, "分享服务不可用", Toast.LENGTH_SHORT).show();
    }
}
