/*
 * Click handler tied to one MyMessageActivity2; every tap calls that activity's initListeners
 * again, with no checks of its own.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

/**
 * Retry: re-runs initListeners, which reloads from page 1.
 */
class RefreshClickListener implements View.OnClickListener {
    final MyMessageActivity2 activity;

    RefreshClickListener(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initListeners();
    }
}
