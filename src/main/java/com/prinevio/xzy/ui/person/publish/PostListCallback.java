/*
 * Handles the response to a paged request for the user's own posts, sent by the publish fragment.
 * On either outcome it stops the list's refresh and load-more spinners. On success it fills or
 * extends the adapter. On a failed later page it undoes the page increment the fragment made, so
 * the next load-more asks for the same page again. A failure on the first page shows a retry view
 * instead of a toast.
 */
package com.prinevio.xzy.ui.person.publish;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class PostListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<PostBean>>> {
    final PublishFragment fragment;

    PostListCallback(PublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        this.fragment.hideLoading();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        if (this.fragment.page <= 1) {
            // A first-page failure leaves nothing to show, so the full failure view is used, and
            // its retry button restarts from page 1.
            this.fragment.showFailView(null, 0, new RetryClickListener(this));
        } else {
            PublishFragment publishFragment = this.fragment;
            // onLoadMore already advanced the page, so stepping back makes the next attempt
            // request the failed page again.
            publishFragment.page -= 1;
            ToastUtils.showToast(this.fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<PostBean>> bean) {
        this.fragment.hideLoading();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        // Only the code 0000 counts as success; any other code is reported with the server's error
        // text.
        if (TextUtils.equals("0000", bean.code)) {
            int size;
            if (this.fragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    // An empty first page shows a message that matches the tab type; any type
                    // other than 1 or 2 shows nothing.
                    if (this.fragment.type == 1) {
                        this.fragment.showFailMessage("矮油，一片荒凉哦~\n您的小伙伴都在期待您分享说说呢~", 0);
                    } else if (this.fragment.type == 2) {
                        this.fragment.showFailMessage("矮油，一片荒凉哦~\n您的小伙伴都在期待您分享日记呢~", 0);
                    }
                } else {
                    this.fragment.adapter.setItems(bean.data);
                    size = CollectionUtils.size(bean.data);
                    LogUtils.logDebug("page == 1; size:" + size + ";limit:" + bean.limit);
                    // A page shorter than the limit means there are no more posts. With a limit of
                    // 10, a page of 10 keeps load-more on, and a page of 4 turns it off.
                    if (size < bean.limit) {
                        this.fragment.listView.setLoadMoreEnable(false);
                    } else {
                        this.fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                size = CollectionUtils.size(bean.data);
                LogUtils.logDebug("page:" + this.fragment.page + ";size:" + size + ";limit:" + bean.limit);
                if (size < bean.limit) {
                    this.fragment.listView.setLoadMoreEnable(false);
                } else {
                    this.fragment.listView.setLoadMoreEnable(true);
                }
                // Later pages are appended instead of replacing the list.
                this.fragment.adapter.addItems(bean.data);
            }
        } else {
            if (this.fragment.page > 1) {
                this.fragment.page -= 1;
            }
            ToastUtils.showToast(this.fragment.getHostActivity(), bean.error);
        }
    }
}
