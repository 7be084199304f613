/*
 * Hyphenate login callback that logs the outcome under devtag and passes it to an optional
 * LoginCallback. Success is sent as code 0 with an empty message, and failure with the SDK's own
 * code and error text; progress reports are ignored.
 */
package com.prinevio.xzy.model.manager.im;

import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.EMCallBack;

class ImLoginCallback implements EMCallBack {
    final ImManager manager;
    final ImManager.LoginCallback callback;

    ImLoginCallback(ImManager imManager, ImManager.LoginCallback loginCallback) {
        this.manager = imManager;
        this.callback = loginCallback;
    }

    @Override
    public void onSuccess() {
        LogUtils.logDebug("devtag", "登录聊天服务器成功！");
        if (callback != null) {
            callback.onSuccess(0, "");
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        LogUtils.logDebug("devtag", "登陆聊天服务器失败！");
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
