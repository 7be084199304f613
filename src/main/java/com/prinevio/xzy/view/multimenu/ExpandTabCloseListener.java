/*
 * Click handler that asks its ExpandTabView to close the open popup through dismissIfShowing.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class ExpandTabCloseListener implements View.OnClickListener {
    final ExpandTabView expandTabView;

    ExpandTabCloseListener(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    @Override
    public void onClick(View view) {
        expandTabView.dismissIfShowing();
    }
}
