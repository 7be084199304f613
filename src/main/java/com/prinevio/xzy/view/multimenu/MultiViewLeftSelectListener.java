/*
 * Handles a city choice in MultiViewLeft. It keeps the city name as showText and, only when
 * onSelectListener is set, reports getCityId for that position, puts the name on tab 0 and closes
 * the popup.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewLeftSelectListener implements SubAreaChooseAdapter.SubAreaItemCallback {
    final MultiViewLeft multiViewLeft;

    MultiViewLeftSelectListener(MultiViewLeft multiViewLeft) {
        this.multiViewLeft = multiViewLeft;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Set before the listener check, so showText updates even without a listener. The position
        // must index cityNames.
        multiViewLeft.showText = multiViewLeft.cityNames.get(position);
        if (multiViewLeft.onSelectListener != null) {
            multiViewLeft.onSelectListener.onSelect(multiViewLeft.getCityId(position));
            multiViewLeft.expandTabView.setTabText(multiViewLeft.showText, 0);
            multiViewLeft.expandTabView.dismissIfShowing();
        }
    }
}
