/*
 * Runnable that removes the tag at a fixed index from a SelectedTagAdapter and refreshes it;
 * because the argument is an int, List.remove drops the element by index.
 */
package com.prinevio.xzy.adapter;

class RemoveTagTask implements Runnable {
    final SelectedTagAdapter adapter;
    final int position;

    RemoveTagTask(SelectedTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
