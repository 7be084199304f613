package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Handles the unfollow request; the dialog is dismissed on every outcome before anything else.
 */
class BookUnfollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookUnfollowConfirmListener parent;

    BookUnfollowCallback(BookUnfollowConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        parent.activity.hideLoadingDialog();
        ToastUtils.showToast(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        parent.activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            // On "0000", the unfollowed user (parent.userId) is removed locally, then the follow
            // state is redrawn.
            AppUtil.removeFollowCache(parent.activity, parent.userId);
            parent.activity.refreshFocusState();
        } else {
            ToastUtils.showToast(parent.activity, response.error);
        }
    }
}
