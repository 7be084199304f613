/*
 * Moves MyOrderActivity's pager to page 1, the unconsumed-orders fragment, with a smooth scroll.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class OrderUnConsumeTabListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderUnConsumeTabListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1, true);
    }
}
