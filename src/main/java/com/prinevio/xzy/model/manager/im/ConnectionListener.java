/*
 * Hyphenate connection listener that only writes debug logs under devtag when the chat connection
 * drops or is established; the error code passed on disconnect is not logged.
 */
package com.prinevio.xzy.model.manager.im;

import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.EMConnectionListener;

/**
 * connect 监听
 */
class ConnectionListener implements EMConnectionListener {
    final ImManager manager;

    ConnectionListener(ImManager imManager) {
        this.manager = imManager;
    }

    @Override
    public void onDisconnected(final int error) {
        LogUtils.logDebug("devtag", "环信断开连接");
    }

    @Override
    public void onConnected() {
        LogUtils.logDebug("devtag", "连接成功 获取用户信息");
    }

}
