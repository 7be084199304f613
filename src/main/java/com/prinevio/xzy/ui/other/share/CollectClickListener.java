/*
 * Click handler for the collect button: it closes the share screen and returns result code 17 to
 * the activity that started it.
 */
package com.prinevio.xzy.ui.other.share;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final ShareActivity activity;

    CollectClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(17);
    }
}
