/*
 * Maps the reply to a toast: a "0000" code shows the server's info text, any other code shows its
 * error text, and a network failure shows the net_error_info string.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

/**
 * Handles a report request sent from BookReportListener; it only shows toasts, with no loading
 * dialog to dismiss.
 */
class BookToastCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookReportListener parent;

    BookToastCallback(BookReportListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // TextUtils.equals treats a null code as not equal, so a reply with no code takes the
        // error branch.
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(parent.activity, response.info);
        } else {
            ToastUtils.showToast(parent.activity, response.error);
        }
    }
}
