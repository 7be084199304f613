package com.prinevio.xzy.view;

import android.database.DataSetObserver;

/**
 * Rebuilds the dots when the pager's page count changes.
 */
class CircleIndicatorDataObserver extends DataSetObserver {
    final CircleIndicator indicator;

    CircleIndicatorDataObserver(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.rebuildDots();
    }
}
