/*
 * Forwards taps on its view to EditUserActivity.editName and holds no state beyond the activity
 * reference.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class EditUserNicknameClickListener implements  View.OnClickListener {

    final EditUserActivity activity;

    EditUserNicknameClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.editName();
    }

}
