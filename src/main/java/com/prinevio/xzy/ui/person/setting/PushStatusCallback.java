/*
 * Applies the server's current push setting to the settings switch, after closing the loading
 * dialog that loadPushStatus opened.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class PushStatusCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final SettingActivity activity;

    PushStatusCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        this.activity.hideLoadingDialog();
        // A network failure leaves the switch in its current state and shows a generic error.
        ToastUtils.showToast(this.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        this.activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            // Only the data value 1 turns the switch on; any other value, including null, turns it
            // off.
            if (TextUtils.equals("1", bean.data)) {
                this.activity.pushSwitch.setChecked(true);
            } else {
                this.activity.pushSwitch.setChecked(false);
            }
        } else {
            ToastUtils.showToast(this.activity, bean.error);
        }
    }
}
