/*
 * Closes the loading dialog shown while a comment is sent and reports the outcome as a toast. A
 * reply whose code is not "0000" is routed through onFailure, so both failure kinds share one
 * dialog-and-toast path.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Result of sending a comment; a sent comment reloads the post so it shows in the list.
 */
class PostCommentCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostCommentCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.comment_failed);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (!TextUtils.equals("0000", response.code)) {
            // Nulls are passed because onFailure reads neither argument.
            onFailure(null, null);
            return;
        }
        // The dialog closes before onRefresh, so the reload runs without it covering the screen.
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.comment_success);
        activity.onRefresh();
    }
}
