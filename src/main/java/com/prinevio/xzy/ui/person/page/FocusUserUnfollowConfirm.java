/*
 * Confirm action of the dialog in FocusUserFragment. A signed-out user is sent to login through
 * the host activity with request code 4. Otherwise the loading dialog opens and
 * ApiService.focusUser runs for userId, with a FocusUserUnfollowResultCallback that reads the
 * fragment and user id back through this object.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class FocusUserUnfollowConfirm implements DeleteConfirmDialog.ConfirmCallback {

    final FocusUserFragment fragment;
    final String userId;

    FocusUserUnfollowConfirm(FocusUserFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(fragment.getHostActivity(), 4);
        } else {
            fragment.showLoadingDialog();
            ApiService.focusUser(fragment.getHostActivity(), userId, new FocusUserUnfollowResultCallback(this));
        }
    }
}
