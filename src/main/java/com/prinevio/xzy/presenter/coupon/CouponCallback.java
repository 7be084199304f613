/*
 * Handles the first page of a shop's coupons. A "0000" code with a non-empty list sets load-more
 * and shows the coupons. An empty or null list, any other code, an onError report or a request
 * exception all go to the view's onCodeError.
 */
package com.prinevio.xzy.presenter.coupon;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class CouponCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiscountCoupon>>> {

    final CouponPresenter presenter;

    CouponCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<List<DiscountCoupon>> bean) {
        if (TextUtils.equals("0000", bean.code) && bean.data != null && bean.data.size() > 0) {
            // A page shorter than bean.limit is treated as the last page: with limit 10, 7 coupons
            // disable load-more, while exactly 10 keep it on.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setLoadMoreEnabled(false);
            }else {
                presenter.view.setLoadMoreEnabled(true);
            }
            presenter.view.showCoupons(bean.data);
        }else {
            // An empty list that arrives with code "0000" also lands here, so the view gets "0000"
            // as the error code with an empty message.
            presenter.view.onCodeError(bean.code, "");
        }
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onCodeError(code, message);
    }

    @Override
    public void onFailure(Request call, Exception e) {
        // The empty code string keeps this path apart from the server codes that onError passes
        // on.
        presenter.view.onCodeError("", e.getMessage());
    }

}
