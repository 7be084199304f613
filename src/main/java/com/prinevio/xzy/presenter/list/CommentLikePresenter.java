/*
 * Issues comment-like list requests under the category string "1" for a page number the caller
 * tracks; refresh pairs with a replacing callback and loadMore with an appending one.
 */
package com.prinevio.xzy.presenter.list;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class CommentLikePresenter {

    private Context context;
    /**
     * Read directly by the callbacks, hence package-private.
     */
    CommentLikeListView view;

    public CommentLikePresenter(Context context, CommentLikeListView view) {
        this.context = context;
        this.view = view;

    }

    public void refresh(int mPage) {
        ApiService.getUserMessages(context, "1", mPage, new CommentLikeRefreshCallback(this));
    }

    public void loadMore(int mPage) {
        ApiService.getUserMessages(context, "1", mPage, new CommentLikeLoadMoreCallback(this));
    }

}
