package com.prinevio.xzy.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the tapped book and closes the chooser, whose dismiss listener reads the choice.
 */
class ChooseBookItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseBookLayout layout;

    ChooseBookItemClickListener(ChooseBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        layout.adapter.setSelectedPosition(position);
        layout.hide();
    }
}
