/*
 * Keeps SearchTextWatcher attached only while the search box has focus, so text set while the box
 * is unfocused neither switches fragments nor starts a search.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final ChooseTagActivity activity;

    SearchFocusListener(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchEdit.addTextChangedListener(activity.textWatcher);
        } else {
            activity.searchEdit.removeTextChangedListener(activity.textWatcher);
        }
    }
}
