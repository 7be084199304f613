/*
 * Finishes a coupon code exchange started by CouponPresenter.exchangeCoupon. Every outcome first
 * dismisses the progress dialog that the call opened, then shows a toast. The exchange succeeds
 * only when the code is "0000" and the returned list is non-empty; load-more is then set from the
 * page size and the list is shown. onError shows a network message instead of the exchange-failed
 * text.
 */
package com.prinevio.xzy.presenter.coupon;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ExchangeCallback extends ResponseHandler.ResponseCallback<BaseBean<List<DiscountCoupon>>> {

    final CouponPresenter presenter;

    ExchangeCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<List<DiscountCoupon>> bean) {
        if (TextUtils.equals("0000", bean.code) && bean.data != null && bean.data.size() > 0) {
            // Uses the same page rule as CouponCallback: 3 items against a limit of 10 disable
            // load-more.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setLoadMoreEnabled(false);
            }else {
                presenter.view.setLoadMoreEnabled(true);
            }
            // Dismissed before the toast and list update, as in every other branch, so each
            // outcome closes the dialog that exchangeCoupon opened.
            DialogUtils.dismissDialog();
            ToastUtils.showToast(presenter.context, "兑换成功");
            presenter.view.showCoupons(bean.data);
        }else {
            DialogUtils.dismissDialog();
            ToastUtils.showToast(presenter.context, "兑换失败");
        }
    }

    /**
     * Server-reported errors show a network connection message, not the exchange-failed one.
     */
    @Override
    public void onError(String code, String message) {
        DialogUtils.dismissDialog();
        ToastUtils.showToast(presenter.context, "网络异常，请联网");
    }

    @Override
    public void onFailure(Request call, Exception e) {
        DialogUtils.dismissDialog();
        ToastUtils.showToast(presenter.context, "兑换失败");
    }

}
