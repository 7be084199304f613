/*
 * Done-button handler: each tap asks MultiImageSelectorActivity to finish the selection, which
 * refuses when nothing is picked.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;

class SelectDoneClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity owner;

    SelectDoneClickListener(MultiImageSelectorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finishSelection();
    }
}
