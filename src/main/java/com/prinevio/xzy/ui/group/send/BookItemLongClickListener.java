package com.prinevio.xzy.ui.group.send;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

/**
 * Offers photo deletion on long-press.
 */
class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final EditBookActivity activity;

    BookItemLongClickListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The action sheet is built on the first long-press and then reused, pointed at the photo
        // pressed this time. Returning true stops a click from also firing.
        if (activity.actionDialog == null) {
            activity.actionDialog = new ActionSheetDialog(activity);
            activity.actionDialog.addItem("删除照片");
        }
        activity.actionDialog
                .setItemSelectListener(new BookPhotoDeleteCallback(BookItemLongClickListener.this, position));
        activity.actionDialog.show();
        return true;
    }

}
