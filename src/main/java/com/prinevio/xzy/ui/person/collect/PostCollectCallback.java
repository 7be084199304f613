/*
 * Applies one page of collected posts (BeautyClubBean) to PostCollectFragment. Every response
 * first stops both list indicators and hides loading. A successful page 1 replaces the items or
 * shows the empty message, and later pages are appended. Load-more stays enabled only when a page
 * has at least the server's limit of items. A network failure on page 1 shows a fail view that
 * retries through PostRetryListener. A network failure on a later page, or a non-"0000" code on
 * any page above 1, rolls fragment.page back by one.
 */
package com.prinevio.xzy.ui.person.collect;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class PostCollectCallback extends ResponseHandler.ResponseCallback<BaseBean<List<BeautyClubBean>>> {

  final PostCollectFragment fragment;

  PostCollectCallback(PostCollectFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(Request call, Exception e) {
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    fragment.hideLoading();

    // A network failure on page 1 replaces the screen with the fail view; later pages only undo
    // the page step.
    if (fragment.page == 1) {
      fragment.showFailView("", 0, new PostRetryListener(this));
    } else {
      fragment.page--;
    }
  }

  @Override public void onSuccess(BaseBean<List<BeautyClubBean>> data) {
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
    fragment.hideLoading();
    if (TextUtils.equals("0000", data.code)) {
      if (fragment.page == 1) {
        if (CollectionUtils.isEmpty(data.data)) {
          fragment.showFailMessage("您还没有收藏任何帖子哦~", 0);
        } else {
          fragment.adapter.setItems(data.data);
          int size = CollectionUtils.size(data.data);
          LogUtils.logError("page == 1; size:" + size + ";limit:" + data.limit);
          // For example, limit 10 with 4 items marks the list as finished, while exactly 10 leaves
          // load-more on.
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
      ToastUtils.showToast(fragment.getHostActivity(), data.error);
      // The test is page > 1, not != 1, so a counter at 0 or below is never decremented further.
      if (fragment.page > 1) {
        fragment.page--;
      }
    }
  }
}
