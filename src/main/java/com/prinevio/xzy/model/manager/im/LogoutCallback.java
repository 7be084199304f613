/*
 * Hyphenate logout callback that only writes a debug log under devtag on success or failure. The
 * failure's code and text are not logged, and progress reports are ignored.
 */
package com.prinevio.xzy.model.manager.im;

import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.EMCallBack;

/**
 * 退出登录回调
 */
class LogoutCallback  implements EMCallBack {
    final ImManager manager;

    LogoutCallback(ImManager imManager) {
        this.manager = imManager;
    }


    @Override
    public void onSuccess() {
        LogUtils.logDebug("devtag", "退出聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        LogUtils.logDebug("devtag", "退出聊天服务器失败！");
    }
}
