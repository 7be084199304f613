/*
 * Keeps the letter bar in step with the city list while the user scrolls: it records in the
 * activity whether a scroll is in progress and, during one, highlights the initial of the first
 * visible city.
 */
package com.prinevio.xzy.ui.other.city;

import android.widget.AbsListView;

import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.LogUtils;

class CityScrollListener implements android.widget.AbsListView.OnScrollListener {
    final CityListActivity activity;

    CityScrollListener(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both count as scrolling, while moves from setSelection
        // alone keep isScrolling false and so leave the letter unchanged.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.isScrolling = false;
        } else {
            activity.isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtils.logError("firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        if (activity.adapter != null && activity.letterAdapter != null) {
            //跳过头部
            if (firstVisibleItem > activity.listView.getHeaderViewsCount() - 1 && activity.isScrolling) {
                CityBean city = activity.adapter.getItem(firstVisibleItem - activity.listView.getHeaderViewsCount());

                LogUtils.logError("alpha:" + city.initial);
                activity.letterAdapter.selectLetter(city.initial);
            } else if (firstVisibleItem == 0) {
                activity.letterAdapter.setSelectedPosition(0);
            }
        }
    }

}
