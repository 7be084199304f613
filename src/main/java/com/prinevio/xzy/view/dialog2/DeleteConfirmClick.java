/*
 * Handles a click on the delete dialog's confirm view: runs the dialog's callback if one was
 * given, then closes it.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class DeleteConfirmClick implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteConfirmClick(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onConfirm();
        dialog.dismiss();
    }
}
