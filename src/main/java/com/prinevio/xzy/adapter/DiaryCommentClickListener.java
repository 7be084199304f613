/*
 * Click handler for a diary row's comment count. It opens the post detail comment screen for the
 * captured post's share_id, using the adapter's activity to launch it.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;

class DiaryCommentClickListener implements View.OnClickListener {
    final DiaryPostAdapter adapter;
    final PostBean post;

    DiaryCommentClickListener(DiaryPostAdapter adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        PostDetailActivity.launchDiaryComment(adapter.getActivity(), post.share_id);
    }
}
