/*
 * Handles a tap on a coupon card. It records the coupon's id as the adapter's selection, reports
 * the coupon to the listener, then redraws so the mark moves to this card.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.DiscountCoupon;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final DiscountCoupon coupon;

    CouponClickListener(CouponAdapter couponAdapter, DiscountCoupon coupon) {
        this.adapter = couponAdapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap changes nothing, not even the shown selection.
        if (adapter.listener != null) {
            adapter.selectedCouponId = coupon.coupon_id;
            adapter.listener.onCouponSelected(coupon);
            adapter.notifyDataSetChanged();
        }
    }
}
