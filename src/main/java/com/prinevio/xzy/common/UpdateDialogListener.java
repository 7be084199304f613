/*
 * Handles the buttons of the locked update dialog. With dismissConfirm set, confirm keeps the
 * dialog open and switches it to its upgrading state; otherwise confirm leaves the dialog as it
 * is. Cancel closes it. Both then notify the optional callback.
 */
package com.prinevio.xzy.common;

import com.prinevio.xzy.view.dialog.RemindDialog;

final class UpdateDialogListener implements RemindDialog.RemindListener {

    final boolean dismissConfirm;
    final DialogUtils.UpdateCallback callback;

    UpdateDialogListener(boolean dismissConfirm, DialogUtils.UpdateCallback callback) {
        this.dismissConfirm = dismissConfirm;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (dismissConfirm) {
            DialogUtils.updateDialog.showUpgrading();
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        DialogUtils.updateDialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
