/*
 * Handles the reply to the diary post submission. Either outcome hides the loading dialog and
 * re-enables the send button so the user can try again. Code "0000" opens the new diary's detail
 * page with the returned string and closes this screen; any other code toasts the server's error,
 * and a network failure toasts a generic message.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import okhttp3.Request;

class PostSubmitHandler extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final SendBeautyDiaryActivity activity;

    PostSubmitHandler(SendBeautyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        activity.sendButton.setEnabled(true);
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        activity.hideLoadingDialog();
        activity.sendButton.setEnabled(true);
        if (TextUtils.equals("0000", data.code)) {
            PostDetailActivity.launchDiary(activity, data.data);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, data.error);

        }
    }
}
