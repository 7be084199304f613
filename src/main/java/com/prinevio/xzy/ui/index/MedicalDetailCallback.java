/*
 * Loads the medical detail screen's data for MedicalDetailActivity. On any reply it hides the
 * loading indicator and ends pull-to-refresh. It then fills the adapter, shows an empty message
 * naming activity.title, or toasts response.error. A transport failure shows a fail view whose
 * retry button calls onRefresh through MedicalDetailRetryListener.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.MedicalDetailBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class MedicalDetailCallback extends ResponseHandler.ResponseCallback<BaseBean<MedicalDetailBean>> {

    final MedicalDetailActivity activity;

    MedicalDetailCallback(MedicalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<MedicalDetailBean> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        // Only a code of "0000" reaches the adapter. The rows come from the data's shop field, and
        // the whole bean is then handed to MedicalDetailActivity.access$3000.
        if(TextUtils.equals("0000", response.code)) {
            if(response.data == null) {
                activity.showFailMessage("还没有" + activity.title + "相关信息", 0);
            } else {
                activity.adapter.setItems(response.data.shop);
                MedicalDetailActivity.access$3000(activity, response.data);
            }

        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.listView.stopRefresh();
        activity.showFailView(null, 0, new MedicalDetailRetryListener(this));
    }
}
