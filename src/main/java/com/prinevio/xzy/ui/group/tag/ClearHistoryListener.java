/*
 * Forwards clicks on the clear-history button to DefaultTagsFragment.clearHistory, which empties
 * both the shown and the stored history.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;

class ClearHistoryListener implements View.OnClickListener {
    final DefaultTagsFragment fragment;

    ClearHistoryListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearHistory();
    }
}
