/*
 * Handles the server's answer to a doctor application. On every outcome it closes the loading view
 * and re-enables the submit button, so the user can resubmit. Code 0000 shows a success toast and
 * closes the form; any other code shows the server's error.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class RaiseDoctorCallback extends ResponseHandler.ResponseCallback<BaseBean> {
    final RaiseDoctorActivity activity;

    RaiseDoctorCallback(RaiseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        this.activity.hideLoading();
        this.activity.submitButton.setEnabled(true);
        // A network failure is only logged; the user sees no message.
        LogUtils.logDebug("tester", "error " + e.getMessage());
    }

    @Override
    public void onSuccess(BaseBean bean) {
        this.activity.hideLoading();
        this.activity.submitButton.setEnabled(true);
        if (TextUtils.equals("0000", bean.code)) {
            ToastUtils.showToast(this.activity, "成功加入");
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity, bean.error);
        }
    }
}
