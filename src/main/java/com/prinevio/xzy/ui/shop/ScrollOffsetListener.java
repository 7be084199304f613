package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.view.ScrollViewContainer;

class ScrollOffsetListener implements ScrollViewContainer.OnScrollOffsetListener{

	final GoodDetailActivity activity;

	ScrollOffsetListener(GoodDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onOffsetChanged(float offset) {
		// The container offset is kept in scrollStartY. ScrollChangeListener keeps the scroll Y in scrollEndY,
		// and both feed scrollEndY - scrollStartY.
		activity.scrollStartY = offset;

		if (offset != 0) {
			// scrollRange is set lazily to 110% of the header height, e.g. 200px gives 220. It
			// stays 0 until the header has a height.
			if (activity.scrollRange == 0) {
				activity.scrollRange = activity.headerImage.getHeight() * 1.1F;
			}
			if (activity.scrollRange != 0) {
				activity.updateScrollAnimation(activity.scrollEndY - activity.scrollStartY);
			}
		}
	}
}
