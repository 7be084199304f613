/*
 * Runs when the user confirms deleting a post: it shows the loading dialog, then asks the server
 * to set the articleId's share status to "delete", and PostDeleteCallback closes that dialog.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class PostDeleteConfirmListener implements DeleteConfirmDialog.ConfirmCallback {
    final PostDetailActivity activity;

    PostDeleteConfirmListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoadingDialog();
        ApiService.changeShareStatus(activity, activity.articleId, "delete", new PostDeleteCallback(this));
    }
}
