/*
 * Receives the outcome of ForgetActivity's password reset request. Both paths hide the loading
 * dialog first, so it never stays up. A network failure shows a fixed message, and a server reply
 * is judged by its code.
 */
package com.prinevio.xzy.ui.person.user;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Password reset: "0000" toasts the server text and closes with RESULT_OK; other codes toast the
 * error and keep the form.
 */
class ForgetSubmitCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final ForgetActivity activity;

    ForgetSubmitCallback(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, "重置密码失败");
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            ToastUtils.showToast(activity, bean.info);
            // RESULT_OK is set before finish, so a caller that started ForgetActivity for a result
            // receives it once the screen closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, bean.error);
        }
    }
}
