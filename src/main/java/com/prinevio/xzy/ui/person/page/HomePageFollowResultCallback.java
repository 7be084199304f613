/*
 * Receives the reply to the focusUser call from HomePageFollowConfirm. The loading indicator is
 * hidden on both paths. Code "0000" removes the user from the follow cache and then flips the
 * follow button with toggleFollow; any other code toasts the server's error; a network failure
 * toasts a generic message.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class HomePageFollowResultCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final HomePageFollowConfirm parent;

    HomePageFollowResultCallback(HomePageFollowConfirm parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        parent.activity.hideLoading();
        ToastUtils.showToast(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        parent.activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            AppUtil.removeFollowCache(parent.activity, parent.userId);
            parent.activity.toggleFollow();
        } else {
            ToastUtils.showToast(parent.activity, bean.error);
        }
    }
}
