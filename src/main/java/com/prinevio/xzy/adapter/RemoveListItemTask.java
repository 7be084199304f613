/*
 * Runnable that removes one element, matched by equals, from a BaseListAdapter's list.
 */
package com.prinevio.xzy.adapter;

class RemoveListItemTask implements Runnable {
    final BaseListAdapter adapter;
    final Object item;

    RemoveListItemTask(BaseListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        // Only the first match is removed, and the views refresh only when something was.
        if (adapter.items != null && adapter.items.remove(item)) {
            adapter.notifyDataSetChanged();
        }
    }
}
