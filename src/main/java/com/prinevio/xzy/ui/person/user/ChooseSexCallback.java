/*
 * Handles the server reply to a sex change made from ChooseSexActivity.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class ChooseSexCallback extends ResponseHandler.ResponseCallback<BaseBean<UserInforBean>> {

    final ChooseSexActivity activity;

    ChooseSexCallback(ChooseSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        // A network failure shows a fixed error text and keeps the activity open.
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> response) {
        // Only the "0000" code counts as success: it shows response.info and closes the activity.
        // Any other code shows response.error and leaves the screen open for another try.
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(activity, response.info);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }

}
