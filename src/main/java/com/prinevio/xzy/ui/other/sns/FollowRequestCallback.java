/*
 * Handles the reply to a follow request on the chat screen. A network failure only shows a toast.
 * A reply hides the loading dialog and either updates the local follow state or shows the server's
 * error text.
 */
package com.prinevio.xzy.ui.other.sns;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class FollowRequestCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    /**
     * parent.parent reaches ChatDialogClickListener, whose activity holds userId and userInfo.
     */
    final FollowDialogListener parent;

    FollowRequestCallback(FollowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        ToastUtils.showToast(parent.parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        parent.parent.activity.hideLoadingDialog();
        // Only "0000" counts as success. The followed-user set, the dialog text
        // and foucsState then flip together, e.g. "0" adds one follow and becomes "1".
        if (TextUtils.equals("0000", result.code)) {
            if ("0".equals(parent.parent.activity.userInfo.foucsState)) {
                AppUtil.addFollowing(parent.parent.activity, parent.parent.activity.userId);
                parent.dialog.setMessage("取消关注");
                parent.parent.activity.userInfo.foucsState = "1";
            } else if ("1".equals(parent.parent.activity.userInfo.foucsState)) {
                AppUtil.removeFollowCache(parent.parent.activity, parent.parent.activity.userId);
                parent.dialog.setMessage("关注");
                parent.parent.activity.userInfo.foucsState = "0";
            }
        } else {
            // Any code other than "0000" leaves the follow cache, the dialog text and foucsState
            // unchanged.
            ToastUtils.showToast(parent.parent.activity, result.error);
        }
    }
}
