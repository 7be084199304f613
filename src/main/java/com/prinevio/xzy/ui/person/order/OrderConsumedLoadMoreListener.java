/*
 * Handles load-more on the consumed-orders list: it increments the fragment's pageIndex first,
 * then asks the presenter for that page with the "yetconsume" filter.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

class OrderConsumedLoadMoreListener implements PtrListView.OnLoadMoreListener {
    final OrderConsumedFragment fragment;

    OrderConsumedLoadMoreListener(OrderConsumedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex = (1 + fragment.pageIndex);
        fragment.presenter.loadMoreOrders("yetconsume", fragment.pageIndex);
    }
}
