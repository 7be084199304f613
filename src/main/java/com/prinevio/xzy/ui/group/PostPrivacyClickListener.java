/*
 * On click, hands control to the post detail activity's togglePrivacy method; the listener itself
 * keeps no state.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class PostPrivacyClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostPrivacyClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePrivacy();
    }
}
