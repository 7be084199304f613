package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * Selects tab 0 of SearchResultFragment; there is one such class for each index from 0 to 3.
 */
class SearchResultTabListener0 implements View.OnClickListener {
    final SearchResultFragment fragment;

    SearchResultTabListener0(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
