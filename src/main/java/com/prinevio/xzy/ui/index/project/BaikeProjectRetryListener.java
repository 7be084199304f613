/*
 * Retry click handler for the child project fail view; it calls the activity's onRefresh, which
 * reissues the request with the same projectId.
 */
package com.prinevio.xzy.ui.index.project;

import android.view.View;

class BaikeProjectRetryListener implements View.OnClickListener {

    final BaikeProjectCallback callback;

    BaikeProjectRetryListener(BaikeProjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
