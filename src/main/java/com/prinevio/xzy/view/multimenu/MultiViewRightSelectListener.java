/*
 * Reports a row choice in MultiViewRight as the value and the label at the same index of the
 * parallel values and labels arrays. Both arrays must cover every row position.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewRightSelectListener implements RecommendItemAdapter.RecommendItemCallback {
    final MultiViewRight multiViewRight;

    MultiViewRightSelectListener(MultiViewRight multiViewRight) {
        this.multiViewRight = multiViewRight;
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (multiViewRight.onSelectListener != null) {
            // showText changes only when a listener is set, and the popup is not closed here.
            multiViewRight.showText = multiViewRight.labels[position];
            multiViewRight.onSelectListener.onSelect(multiViewRight.values[position], multiViewRight.labels[position]);
        }
    }
}
