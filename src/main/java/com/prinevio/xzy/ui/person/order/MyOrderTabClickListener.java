/*
 * On any click, moves the activity's ViewPager to page index 3, with smooth scrolling turned on by
 * the true argument.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class MyOrderTabClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    MyOrderTabClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
      activity.viewPager.setCurrentItem(3, true);
    }
}
