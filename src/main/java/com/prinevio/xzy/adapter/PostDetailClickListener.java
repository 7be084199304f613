/*
 * Click handler that opens the post detail screen for one PostBean, passing the adapter's activity
 * and the post's share_id, which were captured when the row was bound.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;

class PostDetailClickListener implements android.view.View.OnClickListener {

	final PostListAdapter adapter;
	final PostBean post;

	PostDetailClickListener(PostListAdapter adapter, PostBean post) {
		this.adapter = adapter;
		this.post = post;
	}

	public void onClick(View v) {
		PostDetailActivity.launchDiaryComment(adapter.getActivity(),
				post.share_id);
	}
}
