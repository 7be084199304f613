package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Retry button for a failed first hospital page; clicking it calls onRefresh().
 */
class HospitalRetryListener implements View.OnClickListener {
    final SearchHospitalCallback callback;

    HospitalRetryListener(SearchHospitalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.hospitalFragment.onRefresh();
    }
}
