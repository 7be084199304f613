package com.prinevio.xzy.model.manager.share;

import android.app.Activity;

import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.handler.ResponseHandler;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The platform's user (uid, name, iconurl) is sent to our server, which signs in or registers it.
 */
class ThirdPartyAuthListener implements UMAuthListener {
    final Activity activity;
    final String type;
    final ShareManager.LoginCallback callback;

    ThirdPartyAuthListener(Activity activity, String type, ShareManager.LoginCallback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        List<ResponseHandler.RequestParam> params = new ArrayList<>();
        params.add(new ResponseHandler.RequestParam("type", type));
        params.add(new ResponseHandler.RequestParam("openid", data.get("uid")));
        params.add(new ResponseHandler.RequestParam("nickname", data.get("name")));
        params.add(new ResponseHandler.RequestParam("head_img", data.get("iconurl")));
        ResponseHandler.getInstance(activity).request(activity, ApiUrls.tposLoginUrl, params, new ThirdPartyLoginCallback(activity, callback));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        callback.onError(action, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        callback.onCancel(action);
    }
}
