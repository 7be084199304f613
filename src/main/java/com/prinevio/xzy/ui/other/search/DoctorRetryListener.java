/*
 * Retry handler DoctorSearchCallback attaches to its fail view; a click calls the activity's
 * onRefresh() through the callback.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class DoctorRetryListener implements View.OnClickListener {
    final DoctorSearchCallback callback;

    DoctorRetryListener(DoctorSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
