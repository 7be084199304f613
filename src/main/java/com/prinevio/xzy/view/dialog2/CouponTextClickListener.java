/*
 * Calls the coupon callback, if any, while the dialog is still showing, and then dismisses it.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class CouponTextClickListener implements View.OnClickListener {

    final CouponDialog owner;

    CouponTextClickListener(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onGetCoupon();
        }
        owner.dismiss();
    }

}
