/*
 * Delete handler for the owner's own post. It closes the share screen with result code 19, the
 * same code history deletion returns.
 */
package com.prinevio.xzy.ui.other.share;

import android.view.View;

class OwnerDeleteClickListener implements View.OnClickListener {
    final ShareActivity activity;

    OwnerDeleteClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(19);
    }
}
