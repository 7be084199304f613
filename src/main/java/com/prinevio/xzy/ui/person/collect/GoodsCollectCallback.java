/*
 * Applies one page of collected goods (ShopBean) to GoodsCollectFragment, using the same paging
 * rules as the diary and post callbacks. A successful page 1 replaces the adapter's items, or
 * shows the empty message when the list is empty. Later pages are appended, and load-more stays on
 * only while a page fills the server's limit. A network failure on a later page rolls back
 * fragment.page and shows the net_error_info toast. On page 1 it shows a fail view wired to
 * GoodsRetryListener.
 */
package com.prinevio.xzy.ui.person.collect;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class GoodsCollectCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {

  final GoodsCollectFragment fragment;

  GoodsCollectCallback(GoodsCollectFragment fragment) {
    this.fragment = fragment;
  }

  @Override public
  void onFailure(Request http, Exception exception) {
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    if (fragment.page == 1) {
      // The null message goes to showFailView, and the retry listener keeps this callback so it
      // can reach the fragment.
      fragment.showFailView(null, 0, new GoodsRetryListener(this));
    } else {
      fragment.page--;
      ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }
  }

  @Override public void onSuccess(BaseBean<List<ShopBean>> data) {
    // Loading is hidden only on success here; onFailure stops the list indicators but does not
    // hide it.
    fragment.hideLoading();
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    if (TextUtils.equals("0000", data.code)) {
      if (fragment.page == 1) {
        if (CollectionUtils.isEmpty(data.data)) {
          fragment.showFailMessage("您还没有收藏任何商品哦~", 0);
        } else {
          fragment.adapter.setItems(data.data);
          int size = CollectionUtils.size(data.data);
          // For example, limit 20 with 20 items leaves load-more enabled, while 19 items disables
          // it.
          if (size < data.limit) {
            fragment.listView.setLoadMoreEnable(false);
          } else {
            fragment.listView.setLoadMoreEnable(true);
          }
        }
      } else {
        int size = CollectionUtils.size(data.data);
        if (size < data.limit) {
          fragment.listView.setLoadMoreEnable(false);
        } else {
          fragment.listView.setLoadMoreEnable(true);
        }
        fragment.adapter.addItems(data.data);
      }
    } else {
      // A non-"0000" code rolls back any page other than 1, then shows the server's error text.
      if (fragment.page != 1) {
        fragment.page--;
      }
      ToastUtils.showToast(fragment.getHostActivity(), data.error);
    }
  }
}
