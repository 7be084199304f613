/*
 * Click handler for the BeautyClub fail view's retry: it reaches the activity through the callback
 * that created it and calls onRefresh().
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class BeautyClubRetryListener implements android.view.View.OnClickListener {
    final BeautyClubLoadCallback loadCallback;

    BeautyClubRetryListener(BeautyClubLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.activity.onRefresh();
    }
}
