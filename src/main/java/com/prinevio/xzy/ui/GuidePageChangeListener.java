package com.prinevio.xzy.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Switches the bottom bar between the dot indicator and the home button.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrentDot(position);
        // Last page is getCount() - 1. For example, with 4 pages that is position 3.
        if (position == activity.pageAdapter.getCount() - 1) {
            activity.toHomeButton.setVisibility(View.VISIBLE);
            activity.indicator.setVisibility(View.GONE);
            // 191 of 255 is about 75% opacity. The shared drawable is set again after each alpha
            // change.
            activity.bottomBackground.setAlpha(191);
            activity.bottomLayout.setBackgroundDrawable(activity.bottomBackground);
        } else {
            // Leaving the last page restores 229, about 90%.
            activity.bottomBackground.setAlpha(229);
            activity.bottomLayout.setBackgroundDrawable(activity.bottomBackground);
            activity.toHomeButton.setVisibility(View.GONE);
            activity.indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
