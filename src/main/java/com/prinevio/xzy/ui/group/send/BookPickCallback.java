/*
 * Hands the photo picker's result list to the book editor's photo adapter through setPaths.
 */
package com.prinevio.xzy.ui.group.send;

import java.util.List;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

class BookPickCallback implements PhotoPicker.ResultCallback {

    final BookItemClickListener parent;

    BookPickCallback(BookItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(List<String> result) {
        parent.activity.photoAdapter.setPaths(result);
    }
}
