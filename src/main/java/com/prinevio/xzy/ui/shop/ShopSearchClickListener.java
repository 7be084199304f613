/*
 * Opens SearchActivity from the shop fragment's host activity when the search view is clicked,
 * passing true as its flag.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.ui.other.search.SearchActivity;

class ShopSearchClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ShopSearchClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(fragment.getHostActivity(), true);
    }
}
