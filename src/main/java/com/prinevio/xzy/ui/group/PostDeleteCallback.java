/*
 * Handles the reply to deleting a post and reaches the activity through the
 * PostDeleteConfirmListener that created it. The loading dialog closes on every outcome, and only
 * a "0000" code shows the info text and closes the activity.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostDeleteCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDeleteConfirmListener parent;

    PostDeleteCallback(PostDeleteConfirmListener parent) {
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
            ToastUtils.showToast(parent.activity, response.info);
            parent.activity.finish();
        } else {
            // A refused delete keeps the screen open and shows the server's error text.
            ToastUtils.showToast(parent.activity, response.error);
        }
    }
}
