/*
 * Handles the reply to a follow request on HomePageActivity. The loading indicator is hidden on
 * both paths. A network failure shows a generic error toast; code "0000" updates the cached follow
 * state of userId and then flips the follow button through toggleFollow; any other code shows the
 * server's error text.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class HomePageFollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final HomePageActivity activity;
    final String userId;

    HomePageFollowCallback(HomePageActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.hideLoading();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // The user's follow state is updated in the cache before the button is
            // toggled.
            AppUtil.updateFollowState(activity, userId);
            activity.toggleFollow();
        } else {
            ToastUtils.showToast(activity, bean.error);
        }
    }
}
