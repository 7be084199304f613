/*
 * Receives the child projects of one encyclopedia entry for BeautyProjectActivity. Every reply
 * first clears the loading indicator and stops both refresh and load-more on the list. A "0000"
 * reply then replaces the adapter's items, or shows a message naming activity.projectName when the
 * list is empty. A transport failure shows a fail view whose retry calls onRefresh.
 */
package com.prinevio.xzy.ui.index.project;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaikeProjectBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class BaikeProjectCallback extends ResponseHandler.ResponseCallback<BaseBean<List<BaikeProjectBean>>> {
    final BeautyProjectActivity activity;

    BaikeProjectCallback(BeautyProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<List<BaikeProjectBean>> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if(TextUtils.equals("0000", response.code)) {
            if(CollectionUtils.isEmpty(response.data)) {
                activity.showFailMessage("还没有" + activity.projectName + "相关信息", 0);
            } else {
                activity.adapter.setItems(response.data);
            }
        }
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showFailView(null, 0, new BaikeProjectRetryListener(this));
    }
}
