/*
 * Forwards a tap on its view to selectTab(1) on the fragment it was built with; the clicked view
 * is ignored.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Click listener that selects tab 1 of SearchResultFragment.
 */
class DiaryTabClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    DiaryTabClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
