/*
 * Runs when the user confirms the dialog on the fans screen. A signed-out user is sent to login
 * with FansActivity.REQUEST_CODE. Otherwise a loading dialog opens and ApiService.focusUser is
 * called for userId, and its reply goes to a FansUnfollowResultCallback that reaches the activity
 * and user id through this object.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class FansUnfollowConfirm implements DeleteConfirmDialog.ConfirmCallback {

    final FansActivity activity;
    final String userId;

    FansUnfollowConfirm(FansActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(activity, FansActivity.REQUEST_CODE);
        } else {
            activity.showLoadingDialog();
            ApiService.focusUser(activity, userId, new FansUnfollowResultCallback(this));
        }
    }
}
