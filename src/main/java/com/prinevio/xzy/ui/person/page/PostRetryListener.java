/*
 * Retry click handler for the post list's fail view; it reloads the fragment from page one.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class PostRetryListener implements View.OnClickListener {
	final PostResponseCallback callback;

	PostRetryListener(PostResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.reloadFirstPage();
	}
}
