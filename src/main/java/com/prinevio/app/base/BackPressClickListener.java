/*
 * Click listener that ignores the clicked view and turns every click into a call to the owning
 * BaseActivity's onBackPressed.
 */
package com.prinevio.app.base;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackPressClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
