/*
 * Moves MyOrderActivity's pager to page 2, the consumed-orders fragment, with a smooth scroll.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class OrderConsumedTabListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderConsumedTabListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2, true);
    }
}
