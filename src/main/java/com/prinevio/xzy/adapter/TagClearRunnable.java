/*
 * Empties the adapter's tag list in place when one exists, then invalidates the views even when
 * there is no list.
 */
package com.prinevio.xzy.adapter;

class TagClearRunnable implements Runnable {
    final TagSelectAdapter adapter;

    TagClearRunnable(TagSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.clear();
        }
        adapter.notifyDataSetInvalidated();
    }
}
