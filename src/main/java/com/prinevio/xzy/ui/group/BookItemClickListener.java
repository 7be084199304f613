/*
 * Item click listener for the book detail list; it keeps the activity reference, but its
 * onItemClick takes no action for any row.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BookDetailActivity activity;

    BookItemClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
