/*
 * Confirm action of the dialog on HomePageActivity. A signed-out user is sent to login with
 * LOGIN_REQUEST_CODE. Otherwise the loading indicator shows and ApiService.focusUser runs for
 * userId, and its reply goes to a HomePageFollowResultCallback that reads the activity and user id
 * through this object.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class HomePageFollowConfirm implements DeleteConfirmDialog.ConfirmCallback {

    final HomePageActivity activity;
    final String userId;

    HomePageFollowConfirm(HomePageActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(activity, HomePageActivity.LOGIN_REQUEST_CODE);
        } else {
            activity.showLoading();
            ApiService.focusUser(activity, userId, new HomePageFollowResultCallback(this));
        }
    }
}
