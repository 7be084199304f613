/*
 * Click listener for the order fail view's retry action, which reloads the orders by calling the
 * owning activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

class ChooseOrderRetryListener implements View.OnClickListener {

    final ChooseOrderListCallback owner;

    ChooseOrderRetryListener(ChooseOrderListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onRefresh();
    }

}
