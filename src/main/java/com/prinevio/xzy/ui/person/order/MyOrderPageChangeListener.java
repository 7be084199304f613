/*
 * Relays ViewPager page changes to MyOrderActivity; only page selection does anything, and the
 * scroll callbacks are left empty.
 */
package com.prinevio.xzy.ui.person.order;

import android.support.v4.view.ViewPager;

class MyOrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyOrderActivity activity;

    MyOrderPageChangeListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat,
                               int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
      // Hands the newly selected page index to selectTab so the tab row follows swipes.
      activity.selectTab(paramInt);
    }
}
