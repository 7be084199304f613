/*
 * Reacts to a project choice in MultiViewMiddle by swapping in that project's sub-projects and
 * redrawing subProjectAdapter. Unlike the left-hand listeners, it records no selected index.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewMiddleItemListener implements AreaDrawableAdapter.AreaDrawableItemCallback {
    final MultiViewMiddle multiViewMiddle;

    MultiViewMiddleItemListener(MultiViewMiddle multiViewMiddle) {
        this.multiViewMiddle = multiViewMiddle;
    }

    @Override
    public void onItemSelected(View v, int position) {
        // Out-of-range positions leave the current sub-projects on screen.
        if (position < multiViewMiddle.subProjectsByProject.size()) {
            multiViewMiddle.subProjects.clear();
            multiViewMiddle.subProjects.addAll(multiViewMiddle.subProjectsByProject.get(position));
            multiViewMiddle.subProjectAdapter.notifyDataSetChanged();
        }
    }
}
