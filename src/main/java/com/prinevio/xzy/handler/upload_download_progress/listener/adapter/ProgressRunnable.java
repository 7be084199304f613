/*
 * Carries one progress report's values from the transfer thread to the main thread, where run
 * passes them unchanged to the adapter's dispatch.
 */
package com.prinevio.xzy.handler.upload_download_progress.listener.adapter;

class ProgressRunnable implements Runnable {
    final ProgressAdapter adapter;
    final long bytesRead;
    final long contentLength;
    final boolean done;

    ProgressRunnable(ProgressAdapter adapter, long bytesRead, long contentLength, boolean done) {
        this.adapter = adapter;
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    @Override
    public void run() {
        adapter.dispatch(bytesRead, contentLength, done);
    }
}
