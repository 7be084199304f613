package com.prinevio.xzy.view;

import android.view.View;

/**
 * A tap outside the book list closes the chooser.
 */
class ChooseBookCloseListener implements View.OnClickListener {
    final ChooseBookLayout layout;

    ChooseBookCloseListener(ChooseBookLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.hide();
    }
}
