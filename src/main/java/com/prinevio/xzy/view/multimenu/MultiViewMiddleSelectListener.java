/*
 * Relays choices from SubProjectAdapter to MultiViewMiddle's onSelectListener. A whole sub-project
 * choice reports its nId, puts its name on tab 1 and closes the popup. A second-level tag choice
 * forwards its id string unchanged and leaves the tab and popup as they are.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewMiddleSelectListener implements SubProjectAdapter.SubProjectCallback {
    final MultiViewMiddle multiViewMiddle;

    MultiViewMiddleSelectListener(MultiViewMiddle multiViewMiddle) {
        this.multiViewMiddle = multiViewMiddle;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // showText receives the id rather than the display name; the tab text below uses name.
        multiViewMiddle.showText = multiViewMiddle.subProjects.get(position).nId;
        if (multiViewMiddle.onSelectListener != null) {
            multiViewMiddle.onSelectListener.onSelect(multiViewMiddle.showText);
        }
        // The tab text update and the dismissal happen whether or not a listener is set.
        multiViewMiddle.expandTabView.setTabText(multiViewMiddle.subProjects.get(position).name, 1);
        multiViewMiddle.expandTabView.dismissIfShowing();
    }

    @Override
    public void onSubItemSelected(String ids) {
        if (multiViewMiddle.onSelectListener != null) {
            multiViewMiddle.onSelectListener.onSelect(ids);
        }
    }
}
