package com.prinevio.xzy.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * While the top list scrolls: the bottom part may be pulled up only when its last row is fully
 * shown.
 */
class DetailScrollListener implements AbsListView.OnScrollListener {
    final DetailScrollViewContainer container;
    final AbsListView listView;

    DetailScrollListener(DetailScrollViewContainer container, AbsListView listView) {
        this.container = container;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            View last = view.getChildAt(view.getChildCount() - 1);
            container.canDragUp = last != null && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
        } else {
            container.canDragUp = false;
        }
    }
}
