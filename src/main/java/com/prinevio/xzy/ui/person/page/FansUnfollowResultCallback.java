/*
 * Receives the reply to the focusUser call made by FansUnfollowConfirm, reading the activity and
 * user id through that parent. The loading dialog is closed on both paths. A network failure shows
 * a generic error toast; code "0000" drops the user from the follow cache and redraws the fans
 * list; any other code shows the server's error text.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class FansUnfollowResultCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final FansUnfollowConfirm parent;

    FansUnfollowResultCallback(FansUnfollowConfirm parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        parent.activity.hideLoadingDialog();
        ToastUtils.showToast(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        parent.activity.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            // The cache is updated before notifyDataSetChanged so the redrawn rows read the
            // updated follow state.
            AppUtil.removeFollowCache(parent.activity, parent.userId);
            parent.activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(parent.activity, bean.error);
        }
    }
}
