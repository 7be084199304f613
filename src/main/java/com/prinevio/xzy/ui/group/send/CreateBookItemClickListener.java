/*
 * Opens the photo picker when an empty photo slot is tapped. The picker is built lazily, bound to
 * the photo adapter, and its results go to CreateBookPickerCallback.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

class CreateBookItemClickListener implements AdapterView.OnItemClickListener {

    final CreateBookActivity activity;

    CreateBookItemClickListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // only the slot without a photo opens the picker
        if (activity.photoAdapter == null || activity.photoAdapter.getPathAt(position) != null)
            return;
        // Built only on the first qualifying tap; later taps reuse the same picker and callback.
        if (activity.photoPicker == null) {
            activity.photoPicker = new PhotoPicker(activity, activity.photoAdapter);
            activity.photoPicker.setCallback(new CreateBookPickerCallback(this));
        }
        activity.photoPicker.show();
    }

}
