/*
 * Single-select variant of the photo-source handler: the first sheet position opens the camera,
 * and any other opens the album picker limited to one image.
 */
package com.prinevio.xzy.view.dialog2;

import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

class SinglePickOptionListener implements ActionSheetDialog.OnItemSelectListener {
    final PhotoPicker photoPicker;

    SinglePickOptionListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onItemSelected(int pos, String value) {
        if (pos == 0) {
            photoPicker.openCamera();
        } else {
            // same request code as PhotoPicker's album pick
            MultiImageSelectorActivity.start(photoPicker.activity, 1, PhotoPicker.REQUEST_PICK);
        }
    }
}
