package com.prinevio.xzy.adapter;

import java.util.ArrayList;

class ReplaceItemTask implements Runnable {
    final BaseListAdapter adapter;
    final int position;
    final Object item;

    ReplaceItemTask(BaseListAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        // Inserts at position (HistoryGridAdapter puts the newest entry at 0, also into an empty list).
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        adapter.items.add(position, item);
        adapter.notifyDataSetChanged();
    }
}
