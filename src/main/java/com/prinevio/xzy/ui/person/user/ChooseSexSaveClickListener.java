package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Save button handler that calls saveSex(true).
 */
class ChooseSexSaveClickListener implements View.OnClickListener {

    final ChooseSexActivity activity;

    ChooseSexSaveClickListener(ChooseSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSex(true);
    }

}
