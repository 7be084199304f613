/*
 * Forwards a tapped row's position in the list to OrderAllFragment.openOrderDetail; the view and
 * row id arguments go unused.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;
import android.widget.AdapterView;

class OrderAllItemClickListener implements AdapterView.OnItemClickListener {
    final OrderAllFragment fragment;

    OrderAllItemClickListener(OrderAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
                            View paramView, int paramInt, long paramLong) {
      fragment.openOrderDetail(paramInt);
    }
}
