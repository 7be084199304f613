/*
 * Retry handler UserSearchCallback puts on its fail view; a click runs the activity's onRefresh()
 * through the callback.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class UserRetryListener implements View.OnClickListener {
    final UserSearchCallback callback;

    UserRetryListener(UserSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
