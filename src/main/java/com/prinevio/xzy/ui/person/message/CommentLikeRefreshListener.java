/*
 * Click listener that makes CommentLikeActivity run its initListeners again, on the activity it
 * was built with.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

/**
 * 评论赞重试事件
 *
 */
class CommentLikeRefreshListener implements View.OnClickListener {

    final CommentLikeActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    CommentLikeRefreshListener(CommentLikeActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Each tap repeats the call, so initListeners runs once more per tap.
        activity.initListeners();
    }
}
