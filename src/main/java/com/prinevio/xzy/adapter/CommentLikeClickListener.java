/*
 * Forwards a tap on a comment's like icon to the adapter's likeListener with the row position
 * captured at bind time. Nothing happens if no listener is set when the tap occurs.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class CommentLikeClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentLikeClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.likeListener != null) {
            adapter.likeListener.onPositionSelected(position);
        }
    }

}
