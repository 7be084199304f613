/*
 * Sizes and positions the publish screen's tab indicator from the measured say tab, on the first
 * pre-draw pass after layout.
 */
package com.prinevio.xzy.ui.person.publish;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.prinevio.xzy.common.util.DisplayUtils;

class IndicatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final PublishActivity activity;

    IndicatorPreDrawListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // size and place the indicator once, when the tabs have been measured
        if (!this.activity.indicatorReady) {
            this.activity.indicatorReady = true;
            // The offset is how far the indicator slides to reach the diary tab: 25 dp of spacing
            // plus the say tab's width. At density 2 with a 120 px tab, that is 50 + 120 = 170 px.
            this.activity.indicatorOffset = (int) DisplayUtils.dpToPx(this.activity, 25.0f) + this.activity.sayTab.getWidth();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.selectIndicator.getLayoutParams();
            params.width = this.activity.sayTab.getWidth();
            params.leftMargin = this.activity.itemsLayout.getLeft();
            this.activity.selectIndicator.setLayoutParams(params);
        }
        // Returning true lets the frame draw. The listener stays registered but does nothing after
        // the first pass.
        return true;
    }
}
