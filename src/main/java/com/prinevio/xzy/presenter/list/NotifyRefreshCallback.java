/*
 * Handles the refresh response for notifications: a non-empty page with code "0000" replaces the
 * view's items and sets hasMore, and anything else calls onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class NotifyRefreshCallback extends ResponseHandler.ResponseCallback<BaseBean<List<NotifyBean>>> {

    final NotifyPresenter presenter;

    NotifyRefreshCallback(NotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        presenter.view.onCodeError("1234", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<NotifyBean>> bean) {
        // The null test precedes size(), so a missing list is rejected without a
        // NullPointerException; an empty list is also reported as an error.
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            // A page shorter than bean.limit, such as 5 of 20, is taken as the last one.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.refreshItems(bean.data);
        }
    }

}
