/*
 * Applies the reply to one paged list request to BeautySelectionActivity, changing its page,
 * listView, adapter and fail views in place. The constructor captures the current page, and
 * onSuccess ignores any reply whose captured page differs from the live one. Page 1 replaces the
 * list or shows an empty message, and later pages append.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class BeautySelectionLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<List<BeautySelectionBean>>> {
    final BeautySelectionActivity activity;
    /**
     * Page number at construction, compared against activity.page in onSuccess to drop a reply
     * that no longer matches.
     */
    private final int requestPage;

    BeautySelectionLoadCallback(BeautySelectionActivity activity) {
        this.activity = activity;
        this.requestPage = activity.page;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Page 1 has nothing to fall back on, so it gets a fail view with a retry; later pages
        // keep what is shown, toast, and step page back, e.g. 4 to 3.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new BeautySelectionRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<BeautySelectionBean>> data) {
        // A mismatch, such as a reply for page 3 arriving after page was reset to 1, returns
        // before hideLoading or any list change.
        if (requestPage != activity.page) {
            return;
        }
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Only code "0000" counts as success; any other code shows data.error, and a later page
        // steps back by one.
        if (TextUtils.equals("0000", data.code)) {
            if (activity.page == 1) { // 刷新
                if (CollectionUtils.isEmpty(data.data)) {
                    activity.showFailMessage("还没有医美精选相关信息", 0);
                } else {
                    activity.adapter.setItems(data.data);
                    if (CollectionUtils.size(data.data) < data.limit) { // 如果array的size，小于服务器设定的limit
                        activity.listView.setLoadMoreEnable(false);
                    } else {
                        activity.listView.setLoadMoreEnable(true);
                    }
                }
            } else { // 加载更多数据
                // The load-more switch is set before appending: with limit 20, 12 items disable it
                // and 20 keep it on.
                if (CollectionUtils.size(data.data) < data.limit) { // 如果array的size，小于服务器设定的limit
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }
                activity.adapter.addItems(data.data);
            }
        } else {
            if (activity.page != 1) {
                activity.page--;
            }
            ToastUtils.showToast(activity, data.error);
        }
    }
}
