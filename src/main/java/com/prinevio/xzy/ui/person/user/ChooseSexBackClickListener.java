/*
 * Click handler that sends a tap in ChooseSexActivity through onBackPressed, so the activity's own
 * back handling applies.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class ChooseSexBackClickListener implements View.OnClickListener {

    final ChooseSexActivity activity;

    ChooseSexBackClickListener(ChooseSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
