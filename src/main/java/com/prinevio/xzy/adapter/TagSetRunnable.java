/*
 * With no list yet, the adapter takes this list by reference, so the caller's later edits show
 * through. Otherwise the tags are appended. The views are invalidated either way.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class TagSetRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final List tags;

    TagSetRunnable(TagSelectAdapter adapter, List tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public void run() {
        if (adapter.tags == null) {
            adapter.tags = tags;
        } else {
            adapter.tags.addAll(tags);
        }
        adapter.notifyDataSetInvalidated();
    }
}
