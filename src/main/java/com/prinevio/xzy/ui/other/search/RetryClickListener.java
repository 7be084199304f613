/*
 * Retry handler for a failed first shop-search page: a click calls the fragment's onRefresh, which
 * resets page to 1 and reloads.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final ShopSearchCallback callback;

	RetryClickListener(ShopSearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.onRefresh();
	}
}
