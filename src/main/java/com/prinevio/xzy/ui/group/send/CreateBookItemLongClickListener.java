/*
 * Offers deletion of a photo on long press through a one-item action sheet kept on the activity.
 * The sheet is created once, and each press gives it a new CreateBookDeleteCallback holding the
 * pressed position.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class CreateBookItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CreateBookActivity activity;

    CreateBookItemLongClickListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.projectDialog == null) {
            activity.projectDialog = new ActionSheetDialog(activity);
            activity.projectDialog.addItem("删除照片");
        }
        // the dialog is reused, so point it at the photo pressed this time
        activity.projectDialog.setItemSelectListener(new CreateBookDeleteCallback(this, position));
        activity.projectDialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}
