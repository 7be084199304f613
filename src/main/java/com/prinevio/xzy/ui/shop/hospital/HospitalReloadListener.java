/*
 * Retry handler for a reply without usable data: it re-runs the activity's initListeners to
 * request the hospital again.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.view.View;

class HospitalReloadListener implements android.view.View.OnClickListener {
    final HospitalCallback owner;

    HospitalReloadListener(HospitalCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        owner.activity.initListeners();
    }
}
