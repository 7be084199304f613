/*
 * Installs the APK at the service's apkPath using the weakly held context, then removes the
 * download notification. It is posted to the UI thread once the progress stream reports done.
 */
package com.prinevio.xzy.model.manager.update;

import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.DownloadNotification;

class InstallRunnable implements Runnable {
    final AppUpdateService.DownloadProgressListener listener;

    InstallRunnable(AppUpdateService.DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtil.installApk(listener.contextRef.get(), listener.service.apkPath);
        DownloadNotification.getInstance().cancelNotification();
    }
}
