/*
 * Runs when the payment-success dialog closes. It reaches ConfirmOrderActivity through the
 * handler's activity field and leaves the screen via releaseLoadingView.
 */
package com.prinevio.xzy.ui.shop.order;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    FinishOnDismissListener(ConfirmOrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.releaseLoadingView();
    }

    final ConfirmOrderHandler handler;
}
