/*
 * Retry handler for a failed post load; it reaches the activity through its callback and calls
 * onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class PostRetryListener implements View.OnClickListener {
    final PostLoadCallback parent;

    PostRetryListener(PostLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.onRefresh();
    }
}
