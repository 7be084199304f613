/*
 * Click listener that forwards a press of its button to the owning activity's submitSelection.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

class ChooseProjectButtonListener implements View.OnClickListener {

    final ChooseProjectActivity activity;

    ChooseProjectButtonListener(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelection();
    }

}
