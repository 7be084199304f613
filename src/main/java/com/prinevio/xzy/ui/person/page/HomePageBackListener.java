/*
 * Click handler that sends a tap to HomePageActivity.onBackPressed, so it takes the same path as
 * the system back key.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class HomePageBackListener implements View.OnClickListener {

    final HomePageActivity activity;

    HomePageBackListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
