/*
 * Click handler tied to one PurchaseActivity for its whole life; every tap calls that activity's
 * initListeners and does nothing else.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

/**
 * Retry: re-runs initListeners, which reloads from page 1.
 */
class PurchaseRefreshListener implements View.OnClickListener {
    final PurchaseActivity activity;

    PurchaseRefreshListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initListeners();
    }
}
