package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Click listener that selects tab 3 of SearchResultFragment.
 */
class SearchResultTabListener3 implements View.OnClickListener {
    final SearchResultFragment fragment;

    SearchResultTabListener3(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(3);
    }
}
