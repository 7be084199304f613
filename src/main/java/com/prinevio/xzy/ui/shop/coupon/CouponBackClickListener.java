/*
 * Handles the title-bar back button: with fromType 0 it is a normal back, otherwise the result
 * code tells the caller what happened.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CouponBackClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponBackClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromType == 0) {
            activity.onBackPressed();
        } else if (activity.selectedCoupon == null) {
            activity.setResult(1);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(CouponActivity.USED_COUPON_KEY, activity.selectedCoupon);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
