/*
 * Runnable that empties a BaseListAdapter's list in place and refreshes its views.
 */
package com.prinevio.xzy.adapter;

class ClearItemsTask implements Runnable {
    final BaseListAdapter adapter;

    ClearItemsTask(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.items != null) {
            adapter.items.clear();
        }
        // The refresh runs even when the list is null.
        adapter.notifyDataSetChanged();
    }
}
