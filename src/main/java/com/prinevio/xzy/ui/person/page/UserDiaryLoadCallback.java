/*
 * Applies one page of a user's diary books to UserDiaryFragment, sharing its page counter, list
 * view, adapter and userId. Page 1 replaces the list or shows an empty-state message chosen by
 * whether the list belongs to the signed-in user, and later pages are appended. The item count
 * against bean.limit decides whether load-more stays on. On a failure or an error code, page is
 * stepped back by one unless it is 1.
 */
package com.prinevio.xzy.ui.person.page;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class UserDiaryLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

    final UserDiaryFragment fragment;

    UserDiaryLoadCallback(UserDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Only a failed first page swaps in the full fail view with retry; later pages keep their
        // rows and just toast.
        if (fragment.page == 1) {
            fragment.showFailView(null, 0, new DiaryRetryListener(this));
        } else {
            fragment.page--;
            ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> bean) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", bean.code)) {
            if (fragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    // The signed-in user's uid is turned into a string and compared with
                    // fragment.userId. A match shows the owner's message, and anyone else,
                    // including a signed-out viewer, sees the visitor's message.
                    if (AppUtil.isLogin() && TextUtils.equals(fragment.userId, "" + BaseApp.user.uid)) {
                        fragment.showFailMessage("矮油，一片荒凉哦~\n您的小伙伴都在期待您分享日记本呢~", 0);
                    } else {
                        fragment.showFailMessage("这个人很懒\n什么都没有留下~", 0);
                    }
                } else {
                    fragment.adapter.setItems(bean.data);
                    // With a limit of 20, a page of 15 turns load-more off as the last page, and a
                    // full page of 20 leaves it on.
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
