/*
 * Reads the pay-status reply requested by PayResultListener. With code "0000" and non-null data, a
 * value of 1 calls PayView.onPaymentComplete, and any other value shows a dialog with the
 * pay_failure drawable. Other codes, null data and network failures produce no view call or
 * dialog.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class VerifyPaymentCallback extends ResponseHandler.ResponseCallback<BaseBean<Integer>> {

    final PayResultListener listener;

    VerifyPaymentCallback(PayResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {

    }

    @Override
    public void onSuccess(BaseBean<Integer> baseBean) {

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {
            // The check above makes data non-null, so unboxing the Integer for the comparison with
            // 1 cannot throw.
            if (baseBean.data == 1) {

                listener.presenter.view.onPaymentComplete();

            } else {

                DialogUtils.showLoadingDialog(listener.presenter.context, "未付款", R.drawable.pay_failure, null);

            }
        }
    }
}
