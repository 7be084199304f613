/*
 * Shows the settings screen's logout confirmation dialog when the logout button is clicked.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLogoutDialog();
    }
}
