/*
 * Opens the coupon usage rules page, COUPON_DESC_URL, in WebActivity with a fixed title.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.view.View;

import com.prinevio.xzy.ui.other.WebActivity;

class CouponRuleClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponRuleClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(activity, "优惠券使用说明", CouponActivity.COUPON_DESC_URL);
    }
}
