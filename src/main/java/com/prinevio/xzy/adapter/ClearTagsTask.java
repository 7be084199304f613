/*
 * Runnable that empties a SelectedTagAdapter's tag list if one exists, and refreshes the adapter
 * even when the list is null.
 */
package com.prinevio.xzy.adapter;

class ClearTagsTask implements Runnable {
    final SelectedTagAdapter adapter;

    ClearTagsTask(SelectedTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.clear();
        }
        adapter.notifyDataSetChanged();
    }
}
