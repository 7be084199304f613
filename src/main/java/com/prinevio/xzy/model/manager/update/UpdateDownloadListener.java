/*
 * Receives the result of downloadApk for UpdateManager. Success only logs, because installation is
 * started separately by the progress listener once the stream is done. Failure shows a toast.
 */
package com.prinevio.xzy.model.manager.update;

import android.content.Context;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

class UpdateDownloadListener implements AppUpdateService.DownloadListener {
    final UpdateManager owner;
    final Context context;

    UpdateDownloadListener(UpdateManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        LogUtils.logDebug("riley", "downloadApk onSuccess");
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showToast(context, "下载更新失败！");
    }
}
