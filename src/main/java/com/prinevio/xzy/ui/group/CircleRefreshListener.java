/*
 * On pull-to-refresh, it resets its CircleActivity's page counter to 1 and then reloads shares, so
 * loading restarts from the first page.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.ptr.PtrListView;

class CircleRefreshListener implements PtrListView.OnRefreshListener
{
    final CircleActivity activity;

    CircleRefreshListener(CircleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.page = 1;
        activity.loadShares();
    }
}
