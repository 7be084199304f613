/*
 * Handles the reply to sending a say post. Both outcomes close the loading dialog and re-enable
 * the send button. A "0000" reply opens the new post's detail with the returned data and closes
 * this screen, while other codes show the server's error text.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import okhttp3.Request;

class SendSayCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final SendSayActivity activity;

    SendSayCallback(SendSayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        activity.sendButton.setEnabled(true);
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoadingDialog();
        activity.sendButton.setEnabled(true);
        if (TextUtils.equals("0000", result.code)) {
            PostDetailActivity.launchDiary(activity, result.data);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, result.error);
        }
    }

}
