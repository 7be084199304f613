/*
 * Closes the delete-confirmation dialog when its cancel view is clicked, without calling the
 * confirm callback.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class DeleteCancelClick implements View.OnClickListener {

    final DeleteConfirmDialog dialog;

    DeleteCancelClick(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
