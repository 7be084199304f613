package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtil;

class CircleScrollListener implements AbsListView.OnScrollListener {
    final CircleActivity activity;

    CircleScrollListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtil.handleScrollState(activity, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same threshold as BookScrollListener: the go-up button shows from row 4 on.
        activity.goUpView.setVisibility(firstVisibleItem >= 4 ? View.VISIBLE : View.GONE);
    }
}
