/*
 * Retry button on the failure view: it reloads the fragment's list from page 1 through onRefresh.
 */
package com.prinevio.xzy.ui.person.publish;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PostListCallback callback;

    RetryClickListener(PostListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.onRefresh();
    }
}
