/*
 * Receives the paths chosen in the photo picker and passes the whole list to the book's photo
 * adapter through setPaths.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

import java.util.List;

class CreateBookPickerCallback implements PhotoPicker.ResultCallback {

    final CreateBookItemClickListener owner;

    CreateBookPickerCallback(CreateBookItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<String> result) {
        owner.activity.photoAdapter.setPaths(result);
    }

}
