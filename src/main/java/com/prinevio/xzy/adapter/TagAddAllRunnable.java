/*
 * Appends the given tags to the adapter's list and then invalidates the views. The adapter's tag
 * list must already exist.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class TagAddAllRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final List tags;

    TagAddAllRunnable(TagSelectAdapter adapter, List tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public void run() {
        adapter.tags.addAll(tags);
        adapter.notifyDataSetInvalidated();
    }
}
