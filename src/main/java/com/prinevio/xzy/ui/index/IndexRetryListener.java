/*
 * Retry handler for the index page's fail view; a click calls the fragment's onRefresh() through
 * the stored callback.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class IndexRetryListener implements android.view.View.OnClickListener {
    final IndexDataLoadCallback loadCallback;

    IndexRetryListener(IndexDataLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.fragment.onRefresh();
    }
}
