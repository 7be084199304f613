/*
 * Retry handler for the DiscountLimit fail view; a click calls the activity's onRefresh() through
 * the stored callback.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class DiscountLimitRetryListener implements android.view.View.OnClickListener {
    final DiscountLimitLoadCallback loadCallback;

    DiscountLimitRetryListener(DiscountLimitLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.activity.onRefresh();
    }
}
