/*
 * Holds the SearchHistoryFragment it acts on and forwards every click to it, so the fragment alone
 * decides what clearing the history involves.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Click listener whose only action is historyFragment.clearHistory().
 */
class HistoryClearListener implements View.OnClickListener {

    final SearchHistoryFragment historyFragment;

    HistoryClearListener(SearchHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onClick(View v) {
        historyFragment.clearHistory();
    }
}
