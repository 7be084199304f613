/*
 * Photo picker callback for the say screen that passes the full list of chosen paths to the photo
 * adapter's setPaths.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

import java.util.List;

class SendSayImagesListener implements PhotoPicker.ResultCallback {

    final SendSayActivity activity;

    SendSayImagesListener(SendSayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<String> result) {
        activity.photoAdapter.setPaths(result);
    }

}
