/*
 * Forwards taps on its view to EditUserActivity.showSexDialog and holds nothing but the activity
 * reference.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class EditUserSexClickListener implements View.OnClickListener {

    final EditUserActivity activity;

    EditUserSexClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }

}
