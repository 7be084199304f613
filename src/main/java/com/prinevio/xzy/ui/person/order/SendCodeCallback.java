/*
 * Handles the send-code response for BindPhoneActivity2. Both outcomes hide the loading dialog. A
 * "0000" code shows the server info, stores the response in codeResult and starts the countdown,
 * while other codes or a failed request only show a toast.
 */
package com.prinevio.xzy.ui.person.order;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class SendCodeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BindPhoneActivity2 activity;

    SendCodeCallback(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.get_code_error);
    }

    @Override
    public void onSuccess(BaseBean<String> bindPhoneResponse) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bindPhoneResponse.code)) {
            ToastUtils.showToast(activity, bindPhoneResponse.info);
            // A non-null codeResult switches the activity to its code-checking paths; button
            // states are recomputed on the next edit, not here.
            activity.codeResult = bindPhoneResponse;
            // codeTimer was created in initData, so it exists by the time a response arrives.
            activity.codeTimer.start();
        } else {
            ToastUtils.showToast(activity, bindPhoneResponse.error);
        }
    }
}
