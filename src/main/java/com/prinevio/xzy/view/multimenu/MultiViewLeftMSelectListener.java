/*
 * Handles a sub-project choice in MultiViewLeftM. It keeps the name as showText and, only when
 * onSelectListener is set, reports the id from getSubProjectId, writes the name onto tab 1 and
 * closes the popup.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewLeftMSelectListener implements SubAreaChooseAdapter.SubAreaItemCallback {
    final MultiViewLeftM multiViewLeftM;

    MultiViewLeftMSelectListener(MultiViewLeftM multiViewLeftM) {
        this.multiViewLeftM = multiViewLeftM;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Runs before the listener check, so showText changes even when nobody is notified. The
        // position must be within subProjectNames.
        multiViewLeftM.showText = multiViewLeftM.subProjectNames.get(position);
        if (multiViewLeftM.onSelectListener != null) {
            multiViewLeftM.onSelectListener.onSelect(multiViewLeftM.getSubProjectId(position));
            multiViewLeftM.expandTabView.setTabText(multiViewLeftM.showText, 1);
            multiViewLeftM.expandTabView.dismissIfShowing();
        }
    }
}
