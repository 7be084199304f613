/*
 * Opens the about screen when its row on the settings screen is clicked, through
 * SettingActivity.openAboutUs.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {

    final SettingActivity activity;

    AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openAboutUs();
    }
}
