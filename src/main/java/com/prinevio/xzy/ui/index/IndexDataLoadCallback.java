/*
 * Handles the index page's data request for IndexFragment. A failure stops both list spinners and
 * shows a fail view with a retry. A "0000" reply is handed to bindData.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDataBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class IndexDataLoadCallback extends ResponseHandler.ResponseCallback<BaseBean<IndexDataBean>> {
    final IndexFragment fragment;

    IndexDataLoadCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // The fail view's retry button reaches the fragment through this callback and calls
        // onRefresh().
        fragment.showFailView(null, 0, new IndexRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<IndexDataBean> data) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Any other code still hides loading and stops the spinners but binds nothing and shows no
        // message.
        if (TextUtils.equals("0000", data.code)) {
            fragment.bindData(data.data);
        }
    }
}
