/*
 * Retry handler for a failed book detail load; it reaches the activity through its callback and
 * calls onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class BookDetailRetryListener implements View.OnClickListener {
    final BookDetailLoadCallback parent;

    BookDetailRetryListener(BookDetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.onRefresh();
    }
}
