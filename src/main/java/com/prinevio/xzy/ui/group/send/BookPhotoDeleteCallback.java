/*
 * Removes the long-pressed photo from the book editor's adapter once the action sheet's delete
 * item is chosen.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class BookPhotoDeleteCallback implements ActionSheetDialog.OnItemSelectListener {

    final int position;

    final BookItemLongClickListener parent;

    BookPhotoDeleteCallback(BookItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onItemSelected(int position, String itemTitle) {
        // The parameter shadows the field; this.position is the grid index saved at long-press.
        parent.activity.photoAdapter.removePath(this.position);
    }

}
