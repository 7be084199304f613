/*
 * Forwards a tapped row's position in the list to OrderUnConsumeFragment.openOrderDetail; the view
 * and row id arguments are not used by this listener.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;
import android.widget.AdapterView;

class OrderUnConsumeItemClickListener implements AdapterView.OnItemClickListener {
    final OrderUnConsumeFragment fragment;

    OrderUnConsumeItemClickListener(OrderUnConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
                            View paramView, int paramInt, long paramLong) {
        fragment.openOrderDetail(paramInt);
    }
}
