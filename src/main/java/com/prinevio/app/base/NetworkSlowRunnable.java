/*
 * When run, switches the BaseActivity to its fail view with a fixed slow-network message and the
 * toy icon, passing the caller's click listener along.
 */
package com.prinevio.app.base;

import android.view.View;

import com.prinevio.xzy.R;

class NetworkSlowRunnable
        implements Runnable {
    final BaseActivity activity;
    final View.OnClickListener listener;

    NetworkSlowRunnable(BaseActivity activity, View.OnClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.activity.showFailView("sorry,您的网络太慢了，我尽力了...", R.drawable.ic_toy, this.listener);
    }
}
