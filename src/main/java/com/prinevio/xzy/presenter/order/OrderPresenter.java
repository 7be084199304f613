/*
 * Starts order-list requests for an OrderView. Both methods call ApiService.getOrderListByStatus
 * with the same arguments. Only the callback differs, and it routes the result to showOrders or to
 * showMoreOrders.
 */
package com.prinevio.xzy.presenter.order;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class OrderPresenter {

    /**
     * The field is package-private so the order callbacks can call the view directly.
     */
    OrderView view;
    private Context context;

    public OrderPresenter(OrderView view, Context context) {

        this.view = view;
        this.context = context;
    }


    public void loadOrders(String orderStatus, int page){
        ApiService.getOrderListByStatus(context,orderStatus,page,new LoadOrdersCallback(this));
    }

    public void loadMoreOrders(String orderStatus, int page){
        ApiService.getOrderListByStatus(context, orderStatus,page, new LoadMoreOrdersCallback(this));
    }

}
