/*
 * Logs each download progress report: bytes read, total length, the done flag and, when the length
 * is known, a whole percentage, then a separator line. The percentage multiplies by 100 before
 * dividing, so 512 of 2048 bytes gives 51200 / 2048 = 25 rather than 0.
 */
package com.prinevio.xzy.handler.upload_download_progress.sample;

import android.util.Log;

import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

class DownloadLogListener implements DownloadProgressCallback {

    final SampleActivity activity;

    DownloadLogListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        Log.e("TAG", "bytesRead:" + bytesRead);
        Log.e("TAG", "contentLength:" + contentLength);
        Log.e("TAG", "done:" + done);
        // An unknown (-1) or zero contentLength is skipped.
        if (contentLength > 0L)
            Log.e("TAG", 100 * bytesRead / contentLength + "% done");
        Log.e("TAG", "================================");
    }
}
