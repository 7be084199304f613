/*
 * Handles the reply to liking one post in the book's list. A "0000" code passes the stored
 * position to the adapter's zanPost; other codes show the error, and failures show the network
 * error toast.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class BookPostLikeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final BookDetailActivity activity;
    /**
     * Row index captured when the like was sent; zanPost uses it on success.
     */
    final int position;

    BookPostLikeCallback(BookDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Only success changes the list, so a refused like leaves the row as it was.
        if (TextUtils.equals("0000", response.code)) {
            activity.postAdapter.zanPost(position);
        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
