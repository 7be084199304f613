/*
 * Receives the chat-user lookup started by OrderAdapter.fetchImUser and, once a user arrives,
 * stores it on the adapter and opens the order chat. The order fields captured at construction are
 * replayed into startChat, so the chat shows the order that was tapped.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class IMUserCallback extends ResponseHandler.ResponseCallback<BaseBean<IMUser>> {

    final OrderAdapter adapter;
    /**
     * Held only so they can be forwarded unchanged to startChat after the asynchronous lookup
     * returns.
     */
    final String orderId;
    final String price;
    final String shopName;
    final String shopImg;
    final String url;
    final String message;

    IMUserCallback(OrderAdapter adapter, final String orderId, final String price, final String shopName,
                   final String shopImg, final String url, final String message) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.price = price;
        this.shopName = shopName;
        this.shopImg = shopImg;
        this.url = url;
        this.message = message;
    }

    /**
     * Failures show a toast; imUser stays null, so the next tap asks again.
     */
    @Override
    public void onFailure(Request httpCall, Exception e) {
        ToastUtils.showToast(adapter.getActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<IMUser> bean) {
        // Only a code equal to the string "0000" with non-null data is acted on; any other
        // response is dropped without feedback.
        if (TextUtils.equals("0000", bean.code)) {
            if (bean.data != null) {
                // Stored on the adapter before chatting, so later bookable-order taps call
                // startChat without another lookup.
                adapter.imUser = bean.data;
                adapter.startChat(orderId, price, shopName, shopImg, url, message);
            }
        }
    }
}
