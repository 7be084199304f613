/*
 * Page-change listener that moves its CircleIndicator's selected dot to each selected page. A
 * position at or past the indicator's child count is ignored, so setCurrentDot is only called for
 * a dot that exists.
 */
package com.prinevio.xzy.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator's selected dot to the page shown.
 */
class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CircleIndicator indicator;

    CircleIndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < indicator.getChildCount()) {
            indicator.setCurrentDot(position);
        }
    }
}
