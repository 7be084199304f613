/*
 * Retry click handler for the medical detail fail view; it reaches the activity through the
 * callback that created it and reruns onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class MedicalDetailRetryListener implements android.view.View.OnClickListener {

    final MedicalDetailCallback callback;

    MedicalDetailRetryListener(MedicalDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
