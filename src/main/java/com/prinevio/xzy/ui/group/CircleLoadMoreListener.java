/*
 * On a load-more event, it first advances its CircleActivity's shared page counter by one and then
 * asks it to load shares for that page.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.ptr.PtrListView;

class CircleLoadMoreListener implements PtrListView.OnLoadMoreListener
{
    final CircleActivity activity;

    CircleLoadMoreListener(CircleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        activity.page++;
        activity.loadShares();
    }
}
