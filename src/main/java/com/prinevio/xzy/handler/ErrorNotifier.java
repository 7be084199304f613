package com.prinevio.xzy.handler;

import okhttp3.Request;

/**
 * Runnable that delivers a failure to the callback; a null or dropped callback gets nothing.
 */
class ErrorNotifier implements Runnable {
    final ResponseHandler owner;
    final ResponseHandler.ResponseCallback callback;
    final Request request;
    final Exception error;

    ErrorNotifier(ResponseHandler owner, ResponseHandler.ResponseCallback callback, Request request, Exception error) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        if(this.owner.release(this.callback)) {
            this.callback.onFailure(this.request, this.error);
        }
    }
}
