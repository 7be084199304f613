/*
 * Runnable that appends every element of a given list to a BaseListAdapter's list, then refreshes
 * its views.
 */
package com.prinevio.xzy.adapter;

import java.util.ArrayList;
import java.util.List;

class AddItemsTask implements Runnable {
    final BaseListAdapter adapter;
    final List items;

    AddItemsTask(BaseListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        // The argument list must not be null: List.addAll throws on a null collection.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
