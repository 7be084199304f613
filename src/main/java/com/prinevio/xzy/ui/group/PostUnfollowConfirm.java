/*
 * Runs when the unfollow dialog is confirmed. It shows the loading dialog, which
 * PostFollowCallback closes on either outcome, and sends focusUser with level 2 so the callback
 * shows no toast.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

/**
 * Confirms unfollowing the author; focusUser toggles the follow off.
 */
class PostUnfollowConfirm implements DeleteConfirmDialog.ConfirmCallback {
    final PostDetailActivity activity;
    final String userId;

    PostUnfollowConfirm(PostDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        activity.showLoadingDialog();
        ApiService.focusUser(activity, userId, new PostFollowCallback(activity, userId, 2));
    }
}
