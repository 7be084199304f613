/*
 * Starts activity-list requests under the category string "3" for a page number the caller
 * supplies, giving each request a fresh callback that reports back through the view field.
 */
package com.prinevio.xzy.presenter.list;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class ActivityPresenter {

    private Context context;
    /**
     * Package-private so the callbacks in this package can reach the view.
     */
    ActivityListView view;

    public ActivityPresenter(Context context, ActivityListView view) {
        this.context = context;
        this.view = view;

    }

    public void refresh(int mPage) {
        ApiService.getUserMessages(context, "3", mPage, new ActivityRefreshCallback(this));
    }

    public void loadMore(int mPage) {
        ApiService.getUserMessages(context, "3", mPage, new ActivityLoadMoreCallback(this));
    }

}
