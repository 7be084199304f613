/*
 * Handles the reply to a follow request sent from FocusUserFragment. The loading dialog is closed
 * either way. A network failure shows a generic error toast; code "0000" updates the cached follow
 * state of userId through the host activity and redraws the list; any other code shows the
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

/**
 * Handles a follow response inside the followed-user fragment.
 */
class FocusUserFollowCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final FocusUserFragment fragment;
    final String userId;

    FocusUserFollowCallback(FocusUserFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.hideLoadingDialog();
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        fragment.hideLoadingDialog();
        if (TextUtils.equals("0000", bean.code)) {
            // This is updated before the redraw, so the rows read the new state.
            AppUtil.updateFollowState(fragment.getHostActivity(), userId);
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), bean.error);
        }
    }
}
