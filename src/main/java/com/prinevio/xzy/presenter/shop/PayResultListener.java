/*
 * Implements com.a.a.d_2 for PayPresenter. Its no-argument a() requests the order's pay status
 * using the presenter's current context and orderId, and VerifyPaymentCallback reads the reply.
 * a(int, String) shows a dialog with the pay_failure drawable and logs the code and message.
 */
package com.prinevio.xzy.presenter.shop;

import android.util.Log;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.LogUtils;

class PayResultListener implements com.a.a.d_2 {

    final PayPresenter presenter;

    PayResultListener(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        Log.d("Alex", "onSuccess pay");

        // VerifyPaymentCallback is given this listener and reaches the PayView through
        // listener.presenter.
        ApiService.getOrderPayStatus(presenter.context, presenter.orderId, new VerifyPaymentCallback(this));
    }


    @Override
    public void a(int errorCode, String message) {
        DialogUtils.showLoadingDialog(presenter.context, "付款失败", R.drawable.pay_failure, null);
        LogUtils.logDebug("Alex", " failure pay code" + errorCode + " falimsg=" + message);
    }
}
