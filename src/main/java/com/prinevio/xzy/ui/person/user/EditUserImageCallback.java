/*
 * Takes the paths chosen in the photo picker and opens the crop screen, whose result returns to
 * EditUserActivity under REQUEST_CROP_AVATAR.
 */
package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.ui.other.crop.DiyCropActivity;
import com.prinevio.xzy.view.dialog2.PhotoPicker;

import java.util.List;

class EditUserImageCallback implements PhotoPicker.ResultCallback {

    final EditUserActivity activity;

    EditUserImageCallback(EditUserActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onResult(List<String> result) {
        // A null result starts nothing, and only the first path is passed on to be cropped.
        if (result != null) {
            DiyCropActivity.start(activity, result.get(0), EditUserActivity.REQUEST_CROP_AVATAR);
        }
    }

}
