/*
 * Retry handler for a failed first page of related books; it reaches the activity through its
 * callback and calls onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class RelateBookRetryListener implements View.OnClickListener {
    final RelateBookListCallback parent;

    RelateBookRetryListener(RelateBookListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.onRefresh();
    }
}
