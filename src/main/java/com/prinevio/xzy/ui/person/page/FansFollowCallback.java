/*
 * Handles the server's reply to a follow request started from the fans screen. The loading dialog
 * is closed on both paths. A network failure shows a generic error toast; code "0000" updates the
 * cached follow state of userId and redraws the fans list; any other code shows the server's error
 * text.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Handles the follow response on the fans list; only the success code "0000" changes local
 * follow state.
 */
class FansFollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final FansActivity activity;
    final String userId;

    FansFollowCallback(FansActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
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
            // The cache entry for userId is updated first, so the rows redrawn by
            // notifyDataSetChanged read the new state.
            AppUtil.updateFollowState(activity, userId);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity, bean.error);
        }
    }
}
