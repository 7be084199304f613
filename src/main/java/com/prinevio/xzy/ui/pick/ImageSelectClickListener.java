/*
 * Grid item handler for MultiImageSelectorActivity; the tapped cell's adapter position goes to
 * toggle, which picks or unpicks that image path.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;
import android.widget.AdapterView;

class ImageSelectClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorActivity owner;

    ImageSelectClickListener(MultiImageSelectorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.toggle(position);
    }
}
