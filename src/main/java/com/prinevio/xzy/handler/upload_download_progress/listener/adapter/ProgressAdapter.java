/*
 * Bridges the transfer thread and the UI: each onProgress posts a ProgressRunnable to the main
 * looper, which calls dispatch there, so subclasses receive their hooks on the main thread in the
 * order reported.
 */
package com.prinevio.xzy.handler.upload_download_progress.listener.adapter;

import android.os.Handler;
import android.os.Looper;

import com.prinevio.xzy.handler.upload_download_progress.listener.DownloadProgressCallback;

/**
 * Hands progress on to the main thread: onProgressStart once, onProgressUpdate each time and
 * onProgressFinish when done.
 */
public abstract class ProgressAdapter implements DownloadProgressCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only touched in dispatch on the main thread, so it needs no locking; it is never reset, so
     * one adapter reports a start only once in its lifetime.
     */
    private boolean started;

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        handler.post(new ProgressRunnable(this, bytesRead, contentLength, done));
    }

    void dispatch(long bytesRead, long contentLength, boolean done) {
        if (!started) {
            started = true;
            onProgressStart(bytesRead, contentLength, done);
        }
        onProgressUpdate(bytesRead, contentLength, done);
        if (done) {
            // On the final report, update and finish receive the same values.
            onProgressFinish(bytesRead, contentLength, done);
        }
    }

    public abstract void onProgressUpdate(long bytesRead, long contentLength, boolean done);

    public void onProgressStart(long bytesRead, long contentLength, boolean done) {
    }

    public void onProgressFinish(long bytesRead, long contentLength, boolean done) {
    }
}
