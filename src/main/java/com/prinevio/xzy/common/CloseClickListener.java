/*
 * Closes whatever dialog DialogUtils currently holds in its shared dialog field.
 */
package com.prinevio.xzy.common;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
    }
}
