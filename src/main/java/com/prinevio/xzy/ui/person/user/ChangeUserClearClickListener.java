/*
 * Holds the ChangeUserActivity it was built with and passes every click straight to it, with no
 * checks or state of its own.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Click handler that calls ChangeUserActivity.clearText().
 */
class ChangeUserClearClickListener implements View.OnClickListener{

    final ChangeUserActivity activity;

    ChangeUserClearClickListener(ChangeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearText();
    }

}
