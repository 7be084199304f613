/*
 * Applies one page of project diaries to ProjectDiaryFragment, using the fragment's pageIndex to
 * decide between replacing and appending. Page 1 replaces the adapter contents or shows an empty
 * message, and later pages append. On a non-"0000" reply or a transport failure the page counter
 * is stepped back and a toast is shown.
 */
package com.prinevio.xzy.ui.index.project;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class DiaryListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<IndexDiaryBean>>> {
    final ProjectDiaryFragment fragment;

    DiaryListCallback(ProjectDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseBean<List<IndexDiaryBean>> response) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if(TextUtils.equals("0000", response.code)) {
            if(fragment.pageIndex == 1) {
                if(CollectionUtils.isEmpty(response.data)) {
                    fragment.showFailMessage("还没有" + fragment.projectName + "相关日记信息", 0);
                } else {
                    fragment.adapter.setItems(response.data);
                    // A page shorter than response.limit is the last one: with a limit of 10, 7
                    // diaries turn load-more off while 10 keep it on for the next page.
                    if(CollectionUtils.size(response.data) < response.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if(CollectionUtils.size(response.data) < response.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(response.data);
            }
        } else {
            // onLoadMore raised pageIndex before the request, so undoing it here makes the next
            // load-more ask for the same page again; page 1 is never lowered.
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
        if(fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }
}
