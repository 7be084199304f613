/*
 * Handles both buttons of the plain update dialog by dismissing the update dialog first and then
 * passing the choice to the optional callback.
 */
package com.prinevio.xzy.common;

import com.prinevio.xzy.view.dialog.RemindDialog;

final class DialogCallbackListener implements RemindDialog.RemindListener {

    final DialogUtils.UpdateCallback callback;

    DialogCallbackListener(DialogUtils.UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Reads the static field at click time, so the update dialog shown most recently is the
        // one dismissed.
        DialogUtils.updateDialog.dismiss();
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
