package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

/**
 * Confirms the privacy switch; status "0" makes the post private, "1" public.
 */
class PostPrivacyConfirm implements DeleteConfirmDialog.ConfirmCallback {
    final PostDetailActivity activity;
    final String status;

    PostPrivacyConfirm(PostDetailActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onConfirm() {
        activity.updateStatus(status);
    }
}
