package com.prinevio.xzy.view;

import android.database.DataSetObserver;

/**
 * Rebuilds the flow's children when its adapter's data changes.
 */
class FlowDataObserver extends DataSetObserver {
    final FlowLayout layout;

    FlowDataObserver(FlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.populate();
    }

    @Override
    public void onInvalidated() {
        layout.populate();
    }
}
