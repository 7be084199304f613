package com.prinevio.xzy.adapter;

class ClearTagsTask implements Runnable {
    final TagAdapter2 adapter;

    ClearTagsTask(TagAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.clear();
        }
        // Refreshes even when tags is null, so the view always redraws.
        adapter.notifyDataSetChanged();
    }
}
