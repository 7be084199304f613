package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that opens the share screen through the activity's onShareClick().
 */
class PostMoreClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostMoreClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick();
    }
}
