/*
 * Holds only the activity reference and does no checks of its own before the age dialog opens.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Click handler that calls showAgeDialog().
 */
class EditUserAgeClickListener implements View.OnClickListener{

    final EditUserActivity activity;

    EditUserAgeClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.showAgeDialog();

    }

}
