package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

/**
 * Sends the chosen report reason for the post; item 0 is the prompt line, so tapping it leaves
 * the dialog open and sends nothing.
 */
class PostReportListener implements ActionSheetDialog.OnItemSelectListener {
    final PostDetailActivity activity;

    PostReportListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String reason) {
        if (position == 0) {
            return;
        }
        activity.reportDialog.dismiss();
        activity.showLoadingDialog();
        // Report type "3" is an article, "2" a post.
        String type = activity.type == PostDetailActivity.TYPE_ARTICLE ? "3" : "2";
        ApiService.reportContent(activity, type, activity.articleId, reason, new PostReportCallback(activity));
    }
}
