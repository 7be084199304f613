package com.prinevio.xzy.adapter;

import java.util.List;

/**
 * Appends to adapter.tags, so that list must exist before this runs, and then calls d().
 */
class AddAllPendingRunnable implements Runnable {
    final TagAdapter2 adapter;
    final List tags;

    AddAllPendingRunnable(TagAdapter2 adapter, List tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public void run() {
        adapter.tags.addAll(tags);
        adapter.notifyDataSetChanged();
    }
}
