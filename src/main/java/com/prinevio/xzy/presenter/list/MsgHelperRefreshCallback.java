/*
 * Handles the refresh response for message-helper entries, replacing the view's list on a
 * non-empty "0000" page and calling onCodeError otherwise.
 */
package com.prinevio.xzy.presenter.list;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.MsgHelperBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class MsgHelperRefreshCallback extends ResponseHandler.ResponseCallback<BaseBean<List<MsgHelperBean>>> {

    final MsgHelperPresenter presenter;

    MsgHelperRefreshCallback(MsgHelperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        // onFailure and onError both end at onCodeError, so the view handles network and server
        // errors through one method.
        presenter.view.onCodeError("1234", exception.getMessage());
    }

    @Override
    public void onError(String code, String msg) {
        presenter.view.onCodeError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<List<MsgHelperBean>> bean) {
        // The null test comes first so the short-circuit || never calls size() on null; a null or
        // empty list is reported with bean.code and an empty message.
        if (!TextUtils.equals("0000", bean.code) || null == bean.data || bean.data.size() <= 0) {
            presenter.view.onCodeError(bean.code, "");
        } else {
            if (CollectionUtils.size(bean.data) < bean.limit) {
                presenter.view.setHasMore(false);
            } else {
                presenter.view.setHasMore(true);
            }
            presenter.view.refreshItems(bean.data);
        }
    }

}
