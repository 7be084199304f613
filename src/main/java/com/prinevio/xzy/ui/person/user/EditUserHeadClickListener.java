package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Click handler that calls changePhone().
 */
class EditUserHeadClickListener implements View.OnClickListener{

    final EditUserActivity activity;

    EditUserHeadClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changePhone();
    }

}
