/*
 * Click listener for the header back button that BaseFragmentActivity.initBackButton installs; any
 * click calls that activity's onBackPressed, as the system back key does.
 */
package com.prinevio.app.base;

import android.view.View;

class ActivityBackClickListener
        implements View.OnClickListener {
    final BaseFragmentActivity activity;

    ActivityBackClickListener(BaseFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
