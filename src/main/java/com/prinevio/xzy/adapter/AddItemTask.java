/*
 * Runnable that appends one item to a BaseListAdapter's list and then refreshes its views.
 */
package com.prinevio.xzy.adapter;

import java.util.ArrayList;

class AddItemTask implements Runnable {
    final BaseListAdapter adapter;
    final Object item;

    AddItemTask(BaseListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        // A null list is replaced with a new ArrayList first, so the add cannot fail on it.
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        adapter.items.add(item);
        adapter.notifyDataSetChanged();
    }
}
