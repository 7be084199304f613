/*
 * Receives the available-coupon answer from CouponPresenter for SubmitOrderActivity. It stores the
 * answer in availableCoupon, which decides whether the coupon row opens CouponActivity, and shows
 * either a no-coupon notice for NO_COUPON or the result text.
 */
package com.prinevio.xzy.ui.shop.order;

import com.prinevio.xzy.presenter.coupon.CouponPresenter;

class CouponLoadCallback implements CouponPresenter.CouponResultCallback {
    CouponLoadCallback(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.availableCoupon = result;
        if (SubmitOrderActivity.NO_COUPON.equals(activity.availableCoupon)) {
            activity.couponText.setText("暂无可使用优惠券");
        } else {
            activity.couponText.setText(result + "");
        }
    }

    final SubmitOrderActivity activity;
}
