/*
 * Stores a broadcast keyword in SearchShopFragment before triggering the list's auto refresh, so
 * the refresh it starts can use the new keyword.
 */
package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;

class ShopBroadcastListener implements KeywordSearchReceiver.KeywordListener {

    final SearchShopFragment fragment;

    ShopBroadcastListener(SearchShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeywordSearch(String keyword) {
        fragment.keyword = keyword;
        fragment.listView.autoRefresh();
    }
}
