package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Retry for the combined search; clicking it calls fragment.loadResults().
 */
class SearchMoreRetryListener implements View.OnClickListener {
    final SearchMoreCallback callback;

    SearchMoreRetryListener(SearchMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadResults();
    }
}
