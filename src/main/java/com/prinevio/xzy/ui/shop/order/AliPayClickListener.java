/*
 * Click handler for the Alipay row of ConfirmOrderActivity. It marks Alipay selected and Weixin
 * unselected, then resets payType, which the submit button later passes to requestPayment.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;

import com.prinevio.xzy.R;

class AliPayClickListener implements View.OnClickListener {
    AliPayClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aliCheck.setImageResource(R.drawable.pay_select);
        activity.wxCheck.setImageResource(R.drawable.pay_no_select);
        // This is the same value as the activity's EMPTY_PAY_TYPE default, so choosing Alipay
        // matches the screen's initial state.
        activity.payType = "";
    }

    final ConfirmOrderActivity activity;
}
