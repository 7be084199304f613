/*
 * Handles the payment-info reply for PayPresenter. A "0000" result with non-null data is
 * serialised back to JSON with Gson and passed to presenter.startPay. Any other code shows the
 * server's error text as a toast, and network failures log and toast net_error_info. It uses the
 * context given to requestPayment for both toasts and startPay.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.google.gson.Gson;

import okhttp3.Request;

class PayInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<com.a.a.c.a_2>> {

    final PayPresenter presenter;
    final Context context;

    PayInfoCallback(PayPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        LogUtils.logDebug("alex", "payOrder onError");
        ToastUtils.showToast(context, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<com.a.a.c.a_2> baseBean) {
        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {

            // startPay takes a string, so the parsed data object is turned back into JSON text.
            presenter.startPay(context, new Gson().toJson(baseBean.data));

        } else {
            ToastUtils.showToast(context, baseBean.error);
        }
    }
}
