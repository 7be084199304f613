/*
 * Makes a click on the refresh view run the shop fragment's onRefresh.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class ShopRefreshClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopRefreshClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
