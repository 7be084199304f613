/*
 * Opens the photo picker when a cell of the book editor's photo grid that has no path is tapped; a
 * cell that holds a path, or any tap while the adapter is null, does nothing.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final EditBookActivity activity;

    BookItemClickListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.photoAdapter != null) {
            String path = activity.photoAdapter.getPathAt(position);
            if (path == null) {
                // The picker is built on the first such tap and reused afterwards; its callback
                // writes the picked paths back into the same adapter.
                if (activity.photoPicker == null) {
                    activity.photoPicker = new PhotoPicker(activity, activity.photoAdapter);
                    activity.photoPicker
                            .setCallback(new BookPickCallback(BookItemClickListener.this));
                }
                activity.photoPicker.show();
            }
        }
    }

}
