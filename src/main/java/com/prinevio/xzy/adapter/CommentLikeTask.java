/*
 * Marks the comment at the captured position as liked, adds one to its like count, and asks the
 * list to redraw. CommentAdapter.incrementLike posts it to the UI thread.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.common.util.ValueParser;

class CommentLikeTask implements Runnable {

    final int position;
    final CommentAdapter adapter;


    CommentLikeTask(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.getItems().get(position).is_zan = "1";
        // zan is parsed with default 0 and stored back as a string, e.g. "12" becomes "13".
        int likeCount = ValueParser.parseInt(adapter.getItems().get(position).zan, 0);
        likeCount++;
        adapter.getItems().get(position).zan = likeCount + "";
        adapter.notifyDataSetChanged();
    }
}
