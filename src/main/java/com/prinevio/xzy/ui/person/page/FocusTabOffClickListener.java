/*
 * Click handler that calls FocusActivity.selectTab(false), the same call the pager listener makes
 * for every page but 0.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class FocusTabOffClickListener implements View.OnClickListener {

    final FocusActivity activity;

    FocusTabOffClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(false);
    }
}
