/*
 * Applies one page of followed-user results to FocusUserFragment, sharing its page counter, list
 * view and adapter. Page 1 replaces the list or shows an empty-state message, and later pages are
 * appended. Comparing the item count with bean.limit decides whether load-more stays on. On a
 * failure or an error code, page is stepped back by one unless it is 1, so it points at the last
 * page that loaded.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class FocusUserLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<List<UserInforBean>>> {

    final FocusUserFragment fragment;
    FocusUserLoadCallback(FocusUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Only the first page gets the full fail view with retry, because no rows are on screen
        // yet.
        if (fragment.page == 1) {
            fragment.showFailView(null, 0, new FocusUserRetryListener(this));
        } else {
            fragment.page--;
            ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<UserInforBean>> bean) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", bean.code)) {
            if (fragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    fragment.showFailMessage("没有好友太无聊啦\n赶快去关注其他小伙伴吧~", 0);
                } else {
                    fragment.adapter.setItems(bean.data);
                    if (CollectionUtils.size(bean.data) < bean.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                // A short page marks the end: with a limit of 20, 7 items turn load-more off,
                // while exactly 20 keep it on for another request.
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
