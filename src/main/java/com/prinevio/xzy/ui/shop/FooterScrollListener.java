/*
 * Updates GoodDetailActivity's footer hint as its ScrollViewContainer changes or drags between
 * screen 0 and screen 1. onScreenChanged swaps the footer text and hand image for each screen.
 * onScrollProgress only swaps the text between the pull and release hints.
 */
package com.prinevio.xzy.ui.shop;

import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.ScrollViewContainer;

class FooterScrollListener implements ScrollViewContainer.OnChangeScreenListener{

	final GoodDetailActivity activity;
	
	FooterScrollListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenChanged(int current) {
		if (current == 0) {
			activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_pull_up));
			activity.footerImage.setImageResource(R.drawable.hand);
		} else if (current == 1) {
			activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_pull_down));
			activity.footerImage.setImageResource(R.drawable.handdown);
			
			// Runs on every switch to screen 1, so the introduction for shopId is requested again
			// each time.
			activity.projectFragment.loadIntroduction(activity.shopId);

			if (activity.fromWhere == 1) {
				// Only when fromWhere is 1 is the top scroll view jumped to its bottom.
				activity.topScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}
	}

	// 拖动距离超过80dp时提示松手切换
	@Override
	public void onScrollProgress(int current, float scrollProgress) {
		if (activity != null) {
			if (current == 0) {
				// Progress from 0 up to 80dp inclusive keeps the pull hint. A larger value, or a
				// negative one, shows the release hint; for example, 300px at density 3 exceeds
				// 240px.
				if (scrollProgress >= 0 && scrollProgress <= DisplayUtils.dpToPx(activity, 80.0F)) {
					activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_pull_up));
				} else {
					activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_release_up));
				}
			}

			if (current == 1) {
				if(scrollProgress >= 0 && scrollProgress <= DisplayUtils.dpToPx(activity, 80.0F)){
					activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_pull_down));
				} else {
					activity.footerText.setText(activity.getResources().getString(R.string.shop_detail_footer_release_down));
				}
			}
		}
	}
}
