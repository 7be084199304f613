/*
 * Receives the reply to the focusUser call from FocusUserUnfollowConfirm, reaching the fragment
 * and user id through that parent. The loading dialog is closed on every path. A network failure
 * shows a generic error toast; code "0000" removes the user from the follow cache and redraws the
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

class FocusUserUnfollowResultCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final FocusUserUnfollowConfirm parent;

    FocusUserUnfollowResultCallback(FocusUserUnfollowConfirm parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        parent.fragment.hideLoadingDialog();
        ToastUtils.showToast(parent.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        parent.fragment.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            AppUtil.removeFollowCache(parent.fragment.getHostActivity(), parent.userId);
            parent.fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(parent.fragment.getHostActivity(), bean.error);
        }
    }
}
