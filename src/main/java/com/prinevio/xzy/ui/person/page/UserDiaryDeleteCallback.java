/*
 * Receives the reply to the delete request sent by UserDiaryDeleteConfirm, reading the fragment
 * and row position through that parent. The loading dialog is hidden either way. Code "0000"
 * removes the row at the stored position from the adapter; other codes toast the server's error; a
 * network failure toasts a generic message.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class UserDiaryDeleteCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final UserDiaryDeleteConfirm parent;

    UserDiaryDeleteCallback(UserDiaryDeleteConfirm parent) {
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
            parent.fragment.adapter.removeItemAt(parent.position);
        } else {
            ToastUtils.showToast(parent.fragment.getHostActivity(), bean.error);
        }
    }
}
