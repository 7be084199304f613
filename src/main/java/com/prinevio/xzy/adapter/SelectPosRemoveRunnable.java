/*
 * Removes a position from the selection by value, not by index, then invalidates the list. An
 * absent value changes nothing but still causes the redraw.
 */
package com.prinevio.xzy.adapter;

class SelectPosRemoveRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final Integer value;

    SelectPosRemoveRunnable(TagSelectAdapter adapter, Integer value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void run() {
        adapter.selectedPositions.remove(value);
        adapter.notifyDataSetInvalidated();
    }
}
