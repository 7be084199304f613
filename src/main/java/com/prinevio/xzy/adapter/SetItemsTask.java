/*
 * Runnable that installs a list in either a BaseListAdapter or a BasePageAdapter and refreshes it;
 * the constructor used decides which adapter is set.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetItemsTask implements Runnable {
    final BaseListAdapter listAdapter;
    final BasePageAdapter pageAdapter;
    final List items;

    SetItemsTask(BaseListAdapter adapter, List items) {
        this.listAdapter = adapter;
        this.pageAdapter = null;
        this.items = items;
    }

    SetItemsTask(BasePageAdapter adapter, List items) {
        this.listAdapter = null;
        this.pageAdapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        if (listAdapter != null) {
            // The list is stored itself, not copied, so later changes to the caller's list reach
            // the adapter.
            listAdapter.items = items;
            listAdapter.notifyDataSetChanged();
        } else {
            pageAdapter.items = items;
            pageAdapter.notifyDataSetChanged();
        }
    }
}
