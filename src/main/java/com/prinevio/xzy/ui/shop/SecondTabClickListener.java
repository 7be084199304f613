package com.prinevio.xzy.ui.shop;

import android.view.View;

/**
 * Moves the held GoodDetailActivity's viewPager to page 1, the second tab, on click.
 */
class SecondTabClickListener implements View.OnClickListener{

	final GoodDetailActivity activity;

	SecondTabClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
		
	}
}
