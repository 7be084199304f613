/*
 * Callbacks the coupon presenter drives: showCoupons replaces the list, appendCoupons adds a page,
 * and setLoadMoreEnabled turns paging on or off.
 */
package com.prinevio.xzy.ui.shop.coupon;

import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface CouponView extends PresenterCallback {
    void showCoupons(List<DiscountCoupon> couponList);

    void appendCoupons(List<DiscountCoupon> couponList);

    void setLoadMoreEnabled(boolean visible);
}
