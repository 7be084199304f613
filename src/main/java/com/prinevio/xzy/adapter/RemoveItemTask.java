/*
 * Runnable that removes one key from a SelectedTagAdapter's selectedIds and then tells that
 * adapter to redraw.
 */
package com.prinevio.xzy.adapter;

/**
 * 删除任务
 */
class RemoveItemTask implements Runnable {
    final SelectedTagAdapter owner;
    final Integer key;

    RemoveItemTask(SelectedTagAdapter owner, Integer key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        owner.selectedIds.remove(key);
        owner.notifyDataSetChanged();
    }
}
