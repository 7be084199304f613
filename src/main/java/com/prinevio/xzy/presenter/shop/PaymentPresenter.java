/*
 * Submits an order through ApiService.submitOrder and turns the reply into one OrderActionView
 * call. SubmitPaymentCallback passes every reply to handleResult, which checks the code against a
 * fixed set of strings in order. A network failure never reaches handleResult; it is shown as a
 * toast using the package-private context.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.BaseBean;

public class PaymentPresenter {


    Context context;
    private OrderActionView view;

    public PaymentPresenter(Context context, OrderActionView view){
        this.context = context;
        this.view = view;
    }

    public void submitPayment(String shopId, String addressId, String couponId, String total, String payType, String num, String attr){
        ApiService.submitOrder(context, shopId, addressId, couponId, total,payType,num,attr, new SubmitPaymentCallback(this));
    }

    // Dispatches the server's result code to the matching view callback.
    final void handleResult(BaseBean<String> baseBean) {



        // TextUtils.equals returns false for a null code, so a null code matches no branch. For
        // example, "0018" reaches onStockError, while a code missing from this chain calls no view
        // method at all.
        if(TextUtils.equals("0000",baseBean.code)){

            view.onSuccess(baseBean.data);

        }else if(TextUtils.equals("0023", baseBean.code)){

            view.onLimitReached();

        }else if(TextUtils.equals("0520", baseBean.code)){

            view.onNotAvailable();

        }else if(TextUtils.equals("0024", baseBean.code)){

            view.onAccountError();

        }else if(TextUtils.equals("0025", baseBean.code)){

            view.onAddressError();

        }else if(TextUtils.equals("0026", baseBean.code)){

            view.onPriceError();

        }else if(TextUtils.equals("0018", baseBean.code)){

            view.onStockError();

        }else if(TextUtils.equals("0003", baseBean.code)){
            view.onRetryRequired();
        }else if(TextUtils.equals("0027", baseBean.code)){
            view.onStatusError();
        }
    }
}
