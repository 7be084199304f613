package com.prinevio.app.base;

import android.view.View;

import com.prinevio.xzy.common.util.LogUtils;

class ShowFailViewRunnable
        implements Runnable {
    final BaseActivity activity;
    final int code;
    final View.OnClickListener listener;

    ShowFailViewRunnable(BaseActivity activity, int code, View.OnClickListener listener) {
        super();
        this.activity = activity;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Loading is hidden first. The fail view only appears if loadingView exists, with a fixed
        // message and the caller's code.
        this.activity.hideLoading();
        if (this.activity.loadingView != null) {
            LogUtils.logError("showFailView");
            this.activity.loadingView.showFail("sorry,您的网络太慢了，我尽力了...", this.code, this.listener);
        }
    }
}
