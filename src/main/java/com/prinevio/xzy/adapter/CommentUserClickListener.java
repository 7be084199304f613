/*
 * Opens the profile of the user who wrote a comment when its avatar is tapped. It passes the
 * adapter's activity and the user_id of the comment captured at bind time to
 * AppUtil.openUserProfile.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.AppUtil;

class CommentUserClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentBean comment;

    CommentUserClickListener(CommentAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        AppUtil.openUserProfile(adapter.getActivity(), comment.user_id);
    }
}
