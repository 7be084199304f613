/*
 * Applies one page of shop offers to ProjectIntroductFragment, using its pageIndex to choose
 * between replacing and appending. Page 1 also shows or hides the recommendation title depending
 * on whether any offers came back. A failed first page shows a fail view whose retry calls
 * onRefresh. A failed later page steps pageIndex back and shows a toast.
 */
package com.prinevio.xzy.ui.index.project;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

class ShopListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {
    final ProjectIntroductFragment fragment;

    ShopListCallback(ProjectIntroductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> response) {
        // Loading and both list animations are stopped before the code is checked, so they end on
        // every reply.
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if(TextUtils.equals("0000", response.code)) {
            if(fragment.pageIndex == 1) {
                int size = CollectionUtils.size(response.data);
                if(size == 0) {
                    fragment.recommendTitle.setVisibility(View.GONE);
                } else {
                    fragment.recommendTitle.setVisibility(View.VISIBLE);
                }
                // An empty first page clears earlier items from the adapter and turns load-more off.
                if(!CollectionUtils.isEmpty(response.data)) {
                    fragment.adapter.setItems(response.data);
                    // With a limit of 10, a first page of 6 offers disables load-more, while 10
                    // offers leave it on for page 2.
                    if(size < response.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                } else {
                    fragment.adapter.setItems(new ArrayList<ShopBean>());
                    fragment.listView.setLoadMoreEnable(false);
                }
            } else {
                // Later pages follow the same limit rule and are appended after the existing
                // items.
                if(CollectionUtils.size(response.data) < response.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(response.data);
            }
        } else {
            // The increment from onLoadMore is undone only for later pages, so a retried load-more
            // asks for the same page.
            if(fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            ToastUtils.showToast(fragment.getHostActivity(), response.error);
        }
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if(fragment.pageIndex == 1) {
            fragment.showFailView(null, 0, new ShopListRetryListener(this));
        } else {
            fragment.pageIndex--;
            ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
        }
    }
}
