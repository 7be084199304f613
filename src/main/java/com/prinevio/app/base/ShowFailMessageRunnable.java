package com.prinevio.app.base;

class ShowFailMessageRunnable
        implements Runnable {
    final BaseActivity activity;
    final String message;
    final int code;

    ShowFailMessageRunnable(BaseActivity activity, String message, int code) {
        super();
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {

        // Loading is hidden first. The caller's message is shown without a click listener, and
        // only when loadingView exists.
        this.activity.hideLoading();

        if (this.activity.loadingView != null) {
            this.activity.loadingView.showFail(this.message, this.code);
        }
    }
}
