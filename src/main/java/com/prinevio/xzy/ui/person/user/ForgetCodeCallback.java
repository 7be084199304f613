/*
 * Handles the reply to a verification-code request from ForgetActivity. The loading dialog is
 * hidden before anything else on both success and failure.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class ForgetCodeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final ForgetActivity activity;

    ForgetCodeCallback(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        activity.hideLoadingDialog();
        // A network failure shows the fixed code error text and touches neither codeBean nor the
        // countdown.
        ToastUtils.showToast(activity, R.string.get_code_error);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoadingDialog();
        // codeBean is stored and the countdown starts only on "0000". Other codes show
        // response.error and leave both unchanged.
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(activity, response.info);
            activity.codeBean = response;
            // codeCountDown must already exist in the activity when a success arrives, since
            // start() is called on it directly.
            activity.codeCountDown.start();
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }

}
