package com.prinevio.xzy.handler.upload_download_progress.listener;

/**
 * Progress of a transfer; contentLength is -1 when unknown. Called on the transfer's thread.
 */
public interface DownloadProgressCallback {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
