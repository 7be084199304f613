package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that asks the activity to confirm unfollowing userId.
 */
class BookUnfollowClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookUnfollowClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmUnfollow(activity.userId);
    }
}
