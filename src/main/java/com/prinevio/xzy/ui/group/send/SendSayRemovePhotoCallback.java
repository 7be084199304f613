/*
 * Removes one photo when the action sheet item is chosen. The position used is the one captured at
 * construction, and the sheet's own position argument is ignored.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class SendSayRemovePhotoCallback implements ActionSheetDialog.OnItemSelectListener {

    final SendSayActivity activity;
    final int position;

    SendSayRemovePhotoCallback(SendSayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemSelected(int position, String item) {
        activity.photoAdapter.removePath(this.position);
    }

}
