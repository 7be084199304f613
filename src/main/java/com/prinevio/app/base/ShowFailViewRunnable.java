/*
 * Deferred call that puts BaseActivity's loadingView into its fail state, using the message, code
 * and listener captured at construction. It reads the package-visible loadingView field directly
 * once ensureLoadingView has run.
 */
package com.prinevio.app.base;

import android.view.View;

import com.prinevio.xzy.common.util.LogUtils;

class ShowFailViewRunnable
        implements Runnable {
    final BaseActivity activity;
    final String message;
    final int code;
    final View.OnClickListener listener;

    ShowFailViewRunnable(BaseActivity activity, String message, int code, View.OnClickListener listener) {
        super();
        this.activity = activity;
        this.message = message;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The overlay is created if needed and switched from loading to the caller's message and
        // icon.
        this.activity.ensureLoadingView();
        // If ensureLoadingView still left the field null, the run does nothing, and no log line is
        // written.
        if (this.activity.loadingView != null) {
            LogUtils.logError("showFailView");
            this.activity.loadingView.showFailWithRetry(this.message, this.code, this.listener);
        }
    }
}
