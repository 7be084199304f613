/*
 * Handles each page of the related-books list in RelateBookListActivity and uses the activity's
 * page counter to tell a first load from a load-more. A first page replaces the adapter items, or
 * shows a fixed message when it is empty; later pages are appended. A page shorter than the
 * reply's limit turns load-more off.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class RelateBookListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {
    final RelateBookListActivity activity;

    RelateBookListCallback(RelateBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Only the first page gets a fail view; a later page instead steps page back by one, so a
        // failed page 3 leaves page at 2.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new RelateBookRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", response.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(response.data)) {
                    activity.showFailMessage("还没有关联日记本相关信息", 0);
                } else {
                    activity.adapter.setItems(response.data);
                    // With a limit of 10, a page of 7 items turns load-more off and a page of 10
                    // keeps it on.
                    if (CollectionUtils.size(response.data) < response.limit) {
                        activity.listView.setLoadMoreEnable(false);
                    } else {
                        activity.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(response.data) < response.limit) {
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }

                activity.adapter.addItems(response.data);
            }
        } else {
            // Page 1 is never decremented here, so the counter stays at 1 or more.
            if (activity.page > 1) {
                activity.page--;
            }
            ToastUtils.showToast(activity, response.error);
        }
    }
}
