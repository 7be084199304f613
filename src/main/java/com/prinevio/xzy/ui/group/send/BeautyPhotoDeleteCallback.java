/*
 * Deletes one photo from the diary screen's photo adapter when an action-sheet item is chosen.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class BeautyPhotoDeleteCallback implements ActionSheetDialog.OnItemSelectListener {

    final int position;

    final SendBeautyDiaryActivity activity;

    BeautyPhotoDeleteCallback(SendBeautyDiaryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemSelected(int removePosition, String itemTitle) {
        // Uses the index captured at construction and ignores the index the sheet passes in.
        activity.photoAdapter.removePath(position);
    }

}
