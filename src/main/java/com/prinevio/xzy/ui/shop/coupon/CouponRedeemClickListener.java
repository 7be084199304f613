/*
 * Sends the typed redemption code to the presenter's exchangeCoupon, or shows a prompt toast when
 * the field is empty.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.common.util.ToastUtils;

class CouponRedeemClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponRedeemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only zero length counts as empty, so a code made of spaces is still sent.
        if (!TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.presenter.exchangeCoupon(activity.codeInput.getText().toString());
        } else {
            ToastUtils.showToast(activity, "请输入兑换码");
        }
    }
}
