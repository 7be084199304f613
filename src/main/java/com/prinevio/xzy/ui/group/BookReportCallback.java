/*
 * Shows the result of a report request made by BookReportListener as a toast. A "0000" code shows
 * the server's info text and other codes show its error text. A failure shows the network error
 * string, and no other state changes.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class BookReportCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookReportListener parent;

    BookReportCallback(BookReportListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(parent.activity, response.info);
        } else {
            ToastUtils.showToast(parent.activity, response.error);
        }
    }
}
