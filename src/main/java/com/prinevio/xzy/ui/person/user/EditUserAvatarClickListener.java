/*
 * Holds the EditUserActivity it was built with and passes every click straight to it, with no
 * state of its own.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Click handler that opens the avatar dialog.
 */
class EditUserAvatarClickListener implements View.OnClickListener{

    final EditUserActivity activity;

    EditUserAvatarClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarDialog();
    }

}
