/*
 * Turns a load-more response for the comment-like list into view calls: an accepted page is
 * appended, and every failure path ends in onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class CommentLikeLoadMoreCallback extends ResponseHandler.ResponseCallback<BaseBean<List<CommentLikeBean>>> {

    final CommentLikePresenter presenter;

    CommentLikeLoadMoreCallback(CommentLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        // Network failures are reported under the fixed code "1234" with the exception message.
        presenter.view.onCodeError("1234", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<CommentLikeBean>> bean) {
        // A null or empty list is rejected like a bad code, so the view gets onCodeError with
        // bean.code, which may still be "0000".
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.appendItems(bean.data);
        }
    }

}
