/*
 * Click listener for the fail view's retry action, which reloads the doctor list by calling the
 * owning activity's onRefresh.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

class ChooseDoctorRetryListener implements View.OnClickListener {

    final ChooseDoctorListCallback owner;

    ChooseDoctorRetryListener(ChooseDoctorListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onRefresh();
    }

}
