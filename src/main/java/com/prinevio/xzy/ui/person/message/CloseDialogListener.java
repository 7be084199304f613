/*
 * Closes MsgHelperDialogActivity on click by finishing it, without starting anything in its place.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final MsgHelperDialogActivity activity;

    CloseDialogListener(MsgHelperDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
