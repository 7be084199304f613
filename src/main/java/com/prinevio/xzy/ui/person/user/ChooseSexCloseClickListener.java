/*
 * Click handler that ends ChooseSexActivity directly with finish(), without going through
 * onBackPressed as the back handler does.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class ChooseSexCloseClickListener implements View.OnClickListener {

    final ChooseSexActivity activity;

    ChooseSexCloseClickListener(ChooseSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
