/*
 * Resolves a coupon count request into one string for the caller's CouponResultCallback. It passes
 * the server data when the code is "0000" and data is present, and "0" otherwise, including on a
 * request exception. The presenter's view is not used, so this callback works with a presenter
 * that has no view.
 */
package com.prinevio.xzy.presenter.coupon;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class CouponCodeCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final CouponPresenter presenter;
    final CouponPresenter.CouponResultCallback resultListener;

    CouponCodeCallback(CouponPresenter presenter, CouponPresenter.CouponResultCallback resultListener) {
        this.presenter = presenter;
        this.resultListener = resultListener;
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        if (TextUtils.equals("0000", bean.code) && bean.data != null ) {
            // With a null listener the result is dropped.
            if (resultListener != null) {
                resultListener.onResult(bean.data);
            }
        }else if (resultListener != null) {
            resultListener.onResult("0");
        }
    }

    @Override
    public void onFailure(Request call, Exception e) {
        if (resultListener != null) {
            resultListener.onResult("0");
        }
    }
}
