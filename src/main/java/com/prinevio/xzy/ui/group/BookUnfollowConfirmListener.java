package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class BookUnfollowConfirmListener implements DeleteConfirmDialog.ConfirmCallback {
    final BookDetailActivity activity;
    final String userId;

    BookUnfollowConfirmListener(BookDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        // Without a login, the login screen opens and no request or loading dialog starts.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(activity, BookDetailActivity.REQUEST_LOGIN);
        } else {
            activity.showLoadingDialog();
            // userId is sent to focusUser; BookUnfollowCallback dismisses the dialog.
            ApiService.focusUser(activity, userId, new BookUnfollowCallback(this));
        }
    }
}
