/*
 * Retry button for the followed-topic fail view; a tap restarts loading through the fragment's
 * onRefresh.
 */
package com.prinevio.xzy.ui.person.page;

import android.view.View;

class FocusCircleRetryListener implements View.OnClickListener {

    final FocusCircleLoadCallback parent;

    FocusCircleRetryListener(FocusCircleLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.onRefresh();
    }
}
