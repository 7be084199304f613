/*
 * Sends purchase list requests under the category string "2"; the caller keeps the page number,
 * and each call gets a fresh callback.
 */
package com.prinevio.xzy.presenter.list;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class PurchasePresenter {

    private Context context;
    /**
     * Package-private so the purchase callbacks can reach it.
     */
    PurchaseListView view;

    public PurchasePresenter(Context context, PurchaseListView view) {
        this.context = context;
        this.view = view;

    }

    public void refresh(int mPage) {
        ApiService.getUserMessages(context, "2", mPage, new PurchaseRefreshCallback(this));
    }

    public void loadMore(int mPage) {
        ApiService.getUserMessages(context, "2", mPage, new PurchaseLoadMoreCallback(this));
    }

}
