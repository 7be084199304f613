/*
 * Sends message-helper list requests under the category string "4"; the page number comes from the
 * caller, and each request gets its own new callback.
 */
package com.prinevio.xzy.presenter.list;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class MsgHelperPresenter {

    private Context context;
    /**
     * Package-private so the callbacks can call back into the view.
     */
    MsgHelperListView view;

    public MsgHelperPresenter(Context context, MsgHelperListView view) {
        this.context = context;
        this.view = view;

    }

    public void refresh(int mPage) {
        ApiService.getUserMessages(context, "4", mPage, new MsgHelperRefreshCallback(this));
    }

    public void loadMore(int mPage) {
        ApiService.getUserMessages(context, "4", mPage, new MsgHelperLoadMoreCallback(this));
    }

}
