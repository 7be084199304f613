/*
 * Retry click handler for the fans list's fail view; it calls the activity's onRefresh through the
 * callback that created it.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class FansRetryListener implements View.OnClickListener {
	final FansResponseCallback callback;

	FansRetryListener(FansResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.onRefresh();
	}
}
