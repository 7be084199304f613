/*
 * Retry handler for a failed hospital request; it re-runs initListeners, which shows loading and
 * requests again.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.view.View;

class HospitalRetryListener implements android.view.View.OnClickListener {
    final HospitalCallback owner;

    HospitalRetryListener(HospitalCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        owner.activity.initListeners();
    }
}
