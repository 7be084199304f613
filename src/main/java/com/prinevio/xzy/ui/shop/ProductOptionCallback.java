/*
 * Relays AddToCartDialog events to GoodDetailActivity. Picking an option updates the price for
 * that position, and confirming submits an order for the footer bar's currently selected option.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.view.dialog.AddToCartDialog;

class ProductOptionCallback implements AddToCartDialog.AddToCartListener{
    final GoodDetailActivity activity;

    ProductOptionCallback(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        activity.updatePriceForOption(position);
    }

    @Override
    public void onConfirm() {
        activity.goToSubmitOrder(activity.footerController.getSelectedOption());
    }
}
