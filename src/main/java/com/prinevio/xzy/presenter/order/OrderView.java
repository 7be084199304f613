/*
 * Screen contract for the paged order list: the first page, later pages and the has-more flag.
 * onCodeError comes from PresenterCallback.
 */
package com.prinevio.xzy.presenter.order;

import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.presenter.PresenterCallback;

import java.util.List;

public interface OrderView extends PresenterCallback{
    void showOrders(List<OrderBean> data);
    void showMoreOrders(List<OrderBean> data);
    void setHasMore(boolean hasMore);
}
