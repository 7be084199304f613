/*
 * Handles later pages of a shop's coupons by appending them to the view. Unlike CouponCallback, it
 * accepts any "0000" response, even one with an empty or null list. That case disables load-more
 * and appends an empty list. Other codes, onError and request exceptions go to onCodeError.
 */
package com.prinevio.xzy.presenter.coupon;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiscountCoupon>>> {

    final CouponPresenter presenter;

    CouponListCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<List<DiscountCoupon>> bean) {
        if (TextUtils.equals("0000", bean.code)) {
            // With limit 10, a page of 10 keeps load-more on, while 4 or 0 items turn it off. The
            // size-zero test also catches an empty page when limit is 0, where 0 < 0 would fail.
            if (CollectionUtils.size(bean.data) == 0 || CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setLoadMoreEnabled(false);
            }else {
                presenter.view.setLoadMoreEnabled(true);
            }
            // A null list is replaced with an empty one, so appendCoupons always gets a list.
            presenter.view.appendCoupons(bean.data != null ? bean.data : new ArrayList<DiscountCoupon>());
        }else {
            presenter.view.onCodeError(bean.code, "");
        }
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onCodeError(code, message);
    }

    @Override
    public void onFailure(Request call, Exception e) {
        presenter.view.onCodeError("", e.getMessage());
    }

}
