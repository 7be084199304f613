/*
 * Receives update-check events for the settings screen; all three callbacks are empty, so progress
 * and errors are not shown here.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.model.manager.update.UpdateManager;

class UpdateCheckListener implements UpdateManager.UpdateCallback {
    final SettingActivity activity;

    UpdateCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onFinish() {
    }
}
