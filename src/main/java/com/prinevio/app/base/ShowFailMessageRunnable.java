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

        // The overlay is created if needed. The caller's message is shown without a click
        // listener.
        this.activity.ensureLoadingView();

        if (this.activity.loadingView != null) {
            this.activity.loadingView.showFailWithoutRetry(this.message, this.code);
        }
    }
}
