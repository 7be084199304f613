/*
 * Handles the first page of the shop list for ShopPresenter. A network failure reaches onCodeError
 * with an empty code, and error codes pass through unchanged. Only "0000" with a non-empty list
 * sets the has-more flag and calls showShops. An empty first page is therefore reported as an
 * error with the server code instead of being shown.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class LoadShopsCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ShopBean>>> {

    final ShopPresenter presenter;

    LoadShopsCallback(ShopPresenter presenter) {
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

        if (TextUtils.equals("0000", baseBean.code) && baseBean.data != null && baseBean.data.size() > 0) {

            // The page size is compared with the limit. A full page, such as 10 items with a limit
            // of 10, keeps hasMore true.
            if (CollectionUtils.size(baseBean.data) < baseBean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }

            presenter.view.showShops(baseBean.data);
        } else {
            presenter.view.onCodeError(baseBean.code, "");
        }
    }
}
