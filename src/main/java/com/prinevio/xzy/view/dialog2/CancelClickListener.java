/*
 * Cancel button handler that calls cancel() on the action sheet, so its CancelListener runs the
 * animated dismiss.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

/**
 * @description 点击事件
 */
class CancelClickListener implements View.OnClickListener {

    final ActionSheetDialog owner;

    CancelClickListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancel();
    }
}
