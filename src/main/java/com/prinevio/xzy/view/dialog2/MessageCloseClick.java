/*
 * Closes the message dialog when its close image is clicked, without calling the confirm callback.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class MessageCloseClick implements View.OnClickListener {

    final MessageDialog dialog;

    MessageCloseClick(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
