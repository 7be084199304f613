package com.prinevio.xzy.adapter;

import java.util.List;

/**
 * Adopts the given list itself when none is held; otherwise it appends, and then calls notifyDataSetChanged() in both
 * cases.
 */
class SetOrAddAllRunnable implements Runnable {
    final SelectedTagAdapter adapter;
    final List tags;

    SetOrAddAllRunnable(SelectedTagAdapter adapter, List tags) {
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
        adapter.notifyDataSetChanged();
    }
}
