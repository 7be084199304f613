/*
 * Upload progress listener, typed as the download callback interface, that logs bytes written,
 * total length and, when the length is known, a percentage, followed by the done flag and a
 * separator.
 */
package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;

import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

class UploadLogListener implements DownloadProgressCallback {

    final SampleActivity activity;

    UploadLogListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesWrite, long contentLength, boolean done) {
        Log.e("TAG", "bytesWrite:" + bytesWrite);
        Log.e("TAG", "contentLength" + contentLength);
        // A length of zero or less is skipped to avoid dividing by zero; 256 of 1024 bytes logs 25
        // % done.
        if (contentLength > 0) {
            Log.e("TAG", 100 * bytesWrite / contentLength + " % done ");
        }
        Log.e("TAG", "done:" + done);
        Log.e("TAG", "================================");
    }
}
