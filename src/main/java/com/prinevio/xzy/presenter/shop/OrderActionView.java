/*
 * Outcomes of submitting an order. PaymentPresenter.handleResult calls exactly one of these for
 * each code it recognises, and none for any other code.
 */
package com.prinevio.xzy.presenter.shop;

public interface OrderActionView {

    void onSuccess(String data);

    void onNotAvailable();

    void onLimitReached();

    void onAddressError();

    void onStockError();

    void onPriceError();

    void onAccountError();

    void onRetryRequired();

    void onStatusError();

}
