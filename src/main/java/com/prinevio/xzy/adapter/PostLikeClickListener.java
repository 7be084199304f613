/*
 * Click handler that reports a row position to the adapter's OnIndexSelectListener; it does
 * nothing when no listener is set and does not change the post itself.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class PostLikeClickListener implements android.view.View.OnClickListener {

	final PostListAdapter adapter;
	final int position;

	PostLikeClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onIndexSelected(position);
		}
	}
}
