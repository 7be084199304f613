/*
 * Dismisses the coupon dialog when the close image is clicked; the coupon callback is not invoked.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {

    final CouponDialog owner;

    CouponCloseClickListener(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
