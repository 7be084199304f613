/*
 * Handles the server reply to the assistant push-switch request made from SettingActivity. Both
 * outcomes first hide the activity's loading dialog; a network failure shows the generic
 * network-error toast. A reply coded "0000" shows the server's info text and then a message chosen
 * by whether pushSwitch is checked, and any other code shows the server's error text.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class AssistSwitchCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final SettingActivity activity;

    AssistSwitchCallback(SettingActivity activity){
       this.activity = activity;
    }


    @Override
    public void onFailure(Request call, Exception e) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            ToastUtils.showToast(activity, bean.info);
            if (activity.pushSwitch.isChecked()) {
                activity.pushSwitch.setChecked(true);
                ToastUtils.showToast(activity, "开启小助手");
            } else {
                activity.pushSwitch.setChecked(false);
                ToastUtils.showToast(activity, "关闭小助手");
            }
        } else {
            ToastUtils.showToast(activity, bean.error);
        }
    }

}
