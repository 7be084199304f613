package com.prinevio.xzy.view;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * After each layout: the bottom part may be pulled up once the top list's last row is fully shown
 * (at once when the list is shorter than the screen).
 */
class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailScrollViewContainer container;
    final AbsListView listView;

    DetailLayoutListener(DetailScrollViewContainer container, AbsListView listView) {
        this.container = container;
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        if (listView.getChildCount() > 0) {
            int lastBottom = listView.getChildAt(listView.getChildCount() - 1).getBottom();
            container.canDragUp = listView.getLastVisiblePosition() == listView.getCount() - 1
                    && lastBottom <= listView.getHeight() - listView.getPaddingBottom();
        }
    }
}
