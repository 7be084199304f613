/*
 * Handles the crop screen's cancel tap by finishing DiyCropActivity with RESULT_CANCELED and no
 * data, so the caller gets no image path.
 */
package com.prinevio.xzy.ui.other.crop;

import android.app.Activity;
import android.view.View;

//裁剪页面 取消
class CropCancelListener implements View.OnClickListener {

    final DiyCropActivity activity;

    CropCancelListener(DiyCropActivity diyCropActivity) {
        activity = diyCropActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
