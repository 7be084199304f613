/*
 * Reports the result of a comment like as a toast. A network failure uses the fixed like-failed
 * text, and a rejected reply shows the server's error. On success, the toast is shown before the
 * adapter row is updated.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Result of liking the comment at position; on "0000" its like count goes up by one.
 */
class PostCommentLikeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;
    /**
     * The index into commentAdapter, captured when the like was sent.
     */
    final int position;

    PostCommentLikeCallback(PostDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(activity, R.string.like_failed);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(activity, R.string.like_success);
            activity.commentAdapter.incrementLike(position);
        } else {
            // Unlike onFailure, a rejected reply shows response.error rather than the fixed text.
            ToastUtils.showToast(activity, response.error);
        }
    }
}
