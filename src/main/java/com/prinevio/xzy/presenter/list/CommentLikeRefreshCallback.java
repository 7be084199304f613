/*
 * Handles a refresh response for the comment-like list; a non-empty page with code "0000" replaces
 * the view's items, and anything else becomes onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class CommentLikeRefreshCallback extends ResponseHandler.ResponseCallback<BaseBean<List<CommentLikeBean>>> {

    final CommentLikePresenter presenter;

    CommentLikeRefreshCallback(CommentLikePresenter presenter) {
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
    public void onSuccess(BaseBean<List<CommentLikeBean>> bean) {
        // Unlike the activity refresh, an empty or null list shows no empty state and is reported
        // as an error with bean.code.
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            // With limit 10, a page of 10 keeps hasMore true; a page of 4 sets it false.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.refreshItems(bean.data);
        }
    }

}
