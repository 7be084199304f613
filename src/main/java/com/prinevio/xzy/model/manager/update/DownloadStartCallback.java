/*
 * Adapts a ResponseHandler result to AppUpdateService.DownloadListener for startDownload.
 */
package com.prinevio.xzy.model.manager.update;

import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class DownloadStartCallback extends ResponseHandler.ResponseCallback {
    final AppUpdateService service;
    final AppUpdateService.DownloadListener listener;

    DownloadStartCallback(AppUpdateService service, AppUpdateService.DownloadListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Passes the exception message when there is one, otherwise an empty string, so the
        // listener never receives null.
        listener.onFailure(e != null && e.getMessage() != null ? e.getMessage() : "");
    }

    @Override
    public void onSuccess(Object response) {
        // A null response object is reported as a failure with an empty message.
        if (response != null) {
            listener.onSuccess();
        } else {
            listener.onFailure("");
        }
    }
}
