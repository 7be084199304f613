/*
 * Handles the update dialog's buttons. Confirm installs an APK already on disk or starts a
 * download. Cancel either closes the Activity for a forced update or ends the flow for an optional
 * one.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.Activity;
import android.content.Context;

import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.NetworkUtil;

class UpdateDialogListener implements DialogUtils.UpdateCallback {
    final UpdateManager owner;
    final Context context;
    final boolean forceUpdate;
    final UpdateManager.UpdateCallback callback;

    UpdateDialogListener(UpdateManager owner, Context context, boolean forceUpdate, UpdateManager.UpdateCallback callback) {
        this.owner = owner;
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // This check must come first because it also sets the URL and paths that downloadUpdate
        // and getApkPath read.
        if (owner.isApkDownloaded()) {
            AppUtil.installApk(context, owner.updateService.getApkPath());
        } else {
            // A forced update downloads regardless of network state. An optional one checks the
            // network first and, when there is none, shows the download confirmation dialog
            // instead.
            if (forceUpdate) {
                owner.downloadUpdate(context);
            } else {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    owner.downloadUpdate(context);
                } else {
                    owner.showDownloadDialog(context);
                }
                // Only the optional branch reports onFinish here; a forced update leaves the
                // caller's flow open while downloading.
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Declining a forced update finishes the hosting Activity, which must therefore be an
        // Activity.
        if (forceUpdate) {
            ((Activity) context).finish();
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
