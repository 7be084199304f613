/*
 * Click handler tied to one SystemNotifyActivity for its whole life; every tap calls that
 * activity's initListeners and does nothing else.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

/**
 * Retry: re-runs initListeners, which reloads from page 1.
 */
class SystemNotifyRefreshListener implements View.OnClickListener {
    final SystemNotifyActivity activity;

    SystemNotifyRefreshListener(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initListeners();
    }
}
