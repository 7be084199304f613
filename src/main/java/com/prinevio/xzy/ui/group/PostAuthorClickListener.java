/*
 * On click, opens the author's profile by passing the activity and its authorId to
 * AppUtil.openUserProfile.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

class PostAuthorClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostAuthorClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openUserProfile(activity, activity.authorId);
    }
}
