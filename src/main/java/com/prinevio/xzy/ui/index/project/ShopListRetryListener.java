/*
 * Retry click handler for the shop list fail view; it calls the fragment's onRefresh, which resets
 * pageIndex to 1 and reloads.
 */
package com.prinevio.xzy.ui.index.project;

import android.view.View;

class ShopListRetryListener implements View.OnClickListener {

    final ShopListCallback callback;

    ShopListRetryListener(ShopListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.onRefresh();
    }
}
