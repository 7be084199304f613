/*
 * Starts notification list requests under the category string "3" for the page the caller gives;
 * refresh and loadMore differ only in the callback type.
 */
package com.prinevio.xzy.presenter.list;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class NotifyPresenter {

    private Context context;
    NotifyListView view;

    public NotifyPresenter(Context context, NotifyListView view) {
        this.context = context;
        this.view = view;

    }

    public void refresh(int mPage) {
        ApiService.getUserMessages(context, "3", mPage, new NotifyRefreshCallback(this));
    }

    public void loadMore(int mPage) {
        ApiService.getUserMessages(context, "3", mPage, new NotifyLoadMoreCallback(this));
    }

}
