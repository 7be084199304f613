/*
 * Reacts to a province choice in MultiViewLeft by refilling cityNames with that province's cities
 * and redrawing cityAdapter.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewLeftItemListener implements AreaItemAdapter.OnItemClickCallback {
    final MultiViewLeft multiViewLeft;

    MultiViewLeftItemListener(MultiViewLeft multiViewLeft) {
        this.multiViewLeft = multiViewLeft;
    }

    @Override
    public void onItemSelected(View v, int position) {
        // Positions outside cityNamesByProvince are ignored. For example, with three provinces,
        // position 3 leaves provinceIndex and the city list unchanged.
        if (position < multiViewLeft.cityNamesByProvince.size()) {
            multiViewLeft.provinceIndex = position;
            // The list is cleared and refilled in place rather than replaced, so any adapter built
            // over this same list object sees the new cities.
            multiViewLeft.cityNames.clear();
            multiViewLeft.cityNames.addAll(multiViewLeft.cityNamesByProvince.get(position));
            multiViewLeft.cityAdapter.notifyDataSetChanged();
        }
    }
}
