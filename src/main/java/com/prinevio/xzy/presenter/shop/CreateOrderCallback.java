/*
 * Handles the order-creation reply for PayPresenter. A network failure logs and shows the
 * net_error_info toast using the presenter's context. A "0000" result with non-null data passes
 * the returned string to PayView.onOrderCreated. This class does nothing with any other code, so
 * the view is not told.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class CreateOrderCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final PayPresenter presenter;

    CreateOrderCallback(PayPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        LogUtils.logDebug("alex", "onError");
        // createOrder sets presenter.context before it sends the request this callback answers.
        ToastUtils.showToast(presenter.context, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {

            presenter.view.onOrderCreated(baseBean.data);

        }
    }
}
