/*
 * Default click handler for the left text button. It closes the share screen and returns result
 * code 18 to the caller.
 */
package com.prinevio.xzy.ui.other.share;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final ShareActivity activity;

    LeftClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(18);
    }
}
