package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that scrolls the list to position 1.
 */
class BookGoUpClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookGoUpClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(1);
    }
}
