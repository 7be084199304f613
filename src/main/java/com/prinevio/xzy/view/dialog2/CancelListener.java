/*
 * Sends each cancel of the action sheet, whether from the cancel button, back key or an outside
 * touch, into its animated dismiss().
 */
package com.prinevio.xzy.view.dialog2;

import android.content.DialogInterface;

/**
 * @description dialog的监听cancel事件
 */
class CancelListener implements DialogInterface.OnCancelListener {

    final ActionSheetDialog owner;

    CancelListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dismiss();
    }

}
