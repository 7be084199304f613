/*
 * Handles the response to a follow-up page request for the activity list, appending the page to
 * the view on success and routing transport failures and server errors to onCodeError.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ActivityLoadMoreCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ActivityBean>>> {

    final ActivityPresenter presenter;

    ActivityLoadMoreCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        // A transport failure carries no server code, so an empty code is passed along with the
        // exception message.
        presenter.view.onCodeError("", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<ActivityBean>> bean) {
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            // Fewer items than bean.limit marks the last page: with limit 20, 7 items set hasMore
            // false and 20 set it true; an empty non-null list also passes and sets it false.
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.appendItems(bean.data);
        } else {
            presenter.view.onCodeError(bean.code, "");
        }
    }

}
