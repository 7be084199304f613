/*
 * Feeds GoodDetailActivity's header scroll animation from CustomScrollView scroll events, and does
 * nothing while headerImage is null.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.CustomScrollView;

class ScrollChangeListener implements CustomScrollView.ScrollListener{

	final GoodDetailActivity activity;
	
	ScrollChangeListener(GoodDetailActivity activity){
		this.activity = activity;
	}

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
		if (activity.headerImage != null) {
            LogUtils.logDebug("Robin","t = " + t);
			// The scroll Y is kept in scrollEndY; the offset from ScrollOffsetListener is subtracted
			// from it.
			activity.scrollEndY = new Float(t);

			// scrollRange is set lazily to 1.1 times the header height; for example, 200px gives
			// 220. An unmeasured header has height 0, so the range stays 0 and no animation update
			// runs until a later scroll.
			if (activity.scrollRange == 0) {
				activity.scrollRange = activity.headerImage.getHeight() * 1.1F;
			}

			if (activity.scrollRange != 0) {
				activity.updateScrollAnimation(activity.scrollEndY - activity.scrollStartY);
			}
		}
    }
}
