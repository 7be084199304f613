/*
 * Keeps the two-tab header of FocusActivity in step with the pager. Selecting page 0 passes true
 * to selectTab, and any other page passes false; the scroll callbacks do nothing.
 */
package com.prinevio.xzy.ui.person.page;

import android.support.v4.view.ViewPager;

class FocusPageChangeListener implements ViewPager.OnPageChangeListener {

    final FocusActivity activity;

    FocusPageChangeListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.selectTab(true);
        } else {
            activity.selectTab(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
