/*
 * Starts an update check from the settings screen when the update row is clicked.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final SettingActivity activity;

    UpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.checkUpdate();
    }
}
