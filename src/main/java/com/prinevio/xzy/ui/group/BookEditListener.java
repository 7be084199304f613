/*
 * On click, opens EditBookActivity for the current book's id, passing 6 as the third argument to
 * EditBookActivity.start.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.ui.group.send.EditBookActivity;

class BookEditListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookEditListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditBookActivity.start(activity, activity.bookId, 6);
    }
}
