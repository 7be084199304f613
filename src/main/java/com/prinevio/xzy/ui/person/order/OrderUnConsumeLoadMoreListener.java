/*
 * Handles load-more on the not-consumed list: it increments the fragment's pageIndex first, then
 * asks the presenter for that page with the "notconsume" filter.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

class OrderUnConsumeLoadMoreListener implements PtrListView.OnLoadMoreListener {
    final OrderUnConsumeFragment fragment;

    OrderUnConsumeLoadMoreListener(OrderUnConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex = (1 + fragment.pageIndex);
        fragment.presenter.loadMoreOrders("notconsume", fragment.pageIndex);
    }
}
