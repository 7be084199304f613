package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class BookCommentConfirmListener implements DeleteConfirmDialog.ConfirmCallback {
    final BookDetailActivity activity;
    final String bookId;

    BookCommentConfirmListener(BookDetailActivity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onConfirm() {
        // Without a login, the login screen opens and no request or loading dialog starts.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(activity, 4);
        } else {
            activity.showLoadingDialog();
            // bookId is sent to focusUser; BookCommentCallback dismisses the dialog.
            ApiService.focusUser(activity, bookId, new BookCommentCallback(this));
        }
    }
}
