/*
 * Tracks scrolling of the book detail list: state changes go to AppUtil.handleScrollState, and
 * each scroll shows or hides the activity's goUpView.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtil;

class BookScrollListener implements AbsListView.OnScrollListener {
    final BookDetailActivity activity;

    BookScrollListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtil.handleScrollState(activity, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With a first visible index of 3 the view is hidden; at 4 or more it is shown.
        if (firstVisibleItem >= 4) {
            activity.goUpView.setVisibility(View.VISIBLE);
        } else {
            activity.goUpView.setVisibility(View.GONE);
        }
    }
}
