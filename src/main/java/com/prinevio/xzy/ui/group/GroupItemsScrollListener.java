package com.prinevio.xzy.ui.group;

import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtil;

class GroupItemsScrollListener implements AbsListView.OnScrollListener {
    final GroupItemsFragment fragment;

    GroupItemsScrollListener(GroupItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtil.handleScrollState(fragment.getHostActivity(), scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
