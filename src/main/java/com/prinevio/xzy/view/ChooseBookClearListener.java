package com.prinevio.xzy.view;

import android.view.View;

/**
 * The "create book" button: opens the new-book screen (for no particular order).
 */
class ChooseBookClearListener implements View.OnClickListener {
    final ChooseBookLayout layout;

    ChooseBookClearListener(ChooseBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.openCreateBook(null);
    }
}
