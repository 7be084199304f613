/*
 * Starts validation and submission of the doctor application form when the submit button is
 * clicked.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final RaiseDoctorActivity activity;

    SubmitClickListener(RaiseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitApplication();
    }
}
