/*
 * Connects the submitOrder reply to PaymentPresenter. Every parsed reply, whatever its code, goes
 * to handleResult, which picks the view method. Network failures only show the net_error_info
 * toast and leave the view uncalled.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class SubmitPaymentCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final PaymentPresenter presenter;

    SubmitPaymentCallback(PaymentPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        ToastUtils.showToast(presenter.context, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        presenter.handleResult(baseBean);
    }
}
