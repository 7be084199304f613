/*
 * Writes a downloaded APK to disk as an OkHttp callback and reports the outcome to an
 * AppUpdateService.DownloadListener. Both outcomes are posted to the UI thread through
 * FailureNotifier or SuccessNotifier, so the context must be an Activity. The target file is built
 * from the service's apkDir and apkName, which AppUpdateService.isApkDownloaded fills in, so that
 * call must come before the download starts.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.Activity;
import android.content.Context;

import com.prinevio.xzy.common.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ApkResponseCallback implements Callback {
    final AppUpdateService service;
    final Context context;
    final AppUpdateService.DownloadListener listener;

    ApkResponseCallback(AppUpdateService service, Context context, AppUpdateService.DownloadListener listener) {
        this.service = service;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Network-level failure; the exception is dropped and the listener gets onFailure with an
     * empty message on the UI thread.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.logDebug("riley", "onFailure");
        ((Activity) context).runOnUiThread(new FailureNotifier(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtils.logDebug("riley", "onResponse");
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            // A non-2xx status closes the body and throws, so the catch below turns it into the
            // same failure notification as a write error.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            // Overwrites any existing file at apkDir/apkName; for example, a failed or partial
            // write can leave a truncated file there.
            File file = new File(service.apkDir, service.apkName);
            fos = new FileOutputStream(file);
            // Copies the body in chunks of up to 2048 bytes until read returns -1 at end of
            // stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            ((Activity) context).runOnUiThread(new SuccessNotifier(this));
        } catch (IOException e) {
            ((Activity) context).runOnUiThread(new FailureNotifier(this));
        } finally {
            // Closes each stream separately and swallows close errors, so a failure closing one
            // still lets the other close and never changes the reported result.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }
}
