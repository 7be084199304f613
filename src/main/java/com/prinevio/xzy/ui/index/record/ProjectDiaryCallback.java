/*
 * Handles each page response for ProjectChooseDiaryFragment using the same replace-or-append and
 * load-more rules as the hot and new callbacks. It additionally calls hideLoading, but only on the
 * success path. The empty first-page message includes the chosen project's name. Error codes and
 * network failures step pageNo back so the same page is requested again.
 */
package com.prinevio.xzy.ui.index.record;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

/**
 * One instance per request, holding the fragment it updates.
 */
class ProjectDiaryCallback extends ResponseHandler.ResponseCallback<BaseBean<List<IndexDiaryBean>>> {
    final ProjectChooseDiaryFragment fragment;

    ProjectDiaryCallback(ProjectChooseDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseBean<List<IndexDiaryBean>> response) {
        fragment.hideLoading();
        // Stops both list indicators so that whichever started the request ends here.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Only code "0000" counts as data. Any other code shows response.error.
        if (TextUtils.equals("0000", response.code)) {
            if (fragment.pageNo == 1) {
                if (CollectionUtils.isEmpty(response.data)) {
                    // If projectName is still null, the message contains the text "null".
                    fragment.showFailMessage("还没有" + fragment.projectName + "相关日记信息", 0);
                } else {
                    fragment.adapter.setItems(response.data);
                    // With limit 10, 6 items disable load-more, while 10 keep it enabled for
                    // another page.
                    if (CollectionUtils.size(response.data) < response.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(response.data) < response.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(response.data);
            }
        } else {
            if (fragment.pageNo > 1) {
                --fragment.pageNo;
            }
            ToastUtils.showToast(fragment.getHostActivity(), response.error);
        }
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Undoes onLoadMore's increment so a retry fetches the same page. A failed refresh keeps
        // page 1.
        if (fragment.pageNo > 1) {
            --fragment.pageNo;
        }
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }
}
