/*
 * Handles the goods-detail reply for GoodsDetailPresenter. Failures and error codes reach
 * onCodeError only while the view is non-null. On "0000" the data is passed to showGoodsDetail
 * unchanged. Any other code is reported to the view with the server's error text and also shown as
 * a toast.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class GoodsDetailCallback extends ResponseHandler.ResponseCallback<BaseBean<GoodsDetailBean>> {


    final GoodsDetailPresenter presenter;

    GoodsDetailCallback(GoodsDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        if (presenter.view != null) {
            // Only an exception is available, so "1234" is used as the code.
            presenter.view.onCodeError("1234", e.getMessage());
        }
    }

    @Override
    public void onError(String code, String message) {
        if (presenter.view != null) {
            presenter.view.onCodeError(code, message);
        }
    }

    @Override
    public void onSuccess(BaseBean<GoodsDetailBean> baseBean) {


        if (TextUtils.equals("0000", baseBean.code)) {

            presenter.view.showGoodsDetail(baseBean.data);

        } else {
            presenter.view.onCodeError(baseBean.code, baseBean.error);
            // The same error text is shown as a toast, using the presenter's context.
            ToastUtils.showToast(presenter.context, baseBean.error);
        }

    }
}
