/*
 * Handles the reply to UnBindPhoneActivity's verification-code request, closing the loading dialog
 * in every outcome before it shows a toast.
 */
package com.prinevio.xzy.ui.person.order;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class UnBindPhoneCodeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final UnBindPhoneActivity activity;

    UnBindPhoneCodeCallback(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpcall, Exception exception) {
      activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.get_code_error);
    }

    @Override
    public void onSuccess(BaseBean<String> basebean) {
      activity.hideLoadingDialog();
        // Only code "0000" counts as success: the response is kept in codeResult and codeTimer is
        // started; any other code shows the server's error text.
        if (TextUtils.equals("0000", basebean.code)) {
            ToastUtils.showToast(activity, basebean.info);
          activity.codeResult = basebean;
          activity.codeTimer.start();
        } else {
            ToastUtils.showToast(activity, basebean.error);
        }
    }
}
