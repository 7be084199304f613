/*
 * Forwards a tap on its view to selectTab(3) on the fragment it was built with; the clicked view
 * is ignored.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Click listener that selects tab 3 of SearchResultFragment.
 */
class MoreTabClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    MoreTabClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(3);
    }
}
