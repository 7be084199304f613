package com.prinevio.xzy.handler;

/**
 * Runnable that delivers a server error code (500/502) to the callback on the main thread.
 */
class CodeErrorNotifier implements Runnable {
    final ResponseHandler owner;
    final ResponseHandler.ResponseCallback callback;
    final String code;
    final String msg;

    CodeErrorNotifier(ResponseHandler owner, ResponseHandler.ResponseCallback callback, String code, String msg) {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if(this.owner.release(this.callback)) {
            this.callback.onError(this.code, this.msg);
        }
    }
}
