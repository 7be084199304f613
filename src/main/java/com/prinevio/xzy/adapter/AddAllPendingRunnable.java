package com.prinevio.xzy.adapter;

import java.util.List;

/**
 * Appends to adapter.tags, so that list must exist before this runs, and then calls notifyDataSetChanged().
 */
class AddAllPendingRunnable implements Runnable {
    final SelectedTagAdapter adapter;
    final List tags;

    AddAllPendingRunnable(SelectedTagAdapter adapter, List tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public void run() {
        adapter.tags.addAll(tags);
        adapter.notifyDataSetChanged();
    }
}
