/*
 * Removes the tag at an index and invalidates the views. With no list it does nothing, and an
 * index outside the list throws IndexOutOfBoundsException.
 */
package com.prinevio.xzy.adapter;

class TagRemoveAtRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final int position;

    TagRemoveAtRunnable(TagSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.remove(position);
            adapter.notifyDataSetInvalidated();
        }
    }
}
