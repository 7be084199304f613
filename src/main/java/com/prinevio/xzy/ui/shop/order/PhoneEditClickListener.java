/*
 * Tap handler for SubmitOrderActivity's phone field; on each tap it moves the cursor to the end of
 * the entered text.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

class PhoneEditClickListener implements View.OnClickListener {
    PhoneEditClickListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.moveCursorToEnd(activity.phoneEdit);
    }

    final SubmitOrderActivity activity;
}
