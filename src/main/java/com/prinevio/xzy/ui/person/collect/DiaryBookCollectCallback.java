/*
 * Applies one page of collected diary books from the server to the DiaryCollectFragment that owns
 * this callback, using its listView, adapter and page counter. Both outcomes first stop the
 * refresh and load-more indicators and hide the loading view. A successful page 1 replaces the
 * list or shows the empty message, and later pages are appended. A failed later page rolls
 * fragment.page back by one. A network failure on page 1 shows a fail view whose retry goes
 * through DiaryRetryListener to onRefresh.
 */
package com.prinevio.xzy.ui.person.collect;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class DiaryBookCollectCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

  final DiaryCollectFragment fragment;

  DiaryBookCollectCallback(DiaryCollectFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(Request call, Exception e) {
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    fragment.hideLoading();

    // Page 1 has no earlier list to keep, so the whole screen shows the fail view; later pages
    // only roll back the counter.
    if (fragment.page == 1) {
      fragment.showFailView("", 0, new DiaryRetryListener(this));
    } else {
      fragment.page--;
    }
  }

  @Override public void onSuccess(BaseBean<List<DiaryBookBean>> data) {
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    fragment.hideLoading();
    // "0000" is the only code treated as success; any other code goes to the toast branch.
    if (TextUtils.equals("0000", data.code)) {
      if (fragment.page == 1) {
        if (CollectionUtils.isEmpty(data.data)) {
          fragment.showFailMessage("您还没有收藏任何日记本哦~", 0);
        } else {
          fragment.adapter.setItems(data.data);
          int size = CollectionUtils.size(data.data);
          LogUtils.logError("page == 1; size:" + size + ";limit:" + data.limit);
          // A page shorter than the server's limit is taken as the last: with limit 10, 7 items
          // disables load-more and 10 keeps it on.
          if (size < data.limit) {
            fragment.listView.setLoadMoreEnable(false);
          } else {
            fragment.listView.setLoadMoreEnable(true);
          }
        }
      } else {
        int size = CollectionUtils.size(data.data);
        LogUtils.logError("page:" + fragment.page + ";size:" + size + ";limit:" + data.limit);
        if (size < data.limit) {
          fragment.listView.setLoadMoreEnable(false);
        } else {
          fragment.listView.setLoadMoreEnable(true);
        }
        fragment.adapter.addItems(data.data);
      }
    } else {
      // Page 1 keeps its value; only later pages are rolled back.
      if (fragment.page != 1) {
        fragment.page--;
      }
      ToastUtils.showToast(fragment.getHostActivity(), data.error);
    }
  }
}
