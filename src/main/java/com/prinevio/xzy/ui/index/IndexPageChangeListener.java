/*
 * Keeps the index banner pager and its dot indicator in step with the selected page.
 */
package com.prinevio.xzy.ui.index;

import android.support.v4.view.ViewPager;

class IndexPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final IndexFragment fragment;

    IndexPageChangeListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // With no banners, nothing is moved and the modulo below cannot divide by zero.
        if (fragment.bannerCount != 0) {
            int index = fragment.bannerAdapter.toRealPosition(position);
            fragment.bannerPager.setCurrentItem(index, false);
            // The dot is the real index modulo the banner count, e.g. index 7 with 3 banners
            // lights dot 1.
            fragment.bannerIndicator.setCurrentDot(index % fragment.bannerCount);
        }
    }
}
