/*
 * Drives the coupon screens. exchangeCoupon redeems a code behind a progress dialog, loadCoupons
 * fetches a page to show, loadMoreCoupons fetches a page to append, and validateCoupon asks for a
 * coupon count. Each method routes its response to its own callback class, and those callbacks
 * read context and view from this presenter.
 */
package com.prinevio.xzy.presenter.coupon;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.ui.shop.coupon.CouponView;

public class CouponPresenter {

    Context context;

    CouponView view;

    /**
     * Leaves view null. Of the four requests, only validateCoupon's callback never uses the view.
     */
    public CouponPresenter(Context context) {
        this.context = context;
    }

    public CouponPresenter(Context context, CouponView view) {
        this.context = context;
        this.view = view;
    }

    public void exchangeCoupon(String code) {
        // ExchangeCallback dismisses this dialog in each of its outcomes.
        DialogUtils.showProgressDialog(context, "", R.drawable.ic_loading, null, true);
        ApiService.exchangeCdkeyCoupon(context, code, new ExchangeCallback(this));
    }

    public void loadCoupons(String accessKey, String shopId, int page) {
        ApiService.getCouponsForShop(context, accessKey, shopId, page, new CouponCallback(this));
    }

    /**
     * Sends the same request as loadCoupons. Only the callback differs: results go to
     * appendCoupons instead of showCoupons.
     */
    public void loadMoreCoupons(String accessKey, String shopId, int page) {
        ApiService.getCouponsForShop(context, accessKey, shopId, page, new CouponListCallback(this));
    }

    public void validateCoupon(String accessKey, String couponId, CouponResultCallback resultListener) {
        ApiService.getCouponCountForShop(context, accessKey, couponId, new CouponCodeCallback(this, resultListener));
    }

    /**
     * Receives the count string from the server, or "0" when the lookup fails.
     */
    public interface CouponResultCallback {
        public void onResult(String count);
    }

}
