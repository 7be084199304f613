/*
 * Appends a further page of notifications to the view when the response code is "0000" and the
 * list holds items; every other outcome goes to onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class NotifyLoadMoreCallback extends ResponseHandler.ResponseCallback<BaseBean<List<NotifyBean>>> {

    final NotifyPresenter presenter;

    NotifyLoadMoreCallback(NotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        // A failed transport has no response code, so "1234" is passed with the exception message.
        presenter.view.onCodeError("1234", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<NotifyBean>> bean) {
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            // With limit 20, a page of 20 leaves hasMore true and a page of 12 sets it false.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.appendItems(bean.data);
        }
    }

}
