/*
 * Sends the new push setting when the switch is clicked, via SettingActivity.togglePush, which
 * reads the switch's checked state.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class PushSwitchListener implements View.OnClickListener {

    final SettingActivity activity;

    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.togglePush();
    }
}
