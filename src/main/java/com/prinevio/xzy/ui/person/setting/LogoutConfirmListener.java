/*
 * Runs when the logout dialog is confirmed: it sends the logout request, and LogoutCallback clears
 * local login state once the request succeeds.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class LogoutConfirmListener implements DeleteConfirmDialog.ConfirmCallback {

    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ApiService.logout(this.activity, new LogoutCallback(this));
    }
}
