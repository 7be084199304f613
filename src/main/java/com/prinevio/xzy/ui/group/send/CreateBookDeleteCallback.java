/*
 * Deletes one photo when the action sheet's delete item is chosen, using the position stored at
 * construction rather than the sheet's own item position.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class CreateBookDeleteCallback implements ActionSheetDialog.OnItemSelectListener {

    final CreateBookItemLongClickListener owner;
    final int position;

    CreateBookDeleteCallback(CreateBookItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemSelected(int position, String item) {
        owner.activity.photoAdapter.removePath(this.position);
    }

}
