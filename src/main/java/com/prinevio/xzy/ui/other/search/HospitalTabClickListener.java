/*
 * Forwards a tap on its view to selectTab(2) on the SearchResultFragment it was built with,
 * ignoring which view was clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Click listener that selects tab 2 of SearchResultFragment.
 */
class HospitalTabClickListener implements View.OnClickListener {

    final SearchResultFragment fragment;

    HospitalTabClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(2);
    }
}
