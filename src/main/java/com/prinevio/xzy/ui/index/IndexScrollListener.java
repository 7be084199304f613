/*
 * Scroll listener for the index list that hands scroll-state changes to AppUtil.handleScrollState
 * and ties the title bar's alpha to how far the header has scrolled up.
 */
package com.prinevio.xzy.ui.index;

import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtil;

class IndexScrollListener implements android.widget.AbsListView.OnScrollListener {
    final IndexFragment fragment;

    IndexScrollListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtil.handleScrollState(fragment.getHostActivity(), scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The alpha updates only while the header's top is between 0 and -headerOffset; e.g. top
        // -50 with headerOffset 100 passes 50 / headerOffset.
        if (fragment.headerView != null && fragment.headerView.getTop() <= 0
                && Math.abs(fragment.headerView.getTop()) <= fragment.headerOffset) {
            fragment.updateTitleAlpha(Math.abs(fragment.headerView.getTop()) / fragment.headerOffset);
        }
    }
}
