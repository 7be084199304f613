/*
 * Handles the reply to a book collect-toggle request. The loading dialog closes on every outcome.
 * A "0000" code shows the server's info text and flips the activity's isCollected flag; other
 * codes and network failures only show a toast.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class BookCollectToggleCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookDetailActivity activity;

    BookCollectToggleCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.showToast(activity, response.info);
            // The flag flips only after the server confirms, so 0 becomes 1 and any other value,
            // such as 1 or 2, becomes 0.
            if (activity.isCollected == 0) {
                activity.isCollected = 1;
            } else {
                activity.isCollected = 0;
            }
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
