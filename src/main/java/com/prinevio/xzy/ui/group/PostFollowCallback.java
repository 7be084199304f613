/*
 * Closes the loading dialog after a follow or unfollow request. When the reply code is "0000", the
 * change is recorded with AppUtil.updateFollowState before the button is redrawn. Toasts appear
 * only for level 1, so an unfollow succeeds or fails with no message.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Result of following (level 1) or unfollowing (level 2) the author; the follow state is stored
 * locally and updateFollowButton re-reads it to swap the button and its click action.
 */
class PostFollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;
    final String userId;
    /**
     * 1 means follow and 2 means unfollow, as passed by PostUnfollowConfirm; only 1 produces
     * toasts.
     */
    final int level;

    PostFollowCallback(PostDetailActivity activity, String userId, int level) {
        this.activity = activity;
        this.userId = userId;
        this.level = level;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        if (level == 1) {
            ToastUtils.showToast(activity, R.string.follow_failed);
        }
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (!TextUtils.equals("0000", response.code)) {
            // Nulls are safe here because onFailure reads neither argument.
            onFailure(null, null);
            return;
        }
        activity.hideLoadingDialog();
        if (level == 1) {
            ToastUtils.showToast(activity, R.string.follow_success);
        }
        // Must run before updateFollowButton, which reads the stored state back to choose the
        // button.
        AppUtil.updateFollowState(activity, userId);
        activity.updateFollowButton(userId);
    }
}
