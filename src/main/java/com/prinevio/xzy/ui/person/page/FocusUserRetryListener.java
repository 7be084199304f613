/*
 * Retry button for the followed-user fail view; a tap restarts loading through the fragment's
 * onRefresh.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class FocusUserRetryListener implements View.OnClickListener {

    final FocusUserLoadCallback parent;

    FocusUserRetryListener(FocusUserLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.onRefresh();
    }
}
