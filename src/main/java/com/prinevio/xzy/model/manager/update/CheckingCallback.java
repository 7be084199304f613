/*
 * Wraps a caller's UpdateCallback during a version check, adding the progress dialog, the update
 * dialog and the "no new version" handling. It shares the progressDialog and updateService fields
 * of its UpdateManager, so the dialog shown in onStart is the one dismissed in onFinish or
 * onError.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UpdateInfoBean;

class CheckingCallback implements UpdateManager.UpdateCallback {

    final UpdateManager owner;
    final boolean showProgress;
    final Context context;
    final UpdateManager.UpdateCallback callback;

    CheckingCallback(UpdateManager owner, boolean showProgress, Context context, UpdateManager.UpdateCallback callback) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // The dialog appears when showProgress is false, matching UpdateManager.checkUpdate's
        // documented meaning that true hides it.
        if (!showProgress) {
            owner.progressDialog = new ProgressDialog(context, R.style.CustomProgressDialog);
            owner.progressDialog.setMessage(context.getString(R.string.checking_version));
            owner.progressDialog.setCancelable(true);
            owner.progressDialog.setCanceledOnTouchOutside(true);
            owner.progressDialog.show();
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }

        // onFinish is reached only when VersionCheckCallback has stored a newer version, so
        // updateInfo is set here.
        UpdateInfoBean bean = owner.updateService.getUpdateInfo();

        // A versionsName equal to "yes" makes the dialog forced; any other value, including null,
        // gives an optional update.
        if ("yes".equals(bean.versionsName)) {//强制更新
            owner.showUpdateDialog(context, bean, true, callback);
        } else {
            owner.showUpdateDialog(context, bean, false, callback);
        }
    }

    @Override
    public void onError(String errMsg) {
        if (callback != null) {
            callback.onError(errMsg);
        }
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }
        // onError also covers "server version is not newer", so this may toast that there is no
        // new version.
        owner.handleNoNewVersion(context, showProgress, callback);
    }

}
