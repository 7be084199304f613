/*
 * Fills the book detail screen from the server reply. A "0000" code binds the book and replaces
 * the post list with its share entries. A "0040" code shows the error and closes the screen, and a
 * network failure shows a fail view whose retry calls onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class BookDetailLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<DiaryBookDetailBean>> {
    final BookDetailActivity activity;

    BookDetailLoadCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.showFailView(null, 0, new BookDetailRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<DiaryBookDetailBean> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        if (TextUtils.equals("0000", response.code)) {
            activity.bindBookDetail(response.data);

            activity.postAdapter.setItems(response.data.share);
        } else if (TextUtils.equals("0040", response.code)) {
            ToastUtils.showToast(activity, response.error);
            activity.finish();
        }
    }
}
