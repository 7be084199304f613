/*
 * Receives the project list for BeautyKnowledgeActivity and fills its adapter, ending the
 * pull-to-refresh animation whether the call succeeds or fails. A transport failure swaps in a
 * fail view whose retry button calls loadProjects again.
 */
package com.prinevio.xzy.ui.index.project;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class BaikeKnowledgeCallback extends ResponseHandler.ResponseCallback<BaseBean<List<BaikeBean>>> {
    final BeautyKnowledgeActivity activity;

    BaikeKnowledgeCallback(BeautyKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<List<BaikeBean>> response) {
        activity.listView.stopRefresh();
        // Only a "0000" reply changes the screen; other codes leave the current list as it is.
        if(TextUtils.equals("0000", response.code)) {
            if(CollectionUtils.isEmpty(response.data)) {
                activity.showFailMessage("还没有美容百科相关信息", 0);
                return;
            }
            activity.adapter.setItems(response.data);
        }
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.showFailView(null, 0, new BaikeKnowledgeRetryListener(this));
    }
}
