/*
 * Receives a coupon tap from CouponAdapter and records it. In selection mode it finishes the
 * activity at once with RESULT_OK and the coupon under USED_COUPON_KEY.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.app.Activity;
import android.content.Intent;

import com.prinevio.xzy.adapter.CouponAdapter;
import com.prinevio.xzy.bean.DiscountCoupon;

class CouponSelectListener implements CouponAdapter.CouponSelectListener {
    final CouponActivity activity;


    CouponSelectListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponSelected(DiscountCoupon coupon) {
        activity.selectedCoupon = coupon;
        // initData installs this listener only when fromType is 1, so on that path the check
        // always holds.
        if (activity.fromType == 1) {
            Intent intent = new Intent();
            intent.putExtra(CouponActivity.USED_COUPON_KEY, activity.selectedCoupon);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
