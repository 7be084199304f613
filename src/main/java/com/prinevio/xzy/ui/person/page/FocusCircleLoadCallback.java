/*
 * Applies one page of followed-topic results to FocusCircleFragment, sharing the fragment's page
 * counter, list view and adapter. Page 1 replaces the adapter contents or shows an empty-state
 * message, and later pages are appended. The page size reported by the server decides whether
 * load-more stays enabled. On a failure or an error code, page is stepped back by one unless it is
 * 1, so it again names the last page that loaded.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class FocusCircleLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<List<TagBean>>> {

    final FocusCircleFragment fragment;
    FocusCircleLoadCallback(FocusCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // A failed first page leaves nothing on screen, so the full fail view with a retry button
        // is used; on later pages the loaded rows stay and only a toast appears.
        if (fragment.page == 1) {
            fragment.showFailView(null, 0, new FocusCircleRetryListener(this));
        } else {
            fragment.page--;
            ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<TagBean>> bean) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", bean.code)) {
            if (fragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    fragment.showFailMessage("您还没有关注任何话题", 0);
                } else {
                    fragment.adapter.setItems(bean.data);
                    // Fewer items than bean.limit marks the last page: with a limit of 20, 12
                    // items turn load-more off, while 20 items keep it on.
                    if (CollectionUtils.size(bean.data) < bean.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(bean.data) < bean.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(bean.data);
            }
        } else {
            if (fragment.page != 1) {
                fragment.page--;
            }
            ToastUtils.showToast(fragment.getHostActivity(), bean.error);
        }
    }
}
