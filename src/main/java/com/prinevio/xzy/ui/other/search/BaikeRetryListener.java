/*
 * Retry handler BaikeSearchCallback attaches to its fail view; a click reruns the activity's
 * onRefresh() through the callback.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class BaikeRetryListener implements View.OnClickListener {
    final BaikeSearchCallback callback;

    BaikeRetryListener(BaikeSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
