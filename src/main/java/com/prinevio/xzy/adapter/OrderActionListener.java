/*
 * Runs the action of an order row's status button, chosen by the order's numeric status. Unpaid
 * opens ConfirmOrderActivity; bookable opens a support chat, fetching the chat user first if the
 * adapter has none; diary opens SendBeautyDiaryActivity; resubmit reloads the order detail through
 * the adapter. Other statuses do nothing here, and OrderAdapter disables their buttons.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.group.send.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;

class OrderActionListener implements View.OnClickListener {

    final OrderAdapter adapter;

    /**
     * Captured when the row is bound; OrderAdapter sets a fresh listener on each bind, so a
     * recycled row acts on its current order.
     */
    final OrderBean orderBean;

    OrderActionListener(OrderAdapter adapter, final OrderBean orderBean) {
        this.adapter = adapter;
        this.orderBean = orderBean;
    }

    @Override
    public void onClick(View v) {
        // status must parse as a decimal int, or Integer.parseInt throws NumberFormatException
        // from the click.
        switch (Integer.parseInt(orderBean.status)) {
            case OrderAdapter.STATUS_UNPAID:
                ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean(orderBean.shopImg,
                        orderBean.orderId, orderBean.price, orderBean.shopName, orderBean.id);
                ActivityNavigator.startActivity(adapter.getActivity(), ConfirmOrderActivity.class,
                        ConfirmOrderActivity.buildArguments(confirmOrderBean, "other"));
                break;
            case OrderAdapter.STATUS_BOOKABLE:
                // Both paths pass the same order fields and message, so the chat opens the same
                // way whether the user was cached or fetched.
                if (adapter.imUser == null) {
                    adapter.fetchImUser(orderBean.orderId, orderBean.price, orderBean.shopName,
                            orderBean.shopImg, orderBean.url, "已付款，可预约");
                } else {
                    adapter.startChat(orderBean.orderId, orderBean.price, orderBean.shopName,
                            orderBean.shopImg, orderBean.url, "已付款，可预约");
                }
                break;
            case OrderAdapter.STATUS_DIARY:
                SendBeautyDiaryActivity.start(adapter.getActivity(), orderBean.orderId);
                break;
            case OrderAdapter.STATUS_RESUBMIT:
                adapter.resubmitOrder(orderBean);
                break;
        }
    }
}
