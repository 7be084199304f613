/*
 * Applies one page of a group tab's posts to GroupItemsFragment. It reads fragment.page, set by
 * the fragment before sending, to choose between replacing and appending. Both outcomes stop the
 * load-more indicator first.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import java.util.List;

import okhttp3.Request;

/**
 * One page of a group tab: page 1 replaces the list, later pages append; a short page ends
 * load-more. A failed later page is asked for again next time.
 */
class ShareListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<PostBean>>> {
    final GroupItemsFragment fragment;

    ShareListCallback(GroupItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.listView.stopLoadMore();
        // page never goes below 1: a failed first page stays at 1, while a failed page 3 steps
        // back to 2.
        if (fragment.page > 1) {
            fragment.page--;
        }
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<PostBean>> bean) {
        // Called before the code check, so the footer stops spinning on success, rejection and
        // network failure alike.
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", bean.code)) {
            if (fragment.page == 1) {
                fragment.postAdapter.setItems(bean.data);
            } else {
                fragment.postAdapter.addItems(bean.data);
            }
            // Load-more stays enabled only for a full page: with a limit of 20, 20 items keep it
            // on and 12 turn it off.
            fragment.listView.setLoadMoreEnable(CollectionUtils.size(bean.data) >= bean.limit);
        } else {
            if (fragment.page > 1) {
                fragment.page--;
            }
            ToastUtils.showToast(fragment.getHostActivity(), bean.error);
        }
    }
}
