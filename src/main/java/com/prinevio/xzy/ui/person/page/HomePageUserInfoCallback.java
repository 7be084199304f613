/*
 * Delivers a loaded user record to HomePageActivity and, when it is set, to its infoFragment. The
 * loading indicator is hidden on every outcome, while failures and codes other than "0000" change
 * nothing else and show no message.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class HomePageUserInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<UserInforBean>> {

    final HomePageActivity activity;

    HomePageUserInfoCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // infoFragment can be null when the reply arrives; it is then skipped, and the
            // activity is still updated.
            if (activity.infoFragment != null) {
                activity.infoFragment.showUserInfo(bean.data);
            }
            activity.showUserInfo(bean.data);
        }
    }
}
