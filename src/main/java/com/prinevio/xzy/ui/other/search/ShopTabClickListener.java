/*
 * Click handler that switches SearchResultFragment to the tab at index 0 whenever its view is
 * clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class ShopTabClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    ShopTabClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
