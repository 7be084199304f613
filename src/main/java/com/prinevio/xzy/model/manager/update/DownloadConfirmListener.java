/*
 * Starts the APK download when the user confirms the plain download dialog; cancelling does
 * nothing.
 */
package com.prinevio.xzy.model.manager.update;

import android.content.Context;

import com.prinevio.xzy.common.DialogUtils;

class DownloadConfirmListener implements DialogUtils.UpdateCallback {
    final UpdateManager owner;
    final Context context;

    DownloadConfirmListener(UpdateManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        owner.downloadUpdate(context);
    }

    @Override
    public void onCancel() {
    }
}
