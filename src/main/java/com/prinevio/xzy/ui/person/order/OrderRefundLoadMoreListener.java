/*
 * Handles load-more on the refund list: it increments the fragment's pageIndex first, then asks
 * the presenter for that page with the "yetrefund" filter.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

class OrderRefundLoadMoreListener implements PtrListView.OnLoadMoreListener {
    final OrderRefundFragment fragment;

    OrderRefundLoadMoreListener(OrderRefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex = (1 + fragment.pageIndex);
        fragment.presenter.loadMoreOrders("yetrefund", fragment.pageIndex);
    }
}
