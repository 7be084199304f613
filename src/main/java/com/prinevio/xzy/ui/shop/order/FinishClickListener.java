/*
 * Back-button handler for ConfirmOrderActivity; it leaves through releaseLoadingView, which may
 * open the pay URL first.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    FinishClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releaseLoadingView();
    }

    final ConfirmOrderActivity activity;
}
