/*
 * Handles the reply for a follow-up page of orders and passes the outcome to the OrderPresenter's
 * view. Network failures, error codes and results other than "0000" all end in onCodeError. A
 * "0000" result with non-null data sets the has-more flag and then calls showMoreOrders.
 * LoadOrdersCallback rejects an empty list, but this class accepts an empty, non-null list.
 */
package com.prinevio.xzy.presenter.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class LoadMoreOrdersCallback extends ResponseHandler.ResponseCallback<BaseBean<List<OrderBean>>> {

    final OrderPresenter presenter;

    LoadMoreOrdersCallback(OrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        // A failure carries only an exception and no server code, so the fixed code "1234" is sent
        // with the exception message.
        presenter.view.onCodeError("1234", e.getMessage());
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onCodeError(code, message);
    }

    @Override
    public void onSuccess(BaseBean<List<OrderBean>> baseBean) {
        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {

            // The page size is compared with the server's limit. With a limit of 10, 3 items sets
            // hasMore to false and 10 items sets it to true. An empty page also gives false, which
            // ends paging.
            if (CollectionUtils.size(baseBean.data) < baseBean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }

            presenter.view.showMoreOrders(baseBean.data);

        } else {
            // This branch covers both a non-"0000" code and null data. The server code is passed
            // with an empty message.
            presenter.view.onCodeError(baseBean.code, "");
        }
    }
}
