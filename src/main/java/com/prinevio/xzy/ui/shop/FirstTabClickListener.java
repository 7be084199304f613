/*
 * Moves the held GoodDetailActivity's viewPager to page 0, the first tab, on click.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener{

	final GoodDetailActivity activity;

	FirstTabClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
		
	}
}
