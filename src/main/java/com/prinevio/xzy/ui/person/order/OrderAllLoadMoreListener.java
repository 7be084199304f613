/*
 * Handles load-more on the all-orders list: it increments the fragment's pageIndex first, then
 * asks the presenter for that page with an empty filter.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

class OrderAllLoadMoreListener implements PtrListView.OnLoadMoreListener {
    final OrderAllFragment fragment;

    OrderAllLoadMoreListener(OrderAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex = (1 + fragment.pageIndex);
        fragment.presenter.loadMoreOrders("", fragment.pageIndex);
    }
}
