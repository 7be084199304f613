/*
 * Handles the bind-phone response for BindPhoneActivity2. Both outcomes hide the loading dialog. A
 * "0000" code shows the server info, returns RESULT_OK and closes the screen, while any other code
 * or a failed request leaves the screen open and shows a toast.
 */
package com.prinevio.xzy.ui.person.order;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class BindPhoneCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BindPhoneActivity2 activity;

    BindPhoneCallback(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, "绑定手机号码失败");
    }

    @Override
    public void onSuccess(BaseBean<String> bindResult) {
        activity.hideLoadingDialog();
        // TextUtils.equals treats a null code as a mismatch, so a response without a code takes
        // the error branch.
        if (TextUtils.equals("0000", bindResult.code)) {
            ToastUtils.showToast(activity, bindResult.info);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, bindResult.error);
        }
    }
}
