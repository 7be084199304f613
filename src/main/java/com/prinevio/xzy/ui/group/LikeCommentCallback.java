/*
 * Handles the server reply to a like sent from CircleActivity. A network failure shows the generic
 * network error toast, and a reply with code "0000" marks the row at position as liked in the
 * activity's adapter. Any other code toasts the server's error text.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class LikeCommentCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final CircleActivity activity;
    /**
     * The row index is fixed when the request is sent, so the reply is applied to whichever row
     * holds that index when it arrives.
     */
    final int position;

    LikeCommentCallback(CircleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            activity.adapter.likePost(position);
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
