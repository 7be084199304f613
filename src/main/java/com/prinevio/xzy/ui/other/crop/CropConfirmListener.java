/*
 * Handles the crop screen's confirm tap by asking DiyCropActivity to save the cropped image and
 * return its path.
 */
package com.prinevio.xzy.ui.other.crop;

import android.view.View;

//裁剪页面 确定
class CropConfirmListener implements View.OnClickListener {
    final DiyCropActivity activity;

    CropConfirmListener(DiyCropActivity diyCropActivity) {
        activity = diyCropActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveCroppedImage();
    }

}
