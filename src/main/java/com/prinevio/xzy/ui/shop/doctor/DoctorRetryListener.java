/*
 * Retry handler for a failed doctor load: it reaches the activity through the failing callback and
 * requests the doctor again.
 */
package com.prinevio.xzy.ui.shop.doctor;

import android.view.View;

class DoctorRetryListener implements View.OnClickListener {
    final DoctorCallback callback;

    DoctorRetryListener(DoctorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadDoctor();
    }
}
