/*
 * Handles a follow-up page of the shop list for ShopPresenter. On a network failure it passes an
 * empty code with the exception message, unlike the tab callbacks, which pass "1234". A "0000"
 * result with non-null data, even an empty list, sets hasMore from the size and limit and then
 * calls showMoreShops. Anything else reports the server code with an empty message.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class LoadMoreShopsCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {


    final ShopPresenter presenter;

    LoadMoreShopsCallback(ShopPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        presenter.view.onCodeError("", e.getMessage());
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onCodeError(code, message);
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> baseBean) {

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {

            // With a limit of 10, 7 items means hasMore is false. An empty list gives 0, which is
            // below any positive limit.
            if (CollectionUtils.size(baseBean.data) < baseBean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }

            presenter.view.showMoreShops(baseBean.data);

        } else {
            presenter.view.onCodeError(baseBean.code, "");
        }
    }
}
