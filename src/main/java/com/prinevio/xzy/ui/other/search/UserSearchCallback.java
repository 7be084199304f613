/*
 * Handles a paged user search reply for SearchMoreUserActivity by changing its page, listView,
 * adapter and keyword fields in place. The refresh and load-more spinners stop at the start of
 * both outcomes. With code "0000", the first page sets the items or shows an empty message naming
 * the keyword, and later pages append. Errors on later pages decrement page and show a toast.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class UserSearchCallback extends ResponseHandler.ResponseCallback<BaseBean<List<UserInforBean>>> {
    final SearchMoreUserActivity activity;

    UserSearchCallback(SearchMoreUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        // A failure on page 1 shows the fail view with a UserRetryListener; a failure on page 2
        // shows a toast and returns page to 1.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new UserRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<UserInforBean>> bean) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        if (TextUtils.equals("0000", bean.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    activity.showFailMessage("还没有" + activity.keyword + "相关用户信息", 0);
                } else {
                    activity.adapter.setItems(bean.data);

                    if (CollectionUtils.size(bean.data) < bean.limit)
                        activity.listView.setLoadMoreEnable(false);
                    else
                        activity.listView.setLoadMoreEnable(true);
                }

            } else {
                // Appending keeps load-more only for a full page: with limit 15, 15 users keep it
                // on and 4 end it.
                if (CollectionUtils.size(bean.data) < bean.limit)
                    activity.listView.setLoadMoreEnable(false);
                else
                    activity.listView.setLoadMoreEnable(true);

                activity.adapter.addItems(bean.data);
            }

        } else {
            if (activity.page != 1)
                activity.page--;
            ToastUtils.showToast(activity, bean.error);
        }
    }

}
