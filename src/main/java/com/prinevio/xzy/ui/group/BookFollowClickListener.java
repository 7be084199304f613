package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that calls focusUser() on the activity.
 */
class BookFollowClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookFollowClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusUser();
    }
}
