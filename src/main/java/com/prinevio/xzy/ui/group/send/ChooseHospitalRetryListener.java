/*
 * Click listener for the hospital fail view's retry action, which reloads by calling the owning
 * activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

class ChooseHospitalRetryListener implements View.OnClickListener {

    final ChooseHospitalListCallback owner;

    ChooseHospitalRetryListener(ChooseHospitalListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onRefresh();
    }

}
