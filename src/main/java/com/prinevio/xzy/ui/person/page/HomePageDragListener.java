/*
 * Maps the drag progress of DragTopLayout onto the header of HomePageActivity. Progress sets the
 * headLayout alpha directly, so 0.5 gives half opacity, and avatar scaling is left to
 * updateAvatarScale.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.view.drag.DragTopLayout;

class HomePageDragListener implements DragTopLayout.OnPercentListener {

    final HomePageActivity activity;

    HomePageDragListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercentChanged(float progress) {
        // At exactly 0, the avatar's translation and scale are reset to their rest values, so no
        // earlier scaling remains.
        if (progress == 0) {
            activity.headLayout.setAlpha(0);
            activity.avatarView.setTranslationY(0);
            activity.avatarView.setScaleX(1);
            activity.avatarView.setScaleY(1);
        } else {
            activity.headLayout.setAlpha(progress);
            activity.updateAvatarScale(progress);
        }
    }
}
