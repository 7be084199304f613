/*
 * Forwards drag-panel percentage changes to DoctorDetailActivity.
 */
package com.prinevio.xzy.ui.shop.doctor;

import com.prinevio.xzy.view.drag.DragTopLayout;

class DragPercentListener implements DragTopLayout.OnPercentListener {
    final DoctorDetailActivity activity;

    DragPercentListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercentChanged(float percent) {
        // At exactly 0 the head is hidden and the avatar returns to full size and its original
        // position. Any other value goes through applyDragRatio.
        if (percent == 0) {
            activity.headLayout.setAlpha(0);
            activity.avatarView.setTranslationY(0);
            activity.avatarView.setScaleX(1);
            activity.avatarView.setScaleY(1);
        } else {
            activity.applyDragRatio(percent);
        }
    }
}
