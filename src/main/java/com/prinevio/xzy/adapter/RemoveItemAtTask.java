/*
 * Runnable that removes the element at a stored index from a BaseListAdapter's list and refreshes
 * its views.
 */
package com.prinevio.xzy.adapter;

class RemoveItemAtTask implements Runnable {
    final BaseListAdapter adapter;
    final int position;

    RemoveItemAtTask(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.items != null) {
            // An index outside the list throws; with a null list nothing happens and there is no
            // refresh.
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
