/*
 * Holds the app-update state as a process-wide singleton and runs the check, locate and download
 * steps. checkVersion asks the server through VersionCheckCallback, which stores the reply in
 * updateInfo. isApkDownloaded then derives the URL, file name and paths from updateInfo.
 * startDownload and downloadApk read those fields, so they depend on that call having run first.
 * downloadApk streams the file through ApkResponseCallback, while DownloadProgressListener drives
 * the notification and starts installation when the stream is done.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.Activity;
import android.content.Context;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.bean.UpdateInfoBean;
import com.prinevio.xzy.common.DownloadNotification;
import com.prinevio.xzy.common.encrypt.Md5Utils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.handler.upload_download_progress.helper.DownloadCallFactory;
import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

import okhttp3.Request;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppUpdateService {

    private static final String APK_SUFFIX = ".apk";

    /**
     * 服务器返回的版本信息
     */
    UpdateInfoBean updateInfo;
    private String downloadUrl;
    /**
     * Set only by isApkDownloaded and read by ApkResponseCallback and InstallRunnable in the same
     * package; null until that method runs.
     */
    String apkName;
    String apkDir;
    String apkPath;

    private static AppUpdateService instance;

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads from each creating one.
     */
    public static AppUpdateService getInstance() {
        if (instance == null) {
            synchronized (AppUpdateService.class) {
                if (instance == null) {
                    instance = new AppUpdateService();
                }
            }
        }
        return instance;
    }

    private AppUpdateService() {
    }

    public String getApkPath() {
        return apkPath;
    }

    public UpdateInfoBean getUpdateInfo() {
        return updateInfo;
    }

    /**
     * 检查更新
     */
    public void checkVersion(Context context, final UpdateManager.UpdateCallback callback) {
        callback.onStart();
        ApiService.getAndroidVersions(context, new VersionCheckCallback(this, callback, context));
    }

    /**
     * Requires updateInfo to be set by a successful version check. The file name is the MD5 of the
     * download URL, so each distinct URL maps to its own file and a URL already fetched is found
     * again.
     */
    public boolean isApkDownloaded() {
        downloadUrl = updateInfo.url;
        apkName = Md5Utils.md5(downloadUrl);
        apkDir = StorageDirs.getDownloadDir();
        apkPath = apkDir + File.separator+ apkName;
        File file = new File(apkDir, apkName);
        return file.exists();
    }

    /**
     * Downloads through ResponseHandler instead of OkHttp directly, with results adapted by
     * DownloadStartCallback.
     */
    public void startDownload(Context context, DownloadListener downloadListener) {
        ResponseHandler.getInstance(context).downloadFile(context,downloadUrl,apkDir,apkName,new DownloadStartCallback(this,downloadListener));
    }

    /**
     * Uses downloadUrl as set by isApkDownloaded. The client is wrapped so that read progress
     * reaches DownloadProgressListener while ApkResponseCallback writes the file.
     */
    public void downloadApk(final Context context, final DownloadListener listener) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();

        DownloadCallFactory.create(ResponseHandler.getInstance(context).getClient(), new DownloadProgressListener(context))
                .newCall(request).enqueue(new ApkResponseCallback(this, context, listener));

    }

    /**
     * 下载回调接口
     */
    public interface DownloadListener {
        public void onSuccess();

        public void onFailure(String errMsg);
    }

    /**
     * Keeps the context weakly so a download in flight does not hold the Activity alive.
     */
    class DownloadProgressListener implements DownloadProgressCallback {

        WeakReference<Context> contextRef;
        AppUpdateService service;

        public DownloadProgressListener(Context context) {
            contextRef = new WeakReference<Context>(context);
            this.service = AppUpdateService.this;
        }

        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            if (contentLength > 0) {
                DownloadNotification.getInstance().showNotification(contextRef.get());
                // Updates the bar only when the integer percentage is a multiple of 6. For
                // example, 120 of 1000 bytes gives 12, which updates; 130 gives 13, which does
                // not.
                if (bytesRead * 100 / contentLength % 6 == 0) {
                    DownloadNotification.getInstance().updateProgress((int) (100 * bytesRead / contentLength));
                }
            }
            // At the end of the stream, forces the bar to 100 unless the length was unknown (-1).
            // It then posts installation to the UI thread, which is where installation starts.
            if (done) {
                if (contentLength != -1) {
                    DownloadNotification.getInstance().updateProgress(100);
                }
                ((Activity) contextRef.get()).runOnUiThread(new InstallRunnable(this));
            }
        }
    }
}
