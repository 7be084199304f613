/*
 * Handles the close view: a normal back with fromType 0, otherwise the activity finishes with
 * result code 0, the value of RESULT_CANCELED, and no coupon.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponCloseClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromType == 0) {
            activity.onBackPressed();
        } else {
            activity.setResult(0);
            activity.finish();
        }
    }
}
