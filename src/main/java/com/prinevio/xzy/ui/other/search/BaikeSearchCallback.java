/*
 * Handles the reply to a paged encyclopedia search for SearchMoreBaikeActivity by reading and
 * writing the activity's page, listView, adapter and keyword fields. Both outcomes first stop the
 * list's refresh and load-more spinners. With code "0000", page 1 either replaces the list or
 * shows an empty message, and later pages append to it. Another code, or a network failure on a
 * later page, steps page back and shows a toast.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.WikiBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class BaikeSearchCallback extends ResponseHandler.ResponseCallback<BaseBean<List<WikiBean>>> {
    final SearchMoreBaikeActivity activity;

    BaikeSearchCallback(SearchMoreBaikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // Only a failed first page gets the full fail view with a retry; a failed later page keeps
        // its list and shows a toast, so page 3 drops back to 2.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new BaikeRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<WikiBean>> listBaseBean) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        if (TextUtils.equals("0000", listBaseBean.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(listBaseBean.data)) {
                    activity.showFailMessage("还没有" + activity.keyword + "相关百科信息", 0);
                } else {
                    activity.adapter.setItems(listBaseBean.data);

                    // A page shorter than limit ends paging: with limit 10, 7 items disable
                    // load-more and 10 keep it on.
                    if (CollectionUtils.size(listBaseBean.data) < listBaseBean.limit)
                        activity.listView.setLoadMoreEnable(false);
                    else
                        activity.listView.setLoadMoreEnable(true);

                }

            } else {
                if (CollectionUtils.size(listBaseBean.data) < listBaseBean.limit)
                    activity.listView.setLoadMoreEnable(false);
                else
                    activity.listView.setLoadMoreEnable(true);

                activity.adapter.addItems(listBaseBean.data);
            }

        } else {
            if (activity.page != 1)
                activity.page--;
            ToastUtils.showToast(activity, listBaseBean.error);
        }
    }
}
