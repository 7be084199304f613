/*
 * Drives the PtrListView's load-more behaviour from scroll events, then forwards each event to the
 * list's own onScrollListener when one is set. Both callbacks share the list's loadingMore,
 * autoLoadMore and footerAdded flags: in auto mode the footer is removed and loadMore() runs,
 * otherwise showFooter() is called.
 */
package com.prinevio.xzy.view.ptr;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final PtrListView listView;

    ListScrollListener(PtrListView listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only when the scroll comes to rest with the last row on screen and no load is
        // already running.
        if (listView.getLastVisiblePosition() == listView.getCount() - 1 && !listView.loadingMore && scrollState == SCROLL_STATE_IDLE) {
            if (listView.autoLoadMore) {
                if (listView.footerAdded) {
                    listView.footerAdded = false;
                    listView.removeFooterView(listView.footerView);
                }

                listView.loadMore();
            } else {
                listView.showFooter();
            }
        }

        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.firstItemVisible = firstVisibleItem == 0;

        // Equal counts, for example 5 visible of 5, mean the whole adapter fits on screen and no
        // scroll can reach the end, so loading starts without one.
        if (visibleItemCount == totalItemCount && !listView.loadingMore && !listView.allLoaded) {
            if (listView.autoLoadMore) {
                if (listView.footerAdded) {
                    listView.footerAdded = false;
                    listView.removeFooterView(listView.footerView);
                }

                listView.loadMore();
            } else {
                listView.showFooter();
            }
        }

        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
