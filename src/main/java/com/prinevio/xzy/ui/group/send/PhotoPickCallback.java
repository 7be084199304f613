/*
 * Hands the photo picker's result list to the diary screen's photo adapter through setPaths.
 */
package com.prinevio.xzy.ui.group.send;

import java.util.List;

import com.prinevio.xzy.view.dialog2.PhotoPicker;

class PhotoPickCallback implements PhotoPicker.ResultCallback {

    final SendBeautyDiaryActivity activity;

    PhotoPickCallback(SendBeautyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<String> result) {
        activity.photoAdapter.setPaths(result);
    }

}
