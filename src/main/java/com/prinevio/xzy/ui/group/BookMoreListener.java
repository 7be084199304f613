package com.prinevio.xzy.ui.group;

import android.view.View;

class BookMoreListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookMoreListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareBook();
    }
}
