/*
 * Runs the purchase flow for a PayView in two requests. createOrder calls getOrderUrl, and
 * CreateOrderCallback reports the result through onOrderCreated. requestPayment then calls
 * payOrder, and PayInfoCallback passes the returned JSON to startPay. Both request methods
 * overwrite the shared context and orderId fields, which PayResultListener later reads for its
 * status request and dialogs.
 */
package com.prinevio.xzy.presenter.shop;

import android.app.Activity;
import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.LogUtils;

public class PayPresenter {

    Context context;
    PayView view;
    /**
     * Holds the value from the most recent createOrder or requestPayment call. PayResultListener
     * sends it to getOrderPayStatus.
     */
    String orderId;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    public void createOrder(Context context, String shopId) {
        this.context = context;
        this.orderId = shopId;
        ApiService.getOrderUrl(context, shopId, new CreateOrderCallback(this));
    }

    public void requestPayment(Context context, String mOrderUrl, String mPayType) {
        this.context = context;
        // This replaces the shop id stored by createOrder, so a later status request uses this
        // value.
        this.orderId = mOrderUrl;

        ApiService.payOrder(context, mOrderUrl, mPayType, new PayInfoCallback(this, context));
    }

    final void startPay(Context context, String charge){
        LogUtils.logDebug("alex","charge = " + charge);
        // The progress dialog is shown before the charge string and payCallback are passed to
        // com.a.a.b_2.a.
        DialogUtils.showProgressDialog(context, "", R.drawable.ic_loading,null,true);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        com.a.a.b_2.a((Activity) context, charge, payCallback);
    }

    /**
     * Created once for each presenter. It holds this presenter, so it reads whatever context and
     * orderId are current when its methods run.
     */
    com.a.a.d_2 payCallback = new PayResultListener(this);

}
