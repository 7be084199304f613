/*
 * Adds one position to a TagSelectAdapter's selection on the UI thread and skips a position that
 * is already there, so the list never holds duplicates. It then invalidates the views.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.common.util.LogUtils;

class SelectPosAddRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final int position;

    SelectPosAddRunnable(TagSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (!adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.add(position);
            LogUtils.logError("setSelPos:" + adapter.selectedPositions);
            adapter.notifyDataSetInvalidated();
        }
    }
}
