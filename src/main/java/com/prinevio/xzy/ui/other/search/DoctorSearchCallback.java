/*
 * Applies a paged doctor search reply to SearchMoreDoctorActivity by editing its page, listView,
 * adapter and keyword fields directly. Each reply first stops the list's refresh and load-more
 * indicators. With code "0000", page 1 sets the list or shows an empty-result message naming the
 * keyword, and later pages append. A failure or another code on a later page steps page back by
 * one.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class DoctorSearchCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DoctorBean>>> {
    final SearchMoreDoctorActivity activity;

    DoctorSearchCallback(SearchMoreDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // A first-page network failure replaces the screen with a retry fail view, while a later
        // page only shows a toast and decrements page, so page 2 returns to 1.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new DoctorRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<DoctorBean>> listBaseBean) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        if (TextUtils.equals("0000", listBaseBean.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(listBaseBean.data)) {
                    activity.showFailMessage("还没有" + activity.keyword + "相关医生信息", 0);
                } else {

                    activity.adapter.setItems(listBaseBean.data);

                    if (CollectionUtils.size(listBaseBean.data) < listBaseBean.limit)
                        activity.listView.setLoadMoreEnable(false);
                    else
                        activity.listView.setLoadMoreEnable(true);
                }

            } else {
                // Load-more stays on only when a full page arrived: with limit 20, 20 doctors keep
                // it on and 12 disable it.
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
