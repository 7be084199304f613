/*
 * Opens the doctor application screen when its row on the settings screen is clicked, via
 * openRaiseDoctor.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class RaiseDoctorEntryListener implements View.OnClickListener {

    final SettingActivity activity;

    RaiseDoctorEntryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openRaiseDoctor();
    }
}
