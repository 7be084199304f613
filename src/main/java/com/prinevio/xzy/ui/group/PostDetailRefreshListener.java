package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that calls togglePrivacy() on the activity.
 */
class PostDetailRefreshListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailRefreshListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePrivacy();
    }
}
