/*
 * Moves MyOrderActivity's pager to page 0, the all-orders fragment, with a smooth scroll.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class OrderAllTabListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderAllTabListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0, true);
    }
}
