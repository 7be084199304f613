/*
 * Calls initListeners on the held GoodDetailActivity whenever the bound view is clicked.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final GoodDetailActivity activity;
	
	BackClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initListeners();
	}
}
