/*
 * Callbacks for PayPresenter: the string returned by order creation, and completion once the
 * pay-status request returns 1.
 */
package com.prinevio.xzy.presenter.shop;

public interface PayView {

    void onOrderCreated(String order);

    void onPaymentComplete();

}
