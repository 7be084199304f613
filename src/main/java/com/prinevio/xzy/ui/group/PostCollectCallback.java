/*
 * Handles the reply to a collect-toggle request on the post screen. The loading dialog closes on
 * every outcome. A "0000" code shows the info text and flips collectState; other codes and
 * failures only show a toast.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class PostCollectCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final PostDetailActivity activity;

    PostCollectCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(activity, response.info);
            // collectState changes only after the server confirms: 0 becomes 1 and any other value
            // becomes 0, and the new value is then written to the error log.
            if (activity.collectState == 0) {
                activity.collectState = 1;
            } else {
                activity.collectState = 0;
            }
            LogUtils.logError("collect status:" + activity.collectState);
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
