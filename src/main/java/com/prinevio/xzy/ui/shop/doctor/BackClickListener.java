/*
 * Click handler that sends a tap on the detail screen's back icon to the activity's own back
 * handling.
 */
package com.prinevio.xzy.ui.shop.doctor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DoctorDetailActivity activity;

    BackClickListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
