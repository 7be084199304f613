/*
 * Reacts to the photo-source sheet in multi-select mode by opening the camera or an album picker
 * capped by the adapter's remaining capacity.
 */
package com.prinevio.xzy.view.dialog2;

import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

class MultiPickOptionListener implements ActionSheetDialog.OnItemSelectListener {
    final PhotoPicker photoPicker;
    final PhotoPickAdapter adapter;

    MultiPickOptionListener(PhotoPicker photoPicker, PhotoPickAdapter adapter) {
        this.photoPicker = photoPicker;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int pos, String value) {
        if (pos == 0) {
            photoPicker.openCamera();
        } else {
            // Remaining slots, never negative: a max count of 9 with 7 paths allows 2 more, and 10
            // paths clamps to 0.
            int maxSelect = Math.max(0, adapter.getMaxCount() - adapter.getPathCount());
            // same request code as PhotoPicker's album pick
            MultiImageSelectorActivity.start(photoPicker.activity, maxSelect, PhotoPicker.REQUEST_PICK);
        }
    }
}
