/*
 * Click handler that calls FocusActivity.selectTab(true), matching what the pager listener does
 * when page 0 is selected.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class FocusTabOnClickListener implements View.OnClickListener {

    final FocusActivity activity;

    FocusTabOnClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(true);
    }
}
