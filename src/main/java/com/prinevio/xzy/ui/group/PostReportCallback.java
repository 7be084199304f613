/*
 * Closes the loading dialog opened by PostReportListener and toasts whether the report was
 * received. A reply whose code is not "0000" takes the same path as a network failure.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostReportCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostReportCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, "您的举报没有提交成功");
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (!TextUtils.equals("0000", response.code)) {
            // onFailure ignores both arguments, so nulls are passed.
            onFailure(null, null);
            return;
        }
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, "您的举报已经收到");
    }
}
