/*
 * Runnable that stores the given list itself as the banner adapter's items and refreshes it, so
 * later changes to that list reach the adapter.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetBannerItemsTask implements Runnable {
    final BannerPageAdapter adapter;
    final List items;

    SetBannerItemsTask(BannerPageAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        adapter.banners = items;
        adapter.notifyDataSetChanged();
    }
}
