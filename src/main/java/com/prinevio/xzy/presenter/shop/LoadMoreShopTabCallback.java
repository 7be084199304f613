/*
 * Handles a follow-up page of a subject's shops for ShopTabPresenter. Failures and error codes go
 * to onCodeError, with "1234" used when only an exception is available. A "0000" result with
 * non-null data compares the page size with the server limit to set the has-more flag, then calls
 * showMoreShops. An empty page is accepted and ends paging.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class LoadMoreShopTabCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {


    final ShopTabPresenter presenter;

    LoadMoreShopTabCallback(ShopTabPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        presenter.view.onCodeError("1234", e.getMessage());
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.onCodeError(code, message);

    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> baseBean) {

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null) {

            // With a limit of 20, 20 items sets hasMore to true and 19 items sets it to false.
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
